/*
 * Shows a school's banner images as ViewPager pages. The constructor inflates one ImageView per
 * URL up front, and each view starts a Glide load with the default school drawable as placeholder
 * and error image. instantiateItem reuses those prepared views by position, so the page count and
 * the view list must stay the same size. Tapping a page that has a real URL opens the full-screen
 * preview at that position with a copy of every URL.
 */
package com.peltaren.uschool.activities.schooldetail;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.previewpicture.PreviewPictureActivity;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {

    /**
     * Holds the list object passed to the constructor when it is non-null, so later changes are
     * shared with that list; it stays a new empty list only when null is passed.
     */
    public List<String> imageUrls = new ArrayList<>();

    /**
     * Each entry lines up by index with imageUrls; pages look up their view here.
     */
    private List<View> bannerViews = new ArrayList<>();

    private BaseAdaptActivity activity;

    public BannerAdapter(BaseAdaptActivity activity, List<String> imageUrls) {
        if (imageUrls != null) {
            this.imageUrls = imageUrls;
        }
        this.activity = activity;
        loadBanners();
    }

    private void loadBanners() {
        LayoutInflater inflater = activity.getLayoutInflater();
        // An empty list gets one "" entry, so the pager still shows a single page with the default
        // drawable. The click guard in instantiateItem then ignores taps on that page.
        if (imageUrls.size() == 0) {
            imageUrls.add("");
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            // Inflated with a null parent; the pager's container adds the view later in
            // instantiateItem.
            ImageView bannerView = (ImageView) inflater.inflate(R.layout.item_school_banner, null);
            bannerViews.add(bannerView);
            Glide.with(activity).load(imageUrls.get(i)).error(R.drawable.school_detail_default).placeholder(R.drawable.school_detail_default).crossFade().into(bannerView);
        }
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the view itself as the page key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in bannerViews and can be added again when the page
        // comes back.
        container.removeView(bannerViews.get(position));
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int pos) {
        ImageView imageView = (ImageView) bannerViews.get(pos);
        // Loads the image again each time the page is instantiated, on top of the load started in
        // loadBanners.
        Glide.with(activity).load(imageUrls.get(pos)).placeholder(R.drawable.school_detail_default).error(R.drawable.school_detail_default).crossFade().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "" entry added for an empty list, or any blank URL, opens no preview.
                if (imageUrls == null || imageUrls.size() == 0 || imageUrls.get(pos).equals("")) {
                    return;
                }

                ArrayList<String> urls = copyList(imageUrls);
                PreviewPictureActivity.launch(activity, urls, pos);
            }
        });
        container.addView(imageView);
        return bannerViews.get(pos);
    }

    /**
     * Builds a new ArrayList element by element, because the preview launch needs an ArrayList
     * while the field may be any List.
     */
    private ArrayList<String> copyList(List<String> imageUrls) {
        ArrayList<String> copy = new ArrayList<>();
        for (String imageUrl : imageUrls) {
            copy.add(imageUrl);
        }
        return copy;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        super.restoreState(parcelable, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }
}
