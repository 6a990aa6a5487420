/*
 * Shows a swipeable full-screen pager over the album's displayed photos, starting at the index
 * passed in the intent, with a check box that selects or deselects the photo on the current page.
 * The photo list and the selected-path list come from static accessors on AlbumPickImageActivity.
 * The selection limit, start index and starting count come from intent extras. Paging updates
 * currentPosition and the check box, and toggling updates the local count and path list before
 * redrawing the done button from the shared store's count. Both exits finish with RESULT_OK and an
 * "isfinish" flag that separates done (true) from back (false).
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
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.albumpickimage.PhotoSelectModel;

import java.util.ArrayList;

/**
 * 选择的照片，显示在这里
 */
public class AlbumPickImageDetailActivity extends BaseAdaptActivity {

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
     * 需要显示的图片的list
     */
    private ArrayList<PhotoSelectModel> photoModels = new ArrayList<>();
    /**
     * 已选中的图片的list
     */
    private ArrayList<String> selectedUrls = new ArrayList<>();


    /**
     * Built in initViewPager over the list read from AlbumPickImageActivity, so readIntentExtras
     * must run before it.
     */
    private AlbumPickImageDetailAdapter adapter;

    /**
     * Upper bound on selected photos, from the "can_select_image_num" extra; it becomes -1 when
     * the extra is absent.
     */
    private int maxSelectNum = 0;
    /**
     * Running count of selected photos, seeded from the "selected_image_Num" extra and changed
     * together with selectedUrls by selectPhoto and deselectPhoto.
     */
    private int selectedImageNum;
    /**
     * Page to open on, from the "image_index" extra.
     */
    private int imageIndex;
    /**
     * 当前的选中页面，默认与 imageIndex 相同
     * 滑动后， currentPosition 变为改页面的数据
     */
    private int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        // Views are bound here, before any helper below touches them; the bound fields are null
        // until this call.
        ButterKnife.bind(this);
        setTransparentStatusBar();
        adjustActionBarHeight();
        // Must come before the check-box and pager setup, because both index into photoModels with
        // imageIndex.
        readIntentExtras();
        /**
         * 因为选择的index是确定的，所以一开始就要设置复选框的状态
         * 同时需要预加载viewPager
         */
        updateCheckBoxState();
        initViewPager();
        setupCheckClick();
        updateDoneButton();
    }

    private void setTransparentStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    private void adjustActionBarHeight() {
        // The seat view takes the status bar's height so the action bar sits below the translucent
        // status bar; the cast requires the seat's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) actionbarSeat.getLayoutParams();
        param.height = ScreenUtils.getStatusBarHeight(this);
        actionbarSeat.setLayoutParams(param);
        // Below KitKat the translucent flag is not applied here, so the seat is hidden instead of
        // leaving an empty strip.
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

    private void toggleCurrentPhoto() {
        // Acts on the page shown now, tracked by currentPosition, not on the start page
        // imageIndex.
        PhotoSelectModel photoSelectModel = photoModels.get(currentPosition);
        if (selectedUrls.contains(photoSelectModel.getImageUrl())) {
            deselectPhoto(photoSelectModel);
        } else {
            // A new selection is allowed only while the count is below the limit. With
            // maxSelectNum 9, a count of 8 passes (8 <= 8) and becomes 9, while a count of 9 fails
            // and shows the limit dialog.
            if (selectedImageNum <= (maxSelectNum - 1)) {
                selectPhoto(photoSelectModel);
            } else {
                showMaxSelectDialog();
            }
        }
        // Runs on every path, including a refused selection, so the done button always matches the
        // store's count.
        updateDoneButton();
    }

    private void selectPhoto(PhotoSelectModel photoSelectModel) {
        // The count and the path list change together so the limit check and the check box agree.
        selectedImageNum++;
        selectedUrls.add(photoSelectModel.getImageUrl());
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
    }

    private void deselectPhoto(PhotoSelectModel photoSelectModel) {
        selectedImageNum--;
        selectedUrls.remove(photoSelectModel.getImageUrl());
        photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
    }

    private void showMaxSelectDialog() {
        // The single button only dismisses the dialog; its listener does nothing.
        ConfirmDialog.createSingleOptionDialog(this, buildMaxSelectMessage(), "我知道了", new ConfirmDialog.OnSecondButtonClickListener() {

            @Override
            public void onSecondClick() {

            }
        });
    }

    private String buildMaxSelectMessage() {
        StringBuilder builder = new StringBuilder();
        // Puts the limit into the sentence, e.g. a limit of 9 gives "您最多只能选择9张照片".
        builder.append("您最多只能选择").append(String.valueOf(maxSelectNum)).append("张照片");
        return builder.toString();
    }

    private void initViewPager() {
        adapter = new AlbumPickImageDetailAdapter(this, photoModels);
        viewPager.setAdapter(adapter);
        // Only onPageSelected is used; it keeps currentPosition and the check box in step with the
        // visible page.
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
        // Keeps two pages on each side of the current one alive, so at most five pages are held at
        // once.
        viewPager.setOffscreenPageLimit(2);
        // The jump to the starting photo happens after the adapter and the page listener are set.
        viewPager.setCurrentItem(imageIndex);
    }

    /**
     * 需要更新复选框的状态
     */
    private void onPageChanged(int position) {
        // currentPosition is stored here, so a later toggle acts on this page. The icon depends on
        // whether this photo's URL is in selectedUrls.
        PhotoSelectModel photoSelectModel = photoModels.get(position);
        currentPosition = position;
        if (selectedUrls.contains(photoSelectModel.getImageUrl())) {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
        } else {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    private void updateCheckBoxState() {
        // The same test as onPageChanged, applied to the start page before the pager exists.
        if (selectedUrls.contains(photoModels.get(imageIndex).getImageUrl())) {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_select));
        } else {
            photoCheckBox.setImageDrawable(getResources().getDrawable(R.drawable.elegant_un_select));
        }
    }

    /**
     * 读取intent传递过来的数据
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        // Each of these three values falls back to -1 when its key is missing.
        imageIndex = bundle.getInt("image_index", -1);
        maxSelectNum = bundle.getInt("can_select_image_num", -1);
        selectedImageNum = bundle.getInt("selected_image_Num", -1);
        /**
         * 默认的选中页面为现有的页面
         * 同时读取需要的model以及已选中的images
         */
        currentPosition = imageIndex;
        // Both lists are replaced by what AlbumPickImageActivity returns, so the empty lists set
        // at declaration are not used.
        photoModels = AlbumPickImageActivity.getDisplayedImages();
        selectedUrls = AlbumPickImageActivity.SelectedPhotoStore.getPaths();
    }

    /**
     * 更新界面中完成按钮的样式、文字
     */
    public void updateDoneButton() {
        // The badge and button follow the shared store's count. Above zero, the count is shown and
        // the button is enabled. At zero, the badge is hidden and the button is disabled.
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
        // Both exits return RESULT_OK, so the caller can tell done from back only by this flag.
        intent.putExtra("isfinish", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.back_btn_view)
    public void back() {
        // Goes through the base class's onBack; onSafeBack below is the override that sets the
        // result and finishes.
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
