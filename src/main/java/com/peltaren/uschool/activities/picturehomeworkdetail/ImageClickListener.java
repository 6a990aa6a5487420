/*
 * Opens the image preview at the tapped grid position, passing the adapter's whole URL list so the
 * preview can page through it.
 */
package com.peltaren.uschool.activities.picturehomeworkdetail;

import android.app.Activity;
import android.view.View;

import com.peltaren.uschool.activities.previewpicture.PreviewPictureActivity;

import java.util.ArrayList;

final class ImageClickListener implements View.OnClickListener{

    private final ImageGridAdapter adapter;
    private final int position;

    private ImageClickListener(ImageGridAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ImageGridAdapter adapter, int position){
       return new ImageClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        // Needs adapter.context to be an Activity and adapter.items an ArrayList, or the casts
        // throw ClassCastException.
        PreviewPictureActivity.launch((Activity) adapter.context, (ArrayList<String>)  adapter.items, position);
    }
}
