/*
 * Full-screen pager for browsing a list of pictures and deleting them one at a time. The starting
 * index and the list come through the intent built by start. An index label and a total label
 * appear only when more than one picture is present, and currentIndex follows the page the user
 * selects. Deleting asks for confirmation, removes the current picture, and posts its index on the
 * default EventBus; the pager is then rebuilt, or the activity leaves when the list is empty.
 * Leaving through onSafeBack returns RESULT_OK with an empty intent.
 */
package com.peltaren.uschool.activities.showimagefragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ScreenUtils;
import com.zennotor.common.utils.ZoomViewPager;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.showimage.PictureModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片展示Activity
 */
public class ShowImageDetailActivity extends BaseAdaptActivity
{
    /**
     * Zero-based index of the page in view; the label shows it plus one.
     */
    private int currentIndex = 0;
    /**
     * List size shown in the total label, updated after each removal.
     */
    private int totalCount = 0;
    @BindView(R.id.viewpager)
    ZoomViewPager viewPager;
    @BindView(R.id.photo_delete_btn)
    ImageView photoDeleteBtn;
    @BindView(R.id.select_index)
    TextView selectIndex;
    @BindView(R.id.total_count)
    TextView totalCountView;
    @BindView(R.id.action_bar_seat)
    View actionbarSeat;
    @BindView(R.id.title_view)
    LinearLayout titleView;

    private ShowImageDetailAdapter pagerAdapter;
    /**
     * After onCreate this is the list read from the intent, and each pager adapter created here
     * uses this same list.
     */
    private List<PictureModel> pictures = new ArrayList<>();
    
    /**
     * 启动，index indicates which is the start picture.
     */
    public static void start(Fragment host, int index, int requestCode, ArrayList<PictureModel> pictures)
    {
        Intent intent = new Intent(host.getActivity(), ShowImageDetailActivity.class);
        intent.putExtra("index", index);
        // The list travels as parcelables; the result comes back to the host fragment with
        // requestCode.
        intent.putParcelableArrayListExtra("image_list", pictures);
        host.startActivityForResult(intent, requestCode);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elegant_detail);
        // Views have to be bound before the helper steps below, which all use them.
        ButterKnife.bind(this);
        // 状态栏沉浸效果
        addTranslucentFlag();
        setupActionBarSeat();

        // Has to run before the label, adapter and pager steps, which read currentIndex, pictures
        // and totalCount.
        readIntentExtras();
        updateIndexLabel("" + (currentIndex + 1));
        createPagerAdapter();
        setupViewPager();
        setupDeleteButton();
    }

    /**
     * 从intent中提取需要的信息
     */
    private void readIntentExtras()
    {
        // Gives -1 when the intent has no index extra.
        currentIndex = getIntent().getIntExtra("index", -1);
        pictures = getIntent().getParcelableArrayListExtra("image_list");
        totalCount = pictures.size();
    }
    
    /**
     * 添加沉浸标志
     */
    private void addTranslucentFlag()
    {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    
    /**
     * 设置占位条
     */
    private void setupActionBarSeat()
    {
        LinearLayout.LayoutParams params =
            (LinearLayout.LayoutParams)actionbarSeat.getLayoutParams();
        // Makes the spacer as tall as the status bar so content begins below the translucent bar.
        params.height = ScreenUtils.getStatusBarHeight(this);
        actionbarSeat.setLayoutParams(params);
        
        // Below KITKAT the translucent flag is not added, and the spacer is hidden so no empty
        // strip remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        else
        {
            actionbarSeat.setVisibility(View.GONE);
        }
    }

    /**
     * 创建pagerAdapteter
     */
    private void createPagerAdapter()
    {
        pagerAdapter = new ShowImageDetailAdapter(this, pictures);
    }
    
    /**
     * 设置标题
     */
    private void updateIndexLabel(String indexTitle)
    {
        // When the list has one picture or none, the whole label row is hidden.
        if (pictures.size() > 1)
        {
            titleView.setVisibility(View.VISIBLE);
            selectIndex.setText(indexTitle);
            totalCountView.setText("" + totalCount);
        }
        else
        {
            titleView.setVisibility(View.GONE);
        }
    }
    
    /**
     * 删除图片的监听
     */
    private void setupDeleteButton()
    {
        photoDeleteBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                confirmDelete();
            }
        });
    }

    /**
     * 设置分页control
     */
    private void setupViewPager()
    {
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentIndex, true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            { /* do nothing */ }
            
            @Override
            public void onPageSelected(int position)
            {
                // Tracking the selection here makes delete act on the page that is on screen.
                currentIndex = position;
                selectIndex.setText("" + (position + 1));
            }
            
            @Override
            public void onPageScrollStateChanged(int state)
            { /* do nothing*/ }
        });
    }
    
    /**
     * 删除确认对话框
     */
    private void confirmDelete()
    {
        // Removal runs only from the second-button callback; null is passed as the handler for the
        // first button.
        ConfirmDialog.create(this,"要删除这张照片吗?",
            "取消",
            "确定",
            null,
            new ConfirmDialog.OnSecondButtonClickListener()
            {
                @Override
                public void onSecondClick()
                {
                    removeCurrentPicture();
                }
            });
    }
    
    /**
     * 删除当前图片
     */
    private void removeCurrentPicture()
    {
        // The old pager adapter holds this same list, so it shrinks too; the branches that keep
        // the activity open then install a new adapter.
        pictures.remove(currentIndex);
        // The event carries the index of the removed picture, so listeners can drop the same entry
        // from their own list.
        ImageActionEvent event = new ImageActionEvent("remove_image", currentIndex);
        EventBus.getDefault().post(event);
        refreshAfterRemove();
    }
    
    /**
     * 删除后更新（可能是刷新某张，也可能直接关闭）
     */
    private void refreshAfterRemove()
    {
        // Example: with 3 pictures, removing index 0 leaves 2 > 0, so reload stays at index 0;
        // removing index 2 leaves 2, which is not > 2, so the last picture is shown.
        if (pictures.size() > 0)
        {
            if (pictures.size() > currentIndex)
            {
                reloadPictures();
            }
            else
            {
                showLastPicture();
            }
        }
        else
        {
            back();
        }
        // Posted in every branch, including when the activity is leaving.
        EventBus.getDefault().post("profileChanged");
    }
    
    /**
     * 显示最后一张
     */
    private void showLastPicture()
    {
        // Builds a new adapter on the shortened list.
        viewPager.setAdapter(new ShowImageDetailAdapter(this, pictures));
        totalCount = pictures.size();
        // Example: with 2 pictures left, currentIndex becomes 1 and the label reads 2.
        currentIndex = totalCount - 1;
        viewPager.setCurrentItem(currentIndex, true);
        updateIndexLabel("" + totalCount);
    }

    /**
     * 重新加载列表
     */
    private void reloadPictures()
    {
        // Keeps the same index, so the picture after the removed one takes its slot.
        viewPager.setAdapter(new ShowImageDetailAdapter(this, pictures));
        viewPager.setCurrentItem(currentIndex, true);
        totalCount = pictures.size();
        updateIndexLabel("" + (currentIndex + 1));
    }
    
    /**
     * 返回
     */
    @OnClick(R.id.back_btn_view)
    public void back()
    {
        // onBack comes from the base activity.
        onBack();
    }
    
    /**
     * 安全返回
     */
    @Override
    protected void onSafeBack()
    {
        this.setResult(Activity.RESULT_OK, new Intent());
        this.finish();
    }
}
