/*
 * Shows a four-column grid of pictures that the user picks from the album or takes with the
 * camera, and tracks each picture's upload state. Each new picture gets the WAIT state and a fresh
 * id from imageIdIndex, joins the pictures list, and is sent in a list to
 * CompressAndUploadImageService. A broadcast receiver matches the returned results to pictures by
 * id and copies back the state and image id. Picker, camera and detail-screen results arrive in
 * onActivityResult under request codes 1, 2 and 3, while EventBus brings remove requests in and
 * carries submit-button and all-finished notices out. The EventBus subscription and the receiver
 * are registered in onCreateView and released in onDestroyView.
 */
package com.peltaren.uschool.activities.showimagefragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.image.ImageModel;
import com.zennotor.common.utils.PhotoFileUtils;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.OptionsDialog;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.albumpickimage.AlbumPickImageActivity;
import com.peltaren.uschool.model.showimage.PictureModel;
import com.peltaren.uschool.service.compressanduploadimage.CompressAndUploadImageService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 照片展示Fragment
 */
public class ShowImageFragment extends Fragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Next id to give a new picture, incremented once per added picture and kept in saved state,
     * so that compress results can be matched back to entries in pictures.
     */
    private int imageIdIndex = 0;
    //来源类型
    private int from;
    /**
     * Count of images uploaded before this screen, read from the arguments with a default of 0; it
     * is added to pictures.size() when the album opens and is passed to the adapter.
     */
    private int alreadyUploadCount;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Source list for the grid and the detail screen; adds, removals and upload-state updates all
     * go through it, and it is saved under "image_list".
     */
    private ArrayList<PictureModel> pictures = new ArrayList<>();
    private ShowImageAdapter adapter;
    private GridLayoutManager layoutManager;
    /**
     * Output location handed to the camera, kept in saved state so onCameraResult can still read
     * its path if the fragment is recreated while the camera is open.
     */
    private Uri photoUri;
    private CompressResultReceiver compressReceiver;

    public static ShowImageFragment newInstance(Bundle args) {
        ShowImageFragment fragment = new ShowImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set through newInstance; a missing "from" reads as 0.
        Bundle arguments = getArguments();
        from = arguments.getInt("from");
        //已经上传图片的数量
        alreadyUploadCount = arguments.getInt("already_upload_image_size", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_picture, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister call in onDestroyView; onEvent receives ImageActionEvent on
        // the main thread.
        EventBus.getDefault().register(this);
        restoreState(savedInstanceState);
        // Listens for compress and upload results broadcast under
        // "ACTION_COMPRESS_BROADCAST_STUDENT"; CompressResultReceiver handles them.
        compressReceiver = new CompressResultReceiver();
        IntentFilter intentFilter = new IntentFilter(
                "ACTION_COMPRESS_BROADCAST_STUDENT");
        getActivity().registerReceiver(compressReceiver, intentFilter);
        // Must run before setPictures, because the adapter is only created here.
        initRecyclerView();
        adapter.setPictures(pictures);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Unregistering a receiver that was never registered would throw, so only an existing
        // receiver is unregistered.
        if (compressReceiver != null) {
            getActivity().unregisterReceiver(compressReceiver);
        }
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState 保存的数据
     */
    private void restoreState(@Nullable Bundle savedInstanceState) {
        // Replaces photoUri, pictures and imageIdIndex only when a bundle exists, so a fresh start
        // keeps the field defaults; runs from both onCreateView and onViewStateRestored.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("uri");
            pictures = savedInstanceState.getParcelableArrayList("image_list");
            imageIdIndex = savedInstanceState.getInt("imageIdIndex");
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreState.
        outState.putInt("imageIdIndex", imageIdIndex);
        outState.putParcelable("uri", photoUri);
        outState.putParcelableArrayList("image_list", pictures);
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Four columns, built with the application context rather than the activity.
        layoutManager = new GridLayoutManager(HQApplication.appContext, 4);
        adapter = new ShowImageAdapter(pictures, getActivity(), from, alreadyUploadCount);
        // The click listener is attached here, after the adapter exists.
        setItemClickListener();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new ShowImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                // Type 3 opens the detail screen with request code 3, which onEditResult handles;
                // type 4 opens the album/camera choice; any other type is ignored.
                switch (type) {
                    case 3://查看某张图片的操作
                        ShowImageDetailActivity.start(ShowImageFragment.this, position,
                                3, pictures);
                        break;
                    case 4://添加图片
                        showPickOptions();
                        break;
                }
            }
        });
    }

    /**
     * Runs on the main thread and shares the fragment lock with allFinished and allUploaded; only
     * "remove_image" is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEvent(ImageActionEvent imageActionEvent) {
        switch (imageActionEvent.getAction()) {
            case "remove_image":
                int removePosition = imageActionEvent.getPosition();
                removePicture(removePosition);
                break;
        }
    }

    /**
     * 创建ImageModel
     * @return ImageModel列表
     */
    public ArrayList<ImageModel> buildImageModels(){
        // Builds one ImageModel per picture in list order, copying the path and imageAlId only
        // when they are non-null, so missing values are left unset.
        ArrayList<ImageModel> imageModels = new ArrayList<>();
        ImageModel model;
        for(PictureModel pictureModel : pictures){
            model = new ImageModel();
            if(pictureModel.getImagePath() != null){
                model.setImageUrl(pictureModel.getImagePath());
            }
            if(pictureModel.getImageAlId() != null) {
                model.setImageId(pictureModel.getImageAlId());
            }
            imageModels.add(model);
        }
        return imageModels;
    }

    /**
     * 返回是否拍/选过照
     */
    public boolean hasPictures() {
        // Counts only pictures added on this screen, not alreadyUploadCount.
        return pictures.size() > 0;
    }

    public synchronized boolean allFinished() {
        // Counts pictures in a final state; with SUCCESS, FAIL, SUCCESS the count is 3 of 3 and
        // the result is true, but a single WAIT makes it false, and an empty list gives 0 == 0,
        // which is true.
        int count = 0;
        for (PictureModel pictureModel : pictures) {
            if (pictureModel.getState() == PictureModel.PictureUploadState.SUCCESS ||
                    pictureModel.getState() == PictureModel.PictureUploadState.FAIL) {
                count++;
            }
        }
        return count == pictures.size();
    }

    public synchronized boolean allUploaded() {
        // Stricter than allFinished: any FAIL makes this false; an empty list still returns true.
        int count = 0;
        for (PictureModel pictureModel : pictures) {
            if (pictureModel.getState() == PictureModel.PictureUploadState.SUCCESS) {
                count++;
            }
        }
        return count == pictures.size();
    }

    public void clearAdapter(){
        pictures.clear();
        adapter.setPictures(pictures);
    }

    public void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    public void retryFailedUploads() {
        // Collects only FAIL pictures, keeping their ids so the receiver can match the new
        // results; the service starts even when this list is empty.
        ArrayList<PictureModel> retryPictures = new ArrayList<>();
        for (PictureModel model : pictures) {
            if (model.getState() == PictureModel.PictureUploadState.FAIL) {
                retryPictures.add(model);
            }
        }
        Intent intent = new Intent(getActivity(), CompressAndUploadImageService.class);
        intent.putExtra("COMPRESS_PARAM_STUDENT", retryPictures);
        getActivity().startService(intent);
    }

    public void removePicture(int removePosition) {
        // Removes by index, so an out-of-range position throws IndexOutOfBoundsException; the grid
        // is redrawn by refreshAdapter or a later adapter call.
        pictures.remove(removePosition);
    }

    public void reserved() {

    }

    /**
     * Wraps each path as a WAIT picture without an id; the caller assigns ids.
     */
    private ArrayList<PictureModel> toPictureModels(List<String> imagePaths) {
        ArrayList<PictureModel> pictureModels = new ArrayList<>();
        PictureModel pictureModel;
        for (String path : imagePaths) {
            pictureModel = new PictureModel();
            pictureModel.setImagePath(path);
            pictureModel.setState(PictureModel.PictureUploadState.WAIT);
            pictureModels.add(pictureModel);
        }
        return pictureModels;
    }

    private PictureModel createPictureModel(String path) {
        PictureModel pictureModel = new PictureModel();
        pictureModel.setImagePath(path);
        pictureModel.setState(PictureModel.PictureUploadState.WAIT);
        return pictureModel;
    }

    /**
     * Assigns consecutive ids to the same objects it sends to the service; for example, with
     * imageIdIndex at 5 and three paths, the ids are 5, 6 and 7 and the index ends at 8.
     */
    private void addSelectedPictures(ArrayList<String> imagePaths) {
        ArrayList<PictureModel> pictureModels = toPictureModels(imagePaths);
        for (PictureModel p : pictureModels) {
            pictures.add(p);
            p.setId(imageIdIndex);
            imageIdIndex++;
        }
        // Sends only the newly added pictures, not the whole list.
        Intent intent = new Intent(getActivity(), CompressAndUploadImageService.class);
        intent.putExtra("COMPRESS_PARAM_STUDENT", pictureModels);
        getActivity().startService(intent);
    }

    /**
     * Same flow as addSelectedPictures for one camera path, wrapped in a list because the service
     * extra carries a list.
     */
    private void addCapturedPicture(String path) {
        PictureModel pictureModel = createPictureModel(path);
        pictures.add(pictureModel);
        pictureModel.setId(imageIdIndex);
        imageIdIndex++;
        ArrayList<PictureModel> models = new ArrayList<>();
        models.add(pictureModel);
        Intent intent = new Intent(getActivity(), CompressAndUploadImageService.class);
        intent.putExtra("COMPRESS_PARAM_STUDENT", models);
        getActivity().startService(intent);
    }

    private void showPickOptions() {
        OptionsDialog optionsDialog = new OptionsDialog(getActivity(), "选择照片", "相册", "拍照");
        optionsDialog.setOnClickListener(new OptionsDialog.OnClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Option 0 is the album and option 1 is the camera; other positions do nothing.
                switch (position) {
                    case 0:
                        openAlbum();
                        break;
                    case 1:
                        checkCameraAndOpen();
                        break;
                }
            }
        });
    }


    public void openAlbum() {
        // Passes the pictures on this screen plus those already uploaded; the album result returns
        // through onAlbumResult under request code 1.
        AlbumPickImageActivity.start(this, pictures.size() + alreadyUploadCount, 20, 1);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The URI is stored before the launch so that onCameraResult, under request code 2, can
        // read the file path.
        photoUri = PhotoFileUtils.createPhotoUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 2);
    }

    /**
     * Opens and immediately releases the camera; any RuntimeException from that attempt counts as
     * unavailable.
     */
    private boolean isCameraAvailable() {
        boolean isAvailable = false;
        try {
            Camera.open().release();
            isAvailable = true;
        } catch (RuntimeException ignored) {
        }
        return isAvailable;
    }

    private void checkCameraAndOpen() {
        // On Android M and above, a failed camera open triggers a CAMERA permission request with
        // code 2, and a grant continues in onRequestPermissionsResult; older versions open the
        // camera directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isCameraAvailable()){
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA}, 2);
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // Empty results or a denial both show the toast instead of opening the camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastUtils.show(getActivity(), "拍照权限被拒绝");
            }
        } else {
            // Other request codes go to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is camera capture, 1 is the album picker and 3 is the detail screen; other codes
        // are ignored.
        if (requestCode == 2) {
            onCameraResult(resultCode);
        } else if (requestCode == 1) {
            onAlbumResult(resultCode, data);
        } else if (requestCode == 3) {
            onEditResult(resultCode, data);
        }
    }

    private void onCameraResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            // Adds the picture only when the result is OK and the output URI still exists.
            if (photoUri != null) {
                String path = photoUri.getPath();
                //添加前的数量
                int beforeSize = pictures.size();
                addCapturedPicture(path);
                adapter.updatePictures(pictures, beforeSize);
                updateSubmitButton();
            }
        }
    }


    private void onAlbumResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            //添加前的数量
            int beforeSize = pictures.size();
            handleAlbumSelection(data, beforeSize);
            updateSubmitButton();
        }
    }

    private void onEditResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Reapplies the current list after the detail screen returns OK.
            adapter.setPictures(pictures);
            updateSubmitButton();
        }
    }

    private void handleAlbumSelection(Intent data, int beforeSize) {
        // Expects data and its "selected" string list to be present when the result is OK.
        ArrayList<String> selectedPhotos = data.getStringArrayListExtra("selected");
        addSelectedPictures(selectedPhotos);
        adapter.updatePictures(pictures, beforeSize);
    }

    private void updateSubmitButton() {
        // Posts a plain string event that enables the submit button when at least one picture
        // exists and disables it otherwise.
        if (pictures.size() > 0) {
            EventBus.getDefault().post("flag_submit_button_enable");
        } else {
            EventBus.getDefault().post("flag_submit_button_un_enable");
        }
    }


    private class CompressResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing flag reads as -1; only flag 1 updates pictures, and 0, -1 and any other
            // value are ignored.
            int compressFlag = intent.getIntExtra(
                    "KEY_COMPRESS_FLAG_STUDENT", -1);
            switch (compressFlag) {
                case 0:
                    break;
                case 1:
                    ArrayList<PictureModel> pictureModels = (ArrayList<PictureModel>) intent
                            .getSerializableExtra("KEY_COMPRESS_RESULT_STUDENT");
                    // Matches each result to a picture by id and copies imageAlId and state;
                    // results whose id is no longer in pictures change nothing.
                    for (PictureModel original : pictures) {
                        for (PictureModel p : pictureModels) {
                            if (original.getId() == p.getId()) {
                                original.setImageAlId(p.getImageAlId());
                                original.setState(p.getState());
                            }
                        }
                    }
                    // Posted once every picture is SUCCESS or FAIL, so failed pictures also count
                    // toward this notice.
                    if (allFinished()) {
                        EventBus.getDefault().post("all_picture_uploaded");
                    }
                    break;
            }
        }
    }
}
