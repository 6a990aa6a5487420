package com.peltaren.uschool.activities.feedback.feedbackimagefragent;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennotor.common.model.image.ImageModel;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.showimagefragment.ShowImageAdapter;
import com.peltaren.uschool.activities.showimagefragment.ShowImageFragment;

import java.util.List;

/**
 * The feedback screen's pictures: the picture grid of ShowImageFragment (pick, upload, and the
 * "all_picture_uploaded" event once every upload has ended), seen from the feedback screen.
 */
public class FeedbackImageFragment extends ShowImageFragment {

    public static FeedbackImageFragment newInstance(Bundle args) {
        FeedbackImageFragment fragment = new FeedbackImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The picked pictures; an uploaded one carries its image id.
     */
    public List<ImageModel> getImages() {
        return buildImageModels();
    }

    /**
     * True when every picked picture is uploaded (also with none picked).
     */
    public boolean isUploadSuccess() {
        return allUploaded();
    }

    /**
     * True while some picture still has to be uploaded: waiting, on its way, or failed.
     */
    public boolean isUploading() {
        return !allUploaded();
    }

    /**
     * Sends the failed pictures again; the event follows when all uploads have ended.
     */
    public void continueUpload() {
        retryFailedUploads();
    }

    /**
     * Marks the pictures whose upload failed.
     */
    public void markFailedImages() {
        View view = getView();
        RecyclerView recyclerView = view == null ? null : (RecyclerView) view.findViewById(R.id.recycler_view);
        if (recyclerView != null && recyclerView.getAdapter() instanceof ShowImageAdapter) {
            ((ShowImageAdapter) recyclerView.getAdapter()).enableFailureState();
        }
    }

    public void clearImages() {
        clearAdapter();
    }
}
