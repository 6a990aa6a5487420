/*
 * Feeds Baidu map POI search results into a BaseAdapter, showing each point's name and address in
 * a two-line row. getView reuses recycled row views. It caches their two text views in a
 * PoiViewHolder stored as the view's tag, so findViewById runs only when a row is first inflated.
 * Rows are read straight from the pois list handed to the constructor.
 */
package com.peltaren.uschool.activities.searchaddress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltaren.uschool.R;

import java.util.List;

public class PoiInfoAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private List<PoiInfo> pois;


    public PoiInfoAdapter(Context context, List<PoiInfo> pois) {
        inflater = LayoutInflater.from(context);
        this.pois = pois;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever the items before it
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiViewHolder holder;
        if (convertView == null) {
            holder = new PoiViewHolder();

            // With a null root, no parent layout parameters are applied to the inflated row, and
            // the attach flag has no effect.
            convertView = inflater.inflate(R.layout.item_search_address, null, true);
            holder.titleView = (TextView) convertView.findViewById(R.id.address_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.address_content);

            convertView.setTag(holder);
        } else {
            // A recycled view always carries the tag set when it was first inflated, so the cast
            // finds the cached text views.
            holder = (PoiViewHolder) convertView.getTag();
        }

        holder.titleView.setText(pois.get(position).name);
        holder.contentView.setText(pois.get(position).address);

        return convertView;
    }

    private class PoiViewHolder {
        TextView titleView;
        TextView contentView;
    }
}
