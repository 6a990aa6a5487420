/*
 * Supplies a ViewPager with one zoomable photo page per image path. Each page is inflated and
 * loaded with Glide when the pager asks for it, and removed again when the pager discards it.
 */
package com.peltaren.uschool.activities.previewpicture;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 预览照片Adapter
 */

public class PreviewPictureAdapter extends PagerAdapter {
    Context context;
    /**
     * The same list object the activity holds, not a copy; getCount follows its current size.
     */
    List<String> images;

    public PreviewPictureAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }




    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a reference comparison is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        View view = (View) object;
        vp.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent; it is attached to the pager a few lines below.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        PhotoView photoView = (PhotoView) layout.findViewById(R.id.photo_view);
        String imagePath = images.get(position);

        // centerCrop fills the view and crops the edges; the same default drawable shows while
        // loading and when loading fails.
        Glide.with(context).load(imagePath).centerCrop().placeholder(R.drawable.school_detail_default).error(R.drawable.school_detail_default).into(photoView);


        ViewPager vp = (ViewPager) container;
        vp.addView(layout);
        return layout;
    }
}
