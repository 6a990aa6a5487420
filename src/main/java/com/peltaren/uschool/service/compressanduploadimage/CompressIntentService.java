/*
 * Compresses and uploads pictures delivered in intents and announces progress through broadcasts:
 * flag 0 when the service is created, and flag 1 with the picture list once every counted upload
 * has finished. onHandleIntent only counts a batch and queues one CompressTask per picture on a
 * three-thread pool, then returns. Each task compresses its image, adds the picture to the shared
 * list and uploads it. The upload callback sets the picture's state and decrements the count under
 * the same lock.
 */
package com.peltaren.uschool.service.compressanduploadimage;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zennotor.common.utils.ImageCompressor;
import com.zennotor.common.utils.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.peltaren.uschool.activities.showimagefragment.callback.ShowImageCallback;
import com.peltaren.uschool.model.showimage.PictureModel;
import com.peltaren.uschool.task.common.image.upload.UploadFileHttpUtils;
import com.peltaren.uschool.task.common.image.upload.UploadImageResult;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 同拍同传图片
 *
 */
public class CompressIntentService extends IntentService {

    private final String logTag = CompressIntentService.class.getSimpleName();
    /**
     * Three worker threads, matching the request pool size given to each uploader.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    private int pendingCount;
    private final Object lock = new Object();

    private ArrayList<PictureModel> compressedPictures = new ArrayList<>();

    public CompressIntentService() {
        super("CompressIntentService");
        // With redelivery off, an intent is not delivered again if the process dies while handling
        // it.
        setIntentRedelivery(false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Intent broadcastIntent = new Intent("ACTION_COMPRESS_BROADCAST_STUDENT");
        broadcastIntent.putExtra("KEY_COMPRESS_FLAG_STUDENT", 0);
        sendBroadcast(broadcastIntent);
        Log.d(logTag, "onCreate...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but lets queued and running ones finish. IntentService
        // stops itself once onHandleIntent has returned for every queued intent, which here
        // happens right after tasks are queued, so this can run while compressions are still
        // pending.
        executor.shutdown();
        Log.d(logTag, "onDestroy...");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Only this action is handled; other intents and a null intent are ignored and add
            // nothing to the count.
            if ("gui.com.lgimagecompressor.action.COMPRESS".equals(action)) {
                final ArrayList<PictureModel> pictures = intent.getParcelableArrayListExtra("COMPRESS_PARAM_STUDENT");
                // The batch is counted before any task is queued, so an early upload cannot drop
                // the count to zero while later pictures of the batch are still uncounted.
                synchronized (lock) {
                    pendingCount += pictures.size();
                }
                for (PictureModel picture : pictures) {
                    executor.execute(new CompressTask(picture));
                }
            }
        }
    }

    private void uploadPicture(PictureModel model) {
        UploadFileHttpUtils uploadHttpUtils = new UploadFileHttpUtils();
        uploadHttpUtils.configRequestThreadPoolSize(3);
        ShowImageCallback imageUploadProgressCallback = createUploadCallback(model);
        uploadHttpUtils.send(model.getZipImagePath(), imageUploadProgressCallback);
    }

    private ShowImageCallback createUploadCallback(final PictureModel model) {

        return new ShowImageCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                Gson gson = new Gson();
                handleUploadResult(responseInfo,gson,model);
                onTaskFinished();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                model.setState(PictureModel.PictureUploadState.FAIL);
                // Success and failure each end with one onTaskFinished call, so each finished
                // upload lowers the count once.
                onTaskFinished();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        };
    }

    private void handleUploadResult(ResponseInfo<String> responseInfo, Gson gson, PictureModel model) {
        UploadImageResult uploadImageResult;
        try {
            uploadImageResult = gson.fromJson(responseInfo.result, UploadImageResult.class);
        } catch (JsonParseException e) {
            uploadImageResult = null;
        }
        if (uploadImageResult != null) {
            if (uploadImageResult.isSuccess()) {
                model.setState(PictureModel.PictureUploadState.SUCCESS);
                model.setImageAlId(uploadImageResult.image_id);
                if (model.getZipImagePath() != null)
                    new File(model.getZipImagePath()).delete();
            } else {
                model.setState(PictureModel.PictureUploadState.FAIL);
            }
        } else {
            model.setState(PictureModel.PictureUploadState.FAIL);
        }
    }

    private void onTaskFinished() {
        synchronized (lock) {
            pendingCount--;
            if (pendingCount <= 0) {
                // Runs while holding the lock, so clearing the list cannot interleave with a task
                // adding a picture. Example: batches of 2 and 3 queued before any upload finishes
                // give 5, and only the fifth callback broadcasts.
                sendCompletionBroadcast();
            }
        }
    }

    private void sendCompletionBroadcast() {
        Intent broadcastIntent = new Intent("ACTION_COMPRESS_BROADCAST_STUDENT");
        broadcastIntent.putExtra("KEY_COMPRESS_FLAG_STUDENT", 1);
        broadcastIntent.putParcelableArrayListExtra("KEY_COMPRESS_RESULT_STUDENT", compressedPictures);
        sendBroadcast(broadcastIntent);

        // Clearing after sending lets the next batch start from an empty list.
        compressedPictures.clear();
    }

    private class CompressTask implements Runnable {

        private final PictureModel picture;
        public boolean cancelled = false;

        public CompressTask(PictureModel picture) {
            this.picture = picture;
            cancelled = false;
        }

        @Override
        public void run() {
            if (cancelled)
                return;

            ImageCompressor compressor = new ImageCompressor(getApplicationContext(), picture.getImagePath());
            String compressedPath = compressor.compress();
            Logger.log("zipImagePath" + picture.getId(), compressedPath);
            picture.setZipImagePath(compressedPath);

            if (cancelled)
                return;

            Logger.log("isCancel = " + cancelled, compressedPath);

            // Pictures join the list only after compression, so its order follows when
            // compressions finish, not the intent's order.
            synchronized (lock) {
                compressedPictures.add(picture);
            }
            uploadPicture(picture);
        }
    }

}
