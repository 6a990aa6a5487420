/*
 * Runs as a foreground started service that compresses and uploads each picture sent to it, then
 * reports them all in one broadcast. Each start request adds its pictures to a shared list and
 * pending count under one lock, and a helper thread queues one CompressTask per picture on a fixed
 * pool. A task compresses its image and uploads the result; the upload callback sets the picture's
 * state and decrements the count. At zero the service stops itself, and onDestroy broadcasts the
 * list.
 */
package com.peltaren.uschool.service.compressanduploadimage;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
public class CompressAndUploadImageService extends Service {

    private ExecutorService executor;
    /**
     * Sizes both the compression pool and each upload's request pool; with 4 processors it is 4 *
     * 2 + 1 = 9 threads.
     */
    private static final int threadCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
    /**
     * Guards pendingCount and compressedPictures, which are changed both by start requests and by
     * upload callbacks.
     */
    private final Object lock = new Object();
    /**
     * Pictures from any start request whose upload callback has not yet run; it spans all
     * requests, not one.
     */
    private int pendingCount;

    /**
     * The most recent start request, which stopSelf is given once the count reaches zero.
     */
    private int lastStartId;

    /**
     * Gets every picture of every request in arrival order before compression; tasks update these
     * same objects, so the list carries the states they set.
     */
    private ArrayList<PictureModel> compressedPictures = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("CompressAndUploadImage", "onCreate...");
        executor = Executors.newFixedThreadPool(threadCount);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("CompressAndUploadImage", "onDestroy...");
        // Leaves the foreground, then sends flag 1 with the collected pictures before the list is
        // cleared.
        stopForeground(true);
        Intent broadcastIntent = new Intent("ACTION_COMPRESS_BROADCAST_STUDENT");
        broadcastIntent.putExtra("KEY_COMPRESS_FLAG_STUDENT", 1);
        broadcastIntent.putParcelableArrayListExtra("KEY_COMPRESS_RESULT_STUDENT", compressedPictures);
        sendBroadcast(broadcastIntent);

        compressedPictures.clear();
        // shutdownNow interrupts running tasks and drops queued ones, so pictures not yet
        // compressed are not processed after destruction.
        executor.shutdownNow();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(1, new Notification());
        lastStartId = startId;
        startCompression(intent, startId);
        // START_NOT_STICKY keeps the system from recreating the service after a kill, so a restart
        // does not hand startCompression a null intent.
        return START_NOT_STICKY;
    }

    private void startCompression(Intent intent, final int startId) {
        final ArrayList<PictureModel> pictures = intent.getParcelableArrayListExtra("COMPRESS_PARAM_STUDENT");
        // The whole batch is counted before any task is queued, so an early upload cannot bring
        // the count to zero while the rest is uncounted. An empty list adds nothing and queues
        // nothing.
        synchronized (lock) {
            compressedPictures.addAll(pictures);
            pendingCount += pictures.size();
        }

        //开启一条线程负责提交线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < pictures.size(); i++) {
                    executor.execute(new CompressTask(pictures.get(i), startId));
                }
            }
        }).start();
    }

    private void uploadPicture(PictureModel model, int startId) {
        UploadFileHttpUtils uploadHttpUtils = new UploadFileHttpUtils();
        uploadHttpUtils.configRequestThreadPoolSize(threadCount);
        ShowImageCallback imageUploadProgressCallback = createUploadCallback(model, startId);
        uploadHttpUtils.send(model.getZipImagePath(), imageUploadProgressCallback);
    }

    private ShowImageCallback createUploadCallback(final PictureModel model, final int startId) {

        return new ShowImageCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                Gson gson = new Gson();
                // Both the success and the failure path end with one onTaskFinished call, so each
                // finished upload lowers the count once.
                handleUploadResult(responseInfo,gson,model,startId);
                onTaskFinished();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                model.setState(PictureModel.PictureUploadState.FAIL);
                onTaskFinished();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
            }
        };
    }

    private void handleUploadResult(ResponseInfo<String> responseInfo, Gson gson, PictureModel model, int startId) {
        UploadImageResult uploadImageResult;
        // Unparseable JSON yields null and ends in FAIL, as does a parsed reply whose isSuccess is
        // false; only a successful reply records the image id and deletes the compressed file.
        try {
            uploadImageResult = gson.fromJson(responseInfo.result, UploadImageResult.class);
        } catch (JsonSyntaxException e) {
            uploadImageResult = null;
        }
        if (uploadImageResult != null) {
            if (uploadImageResult.isSuccess()) {
                model.setState(PictureModel.PictureUploadState.SUCCESS);
                model.setImageAlId(uploadImageResult.image_id);
                //删除压缩后的图片
                if (model.getZipImagePath() != null)
                    new File(model.getZipImagePath()).delete();

                Log.d("CompressAndUploadImage", startId + " do compress end..." + Thread.currentThread().getId());
            } else {
                model.setState(PictureModel.PictureUploadState.FAIL);
            }
        } else {
            model.setState(PictureModel.PictureUploadState.FAIL);
        }
    }

    /**
     * stopSelf(lastStartId) stops the service once the shared count reaches zero, whichever
     * start request the last finished task belongs to.
     */
    private void onTaskFinished() {
        synchronized (lock) {
            pendingCount--;
            // Example: requests of 3 and 2 pictures make the count 5; the fifth callback brings it
            // to 0 and stops the service with the second request's id.
            if (pendingCount <= 0) {
                stopSelf(lastStartId);
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind; the service is driven only through start requests.
        return null;
    }

    private class CompressTask implements Runnable {

        private final PictureModel picture;
        public boolean cancelled = false;
        /**
         * Carried through the upload callback only to tag the success log line.
         */
        private int startId;


        public CompressTask(PictureModel picture, int startId) {
            this.picture = picture;
            cancelled = false;
            this.startId = startId;
        }

        @Override
        public void run() {
            if (cancelled)
                return;

            // Compression runs synchronously on the pool thread, and the upload starts only after
            // the compressed path is stored on the picture.
            ImageCompressor compressor = new ImageCompressor(getApplicationContext(), picture.getImagePath());
            String compressedPath = compressor.compress();
            Logger.log("zipImagePath" + picture.getId(), compressedPath);
            picture.setZipImagePath(compressedPath);

            if (cancelled)
                return;

            Logger.log("isCancel = " + cancelled, compressedPath);

            uploadPicture(picture, startId);
        }
    }

}
