/*
 * Adapts a list of CommunityModel items to rows showing name, address, distance and the first icon
 * image, and reports row taps through OnItemClickListener. The list is held by reference: the
 * owner mutates it and calls notifyDataSetChanged to refresh, while the adapter itself only reads
 * it.
 */
package com.peltaren.uschool.activities.communityschoollist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.List;

public class CommunitySchoolAdapter extends RecyclerView.Adapter<CommunitySchoolAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView communityIconView;
        TextView addressNameView;
        TextView addressView;
        ImageView addressIconView;
        TextView distanceView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The click listener is attached once per holder and resolves the position only at tap
            // time through getLayoutPosition, so a recycled holder reports the row it currently
            // shows.
            bindClickListener(itemView);
            addressNameView = (TextView) itemView.findViewById(R.id.address_name_view);
            addressView = (TextView) itemView.findViewById(R.id.address_view);
            distanceView = (TextView) itemView.findViewById(R.id.distance_view);
            communityIconView = (ImageView) itemView.findViewById(R.id.community_icon);
            addressIconView = (ImageView) itemView.findViewById(R.id.address_icon);
        }

        public void bindClickListener(final View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at tap time, so it may be set after holders exist;
                    // taps made before it is set do nothing.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(itemView, getLayoutPosition());
                    }
                }
            });
        }

    }

    private List<CommunityModel> items;
    private Context context;
    private OnItemClickListener itemClickListener;

    public CommunitySchoolAdapter(Context context, List<CommunityModel> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public CommunitySchoolAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                                  .inflate(R.layout.item_community_school, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommunitySchoolAdapter.ViewHolder holder, int position) {
        // Every view is set on each bind because holders are reused across different rows.
        CommunityModel model = items.get(position);
        holder.addressNameView.setText(model.getName());
        holder.addressView.setText(model.getAddress());
        holder.distanceView.setText(model.getDistance());
        // addressNameView receives the model's name, while addressView receives its address.
        updateDistanceVisibility(holder, position);

        // Only the first icon URL is used. The same community drawable serves as the placeholder
        // while loading and as the fallback when loading fails.
        Glide.with(context)
         .load(model.getIconUrls()
                 .get(0))
         .placeholder(R.drawable.ic_community)
         .error(R.drawable.ic_community)
         .crossFade()
         .into(holder.communityIconView);

    }

    // The distance is only shown when the student has an address and the item has a distance.
    private void updateDistanceVisibility(CommunitySchoolAdapter.ViewHolder holder, int position) {
        // The icon and the distance text change together. Both branches set visibility explicitly
        // because a recycled holder may still carry the previous row's state.
        if (!(AppPreferences.hasStudentAddress(context)) || items.get(position)
                                                  .getDistance()
                                                  .equals("")) {
            holder.addressIconView.setVisibility(View.GONE);
            holder.distanceView.setVisibility(View.GONE);

        } else {
            holder.addressIconView.setVisibility(View.VISIBLE);
            holder.distanceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it reflects the owner's latest clear and refill
        // once notifyDataSetChanged is called.
        return items.size();
    }

}
