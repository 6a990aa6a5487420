/*
 * Pages through the photos already in the shared SelectedPhotoStore and lets the user uncheck or
 * recheck each one. The page list is a copy of the store's paths taken once in onCreate.
 * Unchecking removes the path from the store but leaves its page in the pager, where it can be
 * checked again. The check box and done button read the store directly, and no selection limit
 * applies. As on the detail screen, both exits return RESULT_OK, with "isfinish" true for done and
 * false for back.
 */
package com.peltaren.uschool.activities.albumpickimage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ZoomViewPager;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import java.util.ArrayList;

public class AlbumPickImagePreviewActivity extends BaseAdaptActivity {

    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;
    @BindView(R.id.photo_check_btn)
    ImageView photoCheckBox;
    @BindView(R.id.action_bar_seat)
    View actionbarSeat;
    @BindView(R.id.done_btn)
    TextView doneBtn;
    @BindView(R.id.photo_num_view)
    TextView photoNum;
    /**
     * Filled once from the store; later store changes do not add or remove pages.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    private AlbumPickImagePreviewAdapter adapter;

    /**
     * 当前页面
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_album_pick);
        ButterKnife.bind(this);
        setTransparentStatusBar();
        adjustActionBarHeight();
        // Must run before initViewPager, because the adapter is built over imageUrls.
        loadSelectedUrls();
        // The first page is drawn as checked without a lookup, since every listed path came from
        // the store.
        showCheckedState();
        initViewPager();
        setupCheckClick();
        updateDoneButton();
    }

    private void setTransparentStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void adjustActionBarHeight() {
        // The seat takes the status bar's height so the action bar sits below the translucent
        // status bar; below KitKat the seat is hidden.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) actionbarSeat.getLayoutParams();
        param.height = ScreenUtils.getStatusBarHeight(this);
        actionbarSeat.setLayoutParams(param);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    private void setupCheckClick() {
        photoCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleCurrentPhoto();
            }
        });
    }

    /**
     * 切换当前选中图状态
     */
    private void toggleCurrentPhoto() {
        String url = imageUrls.get(currentPosition);
        // Membership is checked against the store, not imageUrls, because imageUrls still holds
        // paths that were deselected.
        if (AlbumPickImageActivity.SelectedPhotoStore.getPaths().contains(url)) {
            deselectPhoto(url);
        } else {
            selectPhoto(url);
        }
        updateDoneButton();
    }

    private void selectPhoto(String url) {
        // No limit check here: re-adding only restores a path that was in the store when the
        // screen opened.
        AlbumPickImageActivity.SelectedPhotoStore.addPath(url);
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
    }

    private void deselectPhoto(String url) {
        AlbumPickImageActivity.SelectedPhotoStore.removePath(url);
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
    }


    private void initViewPager() {
        adapter = new AlbumPickImagePreviewAdapter(this, imageUrls);
        viewPager.setAdapter(adapter);
        // Two pages on each side of the current one stay alive.
        viewPager.setOffscreenPageLimit(2);
        // There is no setCurrentItem, so the pager opens on page 0, in line with currentPosition's
        // default.
        initPageListener();
    }

    private void initPageListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 滑动时复选框需要保持一致
     */
    private void onPageChanged(int position) {
        // Stores the position first, so a later toggle acts on this page.
        String url = imageUrls.get(position);
        currentPosition = position;
        if (AlbumPickImageActivity.SelectedPhotoStore.getPaths().contains(url)) {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
        } else {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    /**
     * 使已选中的图片处于选中状态
     */
    private void showCheckedState() {
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
    }

    private void loadSelectedUrls() {
        // addAll copies the paths into this activity's own list. If the store holds 3 paths, the
        // pager shows 3 pages, and unchecking one leaves 3 pages while the count drops to 2.
        imageUrls.addAll(AlbumPickImageActivity.SelectedPhotoStore.getPaths());
    }

    /**
     * 更新界面中完成按钮的样式、文字
     */
    public void updateDoneButton() {
        // Above zero, the count is shown and the button is enabled; at zero, the badge is hidden
        // and the button is disabled.
        int num = AlbumPickImageActivity.SelectedPhotoStore.getCount();
        if (num > 0) {
            photoNum.setVisibility(View.VISIBLE);
            photoNum.setText("" + num);
            doneBtn.setBackgroundResource(R.drawable.selector_butto_done);
            doneBtn.setEnabled(true);
        } else {
            photoNum.setVisibility(View.GONE);
            doneBtn.setBackgroundResource(R.drawable.background_rectangle_blue_done_un);
            doneBtn.setEnabled(false);
        }
    }

    @OnClick(R.id.done_btn)
    public void done() {
        Intent intent = new Intent();
        // The flag is true only here; onSafeBack sends false with the same RESULT_OK.
        intent.putExtra("isfinish", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.back_btn_view)
    public void back() {
        onBack();

    }

    @Override
    protected void onSafeBack() {
        Intent intent = new Intent();
        intent.putExtra("isfinish", false);
        setResult(RESULT_OK, intent);
        finish();
    }
}
