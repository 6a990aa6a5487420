/*
 * Supplies the detail pager's pages. Each page inflates a photo layout and loads the model's image
 * URL into a zoomable PhotoView with Glide. The adapter keeps the list reference it is given and
 * reads its size on each getCount. Each page's root layout is both the view added to the container
 * and the key that isViewFromObject matches by identity and destroyItem removes.
 */
package com.peltaren.uschool.activities.albumpickimage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.albumpickimage.PhotoSelectModel;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 所有图片的显示在这里
 */
public class AlbumPickImageDetailAdapter extends PagerAdapter {
    Context context;
    List<PhotoSelectModel> models;

    public AlbumPickImageDetailAdapter(Context context, List<PhotoSelectModel> models) {
        super();
        this.context = context;
        this.models = models;
    }


    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        String url = models.get(position).getImageUrl();
        // Inflated without a parent, then added to the container explicitly before being returned
        // as the page key.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.item_photo_detail, null);
        PhotoView imageView = (PhotoView) linearLayout.findViewById(R.id.photo_view);


        // centerCrop fills the view, and school_icon shows while loading and again if loading
        // fails.
        Glide.with(context).load(url).centerCrop().placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .into(imageView);
        ((ViewPager) view).addView(linearLayout);
        return linearLayout;
    }
}
