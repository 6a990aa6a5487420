/*
 * Supplies the preview pager's pages from a list of image URL strings. Each page inflates the
 * photo layout, finds its zoomable PhotoView and loads the URL with Glide. The adapter holds the
 * list it is given and reports its current size. Each page's root layout is both the view added to
 * the container and the key object matched by identity and removed in destroyItem.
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

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class AlbumPickImagePreviewAdapter extends PagerAdapter {
    Context context;
    List<String> urls;

    public AlbumPickImagePreviewAdapter(Context context, List<String> urls) {
        super();
        this.context = context;
        this.urls = urls;
    }
    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only the exact layout object returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {

        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // Inflated with no parent, so the explicit addView below is what attaches it to the pager.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.item_photo_detail, null);
        PhotoView imageView = (PhotoView) linearLayout.findViewById(R.id.photo_view);
        String url=urls.get(position);
        // Uses the same crop, placeholder and error image as the detail pager.
        Glide.with(context).load(url).centerCrop().placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .into(imageView);
        ((ViewPager) view).addView(linearLayout);
        return linearLayout;
    }

}
