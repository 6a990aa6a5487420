/*
 * Supplies ViewPager pages, one for each picture; each page is an inflated layout with a zoomable
 * PhotoView that Glide fills. The inflated layout is both the page view and its key object, so
 * isViewFromObject checks identity and destroyItem removes that same view. The list is held by
 * reference, so getCount follows changes made by whoever passed it in.
 */
package com.peltaren.uschool.activities.showimagefragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.showimage.PictureModel;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 图片展示adapter
 */
public class ShowImageDetailAdapter extends PagerAdapter
{

    private List<PictureModel> pictures = new ArrayList<>();
    private Context context;

    /**
     * 构造
     */
    public ShowImageDetailAdapter(Context context, List<PictureModel> pictures)
    {
        this.context = context;
        this.pictures = pictures;
    }

    @Override
    public int getCount()
    {
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // True only for the exact layout that instantiateItem returned as the key.
        return view == object;
    }
    
    /**
     * 移除页面view
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        ((ViewPager) container).removeView((View) object);
    }
    
    /**
     * 创建页面view
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // position has to lie within the list, as the pager asks only for 0 to getCount()-1.
        String imagePath = pictures.get(position).getImagePath();
        // Inflated without a parent; addView below attaches it to the pager.
        LinearLayout layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.item_photo_detail, null);
        PhotoView photoView = (PhotoView) layout.findViewById(R.id.photo_view);
        
        // centerCrop fills the view, and the same drawable covers both loading and failure.
        Glide.with(context)
            .load(imagePath)
            .centerCrop()
            .placeholder(R.drawable.school_icon)
            .error(R.drawable.school_icon)
            .into(photoView);
        ((ViewPager) container).addView(layout);
        return layout;
    }
}
