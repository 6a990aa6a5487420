/*
 * Feeds a ListView from a list of CityNameModel rows. Row 0 is a location status row, and every
 * later row is a city. getView picks a layout with getItemViewType, builds a view holder and binds
 * the row. A city row shows its letter header only when it is the first row of that letter, as
 * found by getPositionForLetter. The status row shows text, an icon or a spinner according to the
 * model's location type. The activity also reads getPositionForLetter to jump to a letter from the
 * side bar.
 */
package com.peltaren.uschool.activities.location;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.model.CityNameModel;

import java.util.List;

public class CityAdapter extends BaseAdapter {

    /**
     * The list is kept by reference. When the activity replaces row 0 in it and calls
     * notifyDataSetChanged, the new row shows.
     */
    private List<CityNameModel> cityNames = null;

    private Context context;

    /**
     * Set from getItemViewType on each getView call and read only within that call.
     */
    private int viewType;

    public CityAdapter(Context context, List<CityNameModel> cityNames) {
        this.context = context;
        this.cityNames = cityNames;
    }

    @Override
    public int getCount() {
        return cityNames.size();
    }

    @Override
    public Object getItem(int position) {
        return cityNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View neededView, ViewGroup parent) {
        // Starts null on every call, so the inflate branch below is the one taken each time.
        View view = null;
        CityNameModel mContent = cityNames.get(position);
        viewType = getItemViewType(position);

        if (viewType == 0) {
            ItemViewHolder itemViewHolder = null;
            if (null == view) {
                view = LayoutInflater.from(context).inflate(R.layout.item_city, null);
                itemViewHolder = createItemHolder(view);
                view.setTag(itemViewHolder);
            } else {
                itemViewHolder = (ItemViewHolder) view.getTag();
            }
            bindItem(position, mContent, itemViewHolder);
        } else if (viewType == 1) {
            LocationViewHolder mViewHolder = null;
            if (null == view) {
                view = LayoutInflater.from(context).inflate(R.layout.item_city_location, null);
                mViewHolder = createLocationHolder(view);
                view.setTag(mViewHolder);
            } else {
                mViewHolder = (LocationViewHolder) view.getTag();
            }
            bindLocationItem(mContent, mViewHolder);
        }
        return view;
    }

    private void bindItem(int position, CityNameModel mContent, ItemViewHolder itemHolder) {
        // Shows the header only on a letter's first row. With rows "#", A, A, B: position 2 finds
        // 1 and hides it, while position 3 finds 3 and shows "B".
        int section = getPositionForLetter(getLetterAt(position));
        if (position == section) {
            itemHolder.catalogView.setVisibility(View.VISIBLE);
            itemHolder.catalogView.setText(mContent.getSortLetters());
        } else {
            itemHolder.catalogView.setVisibility(View.GONE);
        }

        itemHolder.titleView.setText(cityNames.get(position).getName());
    }

    @NonNull
    private ItemViewHolder createItemHolder(View view) {
        ItemViewHolder itemViewHolder;
        itemViewHolder = new ItemViewHolder();
        itemViewHolder.titleView = (TextView) view.findViewById(R.id.title);
        itemViewHolder.catalogView = (TextView) view.findViewById(R.id.catalog);
        return itemViewHolder;
    }

    @NonNull
    private LocationViewHolder createLocationHolder(View view) {
        LocationViewHolder mViewHolder;
        mViewHolder = new LocationViewHolder();
        mViewHolder.iconView = (ImageView) view.findViewById(R.id.iv_location_type);
        mViewHolder.progressView = (ImageView) view.findViewById(R.id.pb_location_type);
        mViewHolder.textView = (TextView) view.findViewById(R.id.tv_location_type);
        return mViewHolder;
    }

    private void bindLocationItem(CityNameModel mContent, LocationViewHolder mViewHolder) {
        // Type 1 shows the located city name, type 2 shows the failure text with the retry icon,
        // and type 3 shows the locating text with the spinning progress image. Each branch stops
        // or starts the rotation to match. Any other type leaves the views as they were.
        switch (mContent.getLocationType()) {
            case 1:
                stopLocatingAnimation(mViewHolder.progressView);
                mViewHolder.iconView.setVisibility(View.GONE);
                mViewHolder.progressView.setVisibility(View.GONE);
                mViewHolder.textView.setText(mContent.getName());
                mViewHolder.textView.setTextColor(-13408872);
                break;
            case 2:
                stopLocatingAnimation(mViewHolder.progressView);
                mViewHolder.iconView.setVisibility(View.VISIBLE);
                mViewHolder.progressView.setVisibility(View.GONE);
                mViewHolder.textView.setText("定位失败,请点击重试");
                mViewHolder.textView.setTextColor(-13421773);
                break;
            case 3:
                startLocatingAnimation(mViewHolder.progressView);
                mViewHolder.iconView.setVisibility(View.GONE);
                mViewHolder.progressView.setVisibility(View.VISIBLE);
                mViewHolder.textView.setText("正在定位中...");
                mViewHolder.textView.setTextColor(-14040074);
                break;
        }
    }

    /**
     * A linear interpolator keeps the rotation at a constant speed.
     */
    public void startLocatingAnimation(ImageView progressImage) {
        Animation rotateAnimation = AnimationUtils.loadAnimation(context,
                R.anim.progress_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        if (rotateAnimation != null) {
            progressImage.startAnimation(rotateAnimation);
        }
    }

    public void stopLocatingAnimation(ImageView progressImage) {
        progressImage.clearAnimation();
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 is the location row (type 1), and all other rows are cities (type 0).
        // getViewTypeCount returns 2 to match.
        return position == 0 ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public int getLetterAt(int position) {
        // Returns the character code of the first sort letter. This throws if the sort letters are
        // empty.
        return cityNames.get(position).getSortLetters().charAt(0);
    }

    /**
     * Starts at 1 to skip the "#" status row and compares each row's upper-cased first letter with
     * the given code. For rows "#", A, A, B and 'B' it returns 3. A letter with no row gives -1.
     */
    public int getPositionForLetter(int letter) {
        for (int i = 1; i < getCount(); i++) {
            if (cityNames.get(i).getSortLetters().toUpperCase().charAt(0) ==
                    letter) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holds the city name view and letter header view of a city row.
     */
    static final class ItemViewHolder {
        TextView titleView;
        TextView catalogView;
    }

    /**
     * Holds the views of the location status row at position 0.
     */
    private class LocationViewHolder {
        ImageView progressView;
        ImageView iconView;
        TextView textView;
    }
}
