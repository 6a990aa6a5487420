/*
 * Lets the user browse device photos grouped by folder and pick several, up to a limit set by the
 * caller, then returns the chosen file paths as the activity result. A background thread queries
 * MediaStore and files each path twice: once under its folder and once under a combined gallery
 * keyed "全部图片". It then hands that map to the UI thread, which fills the album list and the photo
 * grid. Picks live in the static SelectedPhotoStore and the current album in the static
 * displayedImages, so the detail and preview screens read and change the same state. When those
 * screens return, the activity re-reads the store's count and redraws. Finishing, or confirming a
 * discard, empties the store.
 */
package com.peltaren.uschool.activities.albumpickimage;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;
import com.peltaren.uschool.model.albumpickimage.GalleryModel;
import com.peltaren.uschool.model.albumpickimage.ImageInGalleryModel;
import com.peltaren.uschool.model.albumpickimage.PhotoSelectModel;
import com.peltaren.uschool.utils.ViewAnimations;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AlbumPickImageActivity extends BaseAdaptActivity {

    /**
     * Images of the album now shown in the grid. It is static so other screens can reach it
     * through getDisplayedImages, and it is replaced when galleries are first published and each
     * time an album is chosen.
     */
    private static ArrayList<PhotoSelectModel> displayedImages = new ArrayList<>();

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.album_name)
    TextView albumName;
    @BindView(R.id.icon_change_album)
    ImageView switchIcon;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.preview_btn)
    TextView previewBtn;
    @BindView(R.id.done_btn)
    TextView doneBtn;
    @BindView(R.id.photo_num_view)
    TextView photoNum;
    @BindView(R.id.subject_list_window)
    FrameLayout subjectListWindow;
    @BindView(R.id.pop_window_lv)
    ListView listView;
    private SubjectListAdapter subjectAdapter;

    /**
     * Galleries keyed by folder path, plus one entry keyed "全部图片" that holds every image. The
     * loader thread fills it, and the UI thread reads it only after publishGalleries.
     */
    private HashMap<String, GalleryModel> galleries = new HashMap<>();
    /**
     * Ordered snapshot of the gallery values. Album-list positions index into it, so it must
     * iterate in the same order as the list handed to subjectAdapter.
     */
    private ArrayList<GalleryModel> galleryList = new ArrayList<>();

    private AlbumPickImageAdapter photoAdapter;
    private boolean popWindowShowing = false;

    /**
     * selectedCount counts photos picked in this session only. canSelectCount is how many more the
     * caller allows: maxImageCount 20 with 3 already chosen gives 17.
     */
    private int selectedCount = 0;
    private int canSelectCount = 0;
    private int initialSelectedCount = 0;
    private int maxImageCount = 0;

    /**
     * Order matters here: views are bound before anything touches them, both adapters exist before
     * the grid is set up, and loading starts last because its results are pushed into those
     * adapters.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_image_pick);
        ButterKnife.bind(this);
        prepareMediaScan();
        readIntentExtras();
        initSubjectList();
        initPhotoAdapter();
        setupRecyclerView();
        setupHelper();
        loadImages();

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The extra keys written here must match the ones readIntentExtras reads. The result goes back
     * to the fragment under the given request code.
     */
    public static void start(Fragment fragment, int selectedImageCount, int maxImageCount,
            int code) {
        Intent intent = new Intent(fragment.getContext(), AlbumPickImageActivity.class);
        intent.putExtra("selected_image_Num", selectedImageCount);
        intent.putExtra("max_image_count", maxImageCount);
        fragment.startActivityForResult(intent, code);
        fragment.getActivity().overridePendingTransition(R.anim.push_out_up, R.anim.hold_static);
    }

    /**
     * Missing extras default to no prior selection and a limit of 20.
     */
    private void readIntentExtras() {
        initialSelectedCount = getIntent().getIntExtra("selected_image_Num", 0);
        maxImageCount = getIntent().getIntExtra("max_image_count", 20);
        canSelectCount = maxImageCount - initialSelectedCount;
    }

    private void setupHelper() {
        vHelper.showLoading();
    }

    private void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(photoAdapter);
    }

    private void initPhotoAdapter() {
        photoAdapter = new AlbumPickImageAdapter(this);
        bindPhotoClicks();
    }

    /**
     * Routes adapter actions. Type 1 comes from a cell's check-box area and toggles selection;
     * type 0 comes from the image itself and opens the detail screen.
     */
    private void bindPhotoClicks() {
        photoAdapter.setOnItemClickListener(new AlbumPickImageAdapter.OnPhotoActionListener() {
            @Override public void onItemAction(int position, int type) {
                if (type == 1) {
                    onPhotoClicked(position);
                } else if (type == 0) {
                    openDetail(position);
                }
            }
        });
    }

    public static ArrayList<PhotoSelectModel> getDisplayedImages() {
        return displayedImages;
    }

    /**
     * position indexes displayedImages, the album in view, which the detail screen can reach
     * through getDisplayedImages. Request code 2 routes its result to handleDetailResult.
     */
    private void openDetail(int position) {
        Intent intent = new Intent(this, AlbumPickImageDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        bundle.putInt("can_select_image_num", canSelectCount);
        bundle.putInt("selected_image_Num", selectedCount);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    /**
     * Whether a photo counts as selected is decided by the shared store's paths, not by the
     * model's flag. The guard amounts to selectedCount >= canSelectCount: with 17 allowed and 17
     * picked, the next pick shows the limit dialog and changes nothing.
     */
    private void onPhotoClicked(int position) {
        String path = displayedImages.get(position).getImageUrl();
        if (SelectedPhotoStore.getPaths().contains(path)) {
            deselectPhoto(position, path);
        } else {
            if (selectedCount > canSelectCount - 1) {
                showMaxCountDialog();
                return;
            }
            selectPhoto(position, path);
        }

    }

    /**
     * A single-button notice; its button only dismisses it.
     */
    private void showMaxCountDialog() {
        ConfirmDialog.createSingleOptionDialog(this, buildMaxCountMessage(), "我知道了",
                new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override public void onSecondClick() {

                    }
                });
    }

    private String buildMaxCountMessage() {
        StringBuilder builder = new StringBuilder();
        builder.append("您最多只能选择").append(String.valueOf(canSelectCount)).append("张照片");
        return builder.toString();
    }

    /**
     * Store, model flag, grid cell, counter badge and buttons are all updated in one step so they
     * stay in agreement.
     */
    private void selectPhoto(int position, String path) {
        selectedCount++;
        SelectedPhotoStore.addPath(path);
        displayedImages.get(position).setSelected(true);
        photoAdapter.refreshItem(position);
        photoNum.setText(selectedCount + "");
        updateSelectionViews();
    }

    /**
     * The mirror of selectPhoto. removePath drops the first matching entry in the store.
     */
    private void deselectPhoto(int position, String path) {
        SelectedPhotoStore.removePath(path);
        selectedCount--;
        displayedImages.get(position).setSelected(false);
        photoAdapter.refreshItem(position);
        photoNum.setText(selectedCount + "");
        updateSelectionViews();
    }

    /**
     * 初始化标题下拉列表的adapter
     */
    private void initSubjectList() {
        subjectAdapter = new SubjectListAdapter(this);
        listView.setAdapter(subjectAdapter);
        bindSubjectClicks();
    }

    /**
     * Does nothing until galleries have been published, because galleryList is empty before then.
     * Otherwise it toggles the album list.
     */
    @OnClick(R.id.popwindow_down) public void showPopWindow() {
        if (galleryList.size() > 0) {
            if (popWindowShowing) {
                hideSubjectList();
            } else {
                showSubjectList();
            }
        }
    }

    /**
     * popWindowShowing must match the list's visibility, because showPopWindow uses it to choose
     * between show and hide. The arrow icon stays turned 180 degrees while the list is open.
     */
    private void showSubjectList() {
        MobclickAgent.onEvent(this, "12026");
        ViewAnimations.slideDownIn(listView, subjectListWindow);
        popWindowShowing = true;
        switchIcon.animate().rotation(180).setDuration(200).start();
    }

    private void hideSubjectList() {
        ViewAnimations.slideUpOut(listView, subjectListWindow);
        popWindowShowing = false;
        switchIcon.animate().rotation(0).setDuration(200).start();
    }

    @OnClick(R.id.cancel_view) public void cancelPopUpWindow() {
        hideSubjectList();
    }

    private void bindSubjectClicks() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                selectAlbum(position);
            }
        });
    }

    /**
     * Swapping displayedImages here makes later grid positions, and the indexes handed to the
     * detail screen, refer to the chosen album.
     */
    private void selectAlbum(int position) {
        displayedImages = galleryList.get(position).getImages();
        albumName.setText(galleryList.get(position).folderName);
        photoAdapter.setPhotos(displayedImages);
        hideSubjectList();
    }

    private void prepareMediaScan() {
        broadcastMediaMounted();
    }

    /**
     * Before KitKat, broadcasting ACTION_MEDIA_MOUNTED for external storage asks the media scanner
     * to rescan it. On KitKat and later nothing is sent.
     */
    private void broadcastMediaMounted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
                    + Environment.getExternalStorageDirectory().getAbsolutePath())));
        }
    }

    private void loadImages() {
        // The MediaStore query and grouping run off the UI thread, and results come back through
        // runOnUiThread. With no images, or on any exception, nothing is published and the loading
        // view is hidden.
        new Thread(new Runnable() {
            @Override public void run() {
                Cursor cursor = null;
                try {
                    cursor = queryImages(null);
                    if (cursor != null && cursor.getCount() > 0) {
                        groupImagesByFolder(cursor);
                        publishGalleries();
                    } else {
                        hideLoadingOnUi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideLoadingOnUi();
                } finally {
                    // Runs on every path, including after an exception, so the cursor is released
                    // exactly once.
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }

                }
            }
        }).start();
    }

    private void hideLoadingOnUi() {
        runOnUiThread(new Runnable() {
            @Override public void run() {
                vHelper.hideLoading();
            }
        });
    }

    /**
     * Returns the file path and ID of every external-storage image, sorted by ascending ID. The
     * cursor passed in is replaced by the query result.
     */
    private Cursor queryImages(Cursor cursor) {
        String[] columns = {
                MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID
        };
        String orderBy = MediaStore.Images.Media._ID;
        Uri image = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        cursor = getContentResolver().query(
                image, columns, null, null, orderBy);
        return cursor;
    }

    /**
     * Called on the loader thread, but it touches views and fields only inside runOnUiThread. The
     * list and the adapter each get galleries.values() of the same unchanged map, so both iterate
     * in one order and album-list positions line up with galleryList. The grid opens on the
     * combined gallery.
     */
    private void publishGalleries() {
        if (galleries.size() > 0) {
            runOnUiThread(new Runnable() {
                @Override public void run() {
                    vHelper.hideLoading();
                    galleryList = new ArrayList<>(galleries.values());
                    subjectAdapter.setGalleries(new ArrayList<>(galleries.values()));
                    displayedImages = galleries.get("全部图片").images;
                    photoAdapter.setPhotos(displayedImages);
                }
            });
        }
    }

    /**
     * Each row adds one image to the combined gallery and one to its folder's gallery. Rows arrive
     * by ascending ID and each image is inserted at index 0, so both lists end up with the highest
     * ID first: IDs 1, 2, 3 give [3, 2, 1].
     */
    private void groupImagesByFolder(Cursor cursor) {
        boolean first = true;
        GalleryModel gallery = new GalleryModel();

        while (cursor.moveToNext()) {
            ImageInGalleryModel image = new ImageInGalleryModel();
            image.sdcardPath = cursor.getString(
                    cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            String folderPath = getFolderPath(image.sdcardPath);

            first = addImageToAllGallery(gallery, first, image, folderPath);
            addImageToFolder(image, folderPath);
        }
    }

    private void addImageToFolder(ImageInGalleryModel image, String folderPath) {
        if (galleries.containsKey(folderPath)) {
            GalleryModel folder = galleries.get(folderPath);
            PhotoSelectModel selectModel = new PhotoSelectModel(image.sdcardPath, false);
            folder.images.add(0, selectModel);
        } else {
            GalleryModel folder = new GalleryModel();
            initFolderGallery(image, folderPath, folder);
            galleries.put(folderPath, folder);
        }
    }

    private void initFolderGallery(ImageInGalleryModel image, String folderPath,
            GalleryModel folder) {
        folder.folderPath = folderPath;
        folder.folderName = getFolderName(folderPath);
        PhotoSelectModel selectModel = new PhotoSelectModel(image.sdcardPath, false);
        folder.images.add(0, selectModel);
    }

    /**
     * The first image creates and registers the combined gallery, whose folderPath becomes that
     * image's folder; every later image is prepended. The caller must keep the returned flag so
     * the gallery is created only once.
     */
    private boolean addImageToAllGallery(GalleryModel gallery, boolean first,
            ImageInGalleryModel image, String folderPath) {
        if (first) {
            initAllGallery(gallery, image, folderPath);
            first = false;
        } else {
            PhotoSelectModel selectModel = new PhotoSelectModel(image.sdcardPath, false);
            gallery.images.add(0, selectModel);
        }
        return first;
    }

    private void initAllGallery(GalleryModel gallery, ImageInGalleryModel image,
            String folderPath) {
        gallery.folderPath = folderPath;
        gallery.folderName = "全部图片";
        PhotoSelectModel selectModel = new PhotoSelectModel(image.sdcardPath, false);
        gallery.images.add(0, selectModel);
        galleries.put("全部图片", gallery);
    }

    /**
     * Takes the text after the last separator: /sdcard/DCIM/Camera gives Camera.
     */
    private String getFolderName(String path) {
        return path.substring(path.lastIndexOf(File.separator) + 1);
    }

    /**
     * Drops the file name: /sdcard/DCIM/Camera/a.jpg gives /sdcard/DCIM/Camera.
     */
    private String getFolderPath(String imagePath) {
        return imagePath.substring(0, imagePath.lastIndexOf(File.separator));
    }

    @OnClick(R.id.close_icon) public void back() {
        onBack();
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.push_out_down);
    }

    /**
     * If any picks are pending, asks before leaving; otherwise closes at once.
     */
    @Override
    protected void onSafeBack() {
        if (SelectedPhotoStore.getCount() > 0) {
            confirmDiscard();
        } else {
            closeActivity();
        }
    }

    /**
     * The first button has no listener, so cancel only dismisses. Confirming closes the screen and
     * empties the store so the next session starts with no picks.
     */
    private void confirmDiscard() {
        ConfirmDialog.create(this, "是否放弃本次操作?", "取消", "确定",
                null, new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override public void onSecondClick() {
                        closeActivity();
                        SelectedPhotoStore.clear();
                    }
                });
    }

    /**
     * Request code 4 routes the preview screen's result to handlePreviewResult.
     */
    @OnClick(R.id.preview_btn) public void preview() {
        startActivityForResult(new Intent(this, AlbumPickImagePreviewActivity.class), 4);
    }

    /**
     * Returns the selected paths under the "selected" key, then empties the static store for the
     * next session.
     */
    @OnClick(R.id.done_btn) public void finishPickPhotos() {
        Intent data = new Intent();
        data.putStringArrayListExtra("selected", SelectedPhotoStore.getPaths());
        setResult(RESULT_OK, data);
        closeActivity();
        SelectedPhotoStore.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            handleDetailResult(resultCode, data);
        } else if (requestCode == 4) {
            handlePreviewResult(resultCode, data);
        }

    }

    /**
     * An OK result with isfinish set completes the pick as if Done were tapped. Any other OK
     * result means the other screen may have changed the store, so the count is re-read from it
     * and the whole grid redrawn. Other result codes leave state as it was.
     */
    private void handlePreviewResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data.getBooleanExtra("isfinish", false)) {
                //完成
                finishPickPhotos();
            } else {
                selectedCount = SelectedPhotoStore.getCount();
                photoAdapter.refreshAll();
                photoNum.setText(selectedCount + "");
                updateSelectionViews();
            }
        }
    }

    /**
     * Same handling as handlePreviewResult, applied to the detail screen's result.
     */
    private void handleDetailResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data.getBooleanExtra("isfinish", false)) {
                //完成
                finishPickPhotos();
            } else {
                selectedCount = SelectedPhotoStore.getCount();
                photoAdapter.refreshAll();
                photoNum.setText(selectedCount + "");
                updateSelectionViews();
            }
        }
    }

    /**
     * Badge visibility and button enablement follow the store's count, while the badge's shape
     * follows selectedCount.
     */
    public void updateSelectionViews() {
        if (SelectedPhotoStore.getCount() > 0) {
            photoNum.setVisibility(View.VISIBLE);
            //选中图片数量超过9张 调整右边圆点背景
            if (selectedCount > 9) {
                photoNum.setBackground(
                        getResources().getDrawable(R.drawable.background_oval_red));
            } else {
                photoNum.setBackground(
                        getResources().getDrawable(R.drawable.background_circle_red));
            }
            previewBtn.setTextColor(getResources().getColor(R.color.c1_3));
            previewBtn.setBackgroundResource(R.drawable.selector_butto_preview);
            previewBtn.setEnabled(true);
            doneBtn.setBackgroundResource(R.drawable.selector_butto_done);
            doneBtn.setEnabled(true);
        } else {
            photoNum.setVisibility(View.GONE);
            previewBtn.setTextColor(getResources().getColor(R.color.c80_1_3));
            previewBtn.setBackgroundResource(
                    R.drawable.background_rectangle_grey_stroke_un);
            previewBtn.setEnabled(false);
            doneBtn.setBackgroundResource(R.drawable.background_rectangle_blue_done_un);
            doneBtn.setEnabled(false);
        }
    }

    /**
     * Selected paths shared, for the life of the process, by this activity, its adapter and the
     * other picker screens. It keeps pick order and does not reject duplicates. getPaths hands out
     * the live list itself, so any change made through it is seen everywhere.
     */
    public static class SelectedPhotoStore {
        private static final ArrayList<String> selectedPaths = new ArrayList<>();

        public static ArrayList<String> getPaths() {
            return selectedPaths;
        }

        public static void clear() {
            selectedPaths.clear();
        }

        public static void addPath(String path) {
            selectedPaths.add(path);
        }

        public static void removePath(String path) {
            selectedPaths.remove(path);
        }

        public static int getCount() {
            return selectedPaths.size();
        }
    }
}
