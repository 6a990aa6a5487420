/*
 * Shows a full-screen, swipeable gallery of image paths that launch() passes as intent extras,
 * opening at a given index. onCreate binds the views and makes the status bar translucent, with a
 * spacer reserving its height. It then reads the extras before building the counter and the pager,
 * because both read imagePaths and currentIndex. Swiping updates currentIndex and the position
 * counter, and the back button closes the screen.
 */
package com.peltaren.uschool.activities.previewpicture;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

public class PreviewPictureActivity extends BaseAdaptActivity {


    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;
    @BindView(R.id.select_index)
    TextView selectIndex;
    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.action_bar_seat)
    View actionbarSeat;
    @BindView(R.id.image_count_container)
    LinearLayout imageCountContainer;

    /**
     * Replaced by the list read from the intent in readIntentExtras; the adapter later receives
     * this same list object.
     */
    private List<String> imagePaths = new ArrayList<>();
    //当前选择图片的索引值
    private int currentIndex = 0;
    private PreviewPictureAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        ButterKnife.bind(this);
        setTranslucentStatus();
        setupActionBar();
        // Must come before updateIndicator and setupViewPager, which both read imagePaths and
        // currentIndex; in the other order they would see the empty default list and index 0.
        readIntentExtras();
        updateIndicator();
        setupViewPager();
    }

    /**
     * 启动沉浸式状态栏
     */
    private void setTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void setupActionBar() {
        // Sizes the spacer view to the status bar height so the content starts below the
        // translucent status bar; the cast requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) (actionbarSeat.getLayoutParams());
        lp.height = ScreenUtils.getStatusBarHeight(this);
        actionbarSeat.setLayoutParams(lp);

        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat); below that the status bar stays
        // opaque, so the spacer is removed to avoid an empty gap at the top.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        adapter = new PreviewPictureAdapter(this, imagePaths);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive, so neighbouring images are
        // already loaded when the user swipes.
        viewPager.setOffscreenPageLimit(2);
        // Opens at the requested image; for example, launching with index 2 shows the third path
        // first.
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Pager positions are 0-based, so page 0 is shown as 1.
                selectIndex.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void updateIndicator() {
        // For example, currentIndex 0 with three paths shows 1 and 3; with a single image the
        // counter is hidden entirely.
        selectIndex.setText(currentIndex + 1 + "");
        totalCount.setText(imagePaths.size() + "");
        if (imagePaths.size() > 1) {
            imageCountContainer.setVisibility(View.VISIBLE);
        } else {
            imageCountContainer.setVisibility(View.GONE);
        }
    }


    /**
     * 图片预览启动
     */
    public static void launch(Activity activity, ArrayList<String> images, int index) {


        Intent intentPicture = new Intent(activity, PreviewPictureActivity.class);
        // Nothing is started when there is no image to show.
        if (images == null || images.size() <= 0) {
            return;
        }
        intentPicture.putExtra("images", images);
        intentPicture.putExtra("index", index);
        activity.startActivity(intentPicture);
    }

    /**
     * 读取传递进来的数据
     */
    private void readIntentExtras() {

        imagePaths = getIntent().getStringArrayListExtra("images");
        // Falls back to -1 when the caller put no index in the intent.
        currentIndex = getIntent().getIntExtra("index", -1);


    }


    @OnClick(R.id.back_btn_view)
    public void back() {
        onBack();
    }

    @Override
    protected void onSafeBack() {
        finish();
    }
}
