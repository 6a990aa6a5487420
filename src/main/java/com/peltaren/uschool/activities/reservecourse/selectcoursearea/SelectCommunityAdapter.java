/*
 * Shows classroom communities as RecyclerView rows with a name, address, distance, a Glide-loaded
 * icon and a selection mark. The adapter renders from its own list, which updateCommunities
 * refills from the caller's list. Model objects are shared by reference, so selection flags the
 * caller sets appear on the next bind. A tap on the row goes to onDetailClick. Taps on the select
 * area or icon go to onItemSelect, and only for valid communities. Whether the distance shows
 * depends on the stored student address and the community's distance.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursearea;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.reversecourse.SelectCommunityModel;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.List;

/**
 * 选择上课地址适配器
 */
public class SelectCommunityAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Every bind reads this list. updateCommunities replaces its contents in place and never swaps
     * the reference.
     */
    private List<SelectCommunityModel> communities;
    /**
     * Set after construction through setOnItemClickListener. The detail tap checks it for null
     * before use.
     */
    private ItemClickListener itemClickListener;

    /**
     * Both callbacks receive the tapped row's layout position.
     */
    public interface ItemClickListener {

        void onDetailClick(View v, int position);

        void onItemSelect(View v, int position);
    }

    public class CommunityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView addressView;
        TextView distanceView;
        ImageView communityIcon;
        ImageView addressIcon;
        ImageView selectIcon;
        LinearLayout selectLayout;

        /**
         * The row listener is attached first. The select layout and icon then get their own
         * listeners, and a view with its own click listener consumes the tap, so tapping them does
         * not also open details.
         */
        public CommunityViewHolder(View itemView) {
            super(itemView);
            setDetailClickListener(itemView);
            nameView = (TextView) itemView.findViewById(R.id.address_name_view);
            addressView = (TextView) itemView.findViewById(R.id.address_view);
            distanceView = (TextView) itemView.findViewById(R.id.distance_view);
            communityIcon = (ImageView) itemView.findViewById(R.id.community_icon);
            addressIcon = (ImageView) itemView.findViewById(R.id.address_icon);
            selectIcon = (ImageView) itemView.findViewById(R.id.select_view);
            selectLayout = (LinearLayout) itemView.findViewById(R.id.select_layout);
            setSelectClickListener(selectLayout);
            setSelectClickListener(selectIcon);
        }

        private void setSelectClickListener(View v) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the model at the current layout position so that taps on invalid
                    // rows are ignored.
                    int position = getLayoutPosition();
                    if (communities.get(position).isValid())
                        itemClickListener.onItemSelect(v, getLayoutPosition());
                }
            });
        }

        public void setDetailClickListener(final View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onDetailClick(itemView, getLayoutPosition());
                    }
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every holder through inflateViewHolder.
        bindViewHolder((CommunityViewHolder) holder, position);
    }

    public SelectCommunityAdapter(Context context, List<SelectCommunityModel> communities) {
        this.context = context;
        this.communities = communities;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Null or empty input is ignored, so the rows on screen stay as they were. Otherwise the list
     * is cleared, refilled with the same model references, and the whole list is rebound.
     */
    public void updateCommunities(List<SelectCommunityModel> communities) {
        if (communities != null && communities.size() > 0) {
            this.communities.clear();
            this.communities.addAll(communities);
            this.notifyDataSetChanged();
        }
    }

    private void bindDistanceVisibility(CommunityViewHolder holder, int position) {
        //地址为空、没有地理位置或距离为空时不显示距离信息
        if (!AppPreferences.hasStudentAddress(context) || communities.get(position).getDistance().equals("")) {
            holder.distanceView.setVisibility(View.GONE);
            holder.addressIcon.setVisibility(View.GONE);
        } else {
            holder.distanceView.setVisibility(View.VISIBLE);
            holder.addressIcon.setVisibility(View.VISIBLE);
        }
    }

    public CommunityViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The row is inflated without attaching it to the parent, because RecyclerView attaches it
        // itself.
        View view = inflater.inflate(R.layout.item_select_course_area, viewGroup, false);
        return new CommunityViewHolder(view);
    }

    public void bindViewHolder(CommunityViewHolder holder, int position) {
        SelectCommunityModel community = communities.get(position);
        holder.nameView.setText(community.getName());
        holder.addressView.setText(community.getAddress());
        holder.distanceView.setText(community.getDistance());

        bindSelectIcon(holder, community);

        bindDistanceVisibility(holder, position);
        // Reads the first icon URL, so each community needs at least one entry in getIconUrls. The
        // same default drawable shows while loading and on error.
        Glide.with(context)
                .load(community.getIconUrls().get(0))
                .placeholder(R.drawable.select_school_list_default)
                .error(R.drawable.select_school_list_default)
                .crossFade()
                .into(holder.communityIcon);
    }

    private void bindSelectIcon(CommunityViewHolder holder, SelectCommunityModel community) {
        // Three states: valid and selected, valid and unselected, and invalid, which gets a
        // separate unselectable image.
        if (community.isValid()) {
            if (community.isSelected()) {
                holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_orange_selector_up));
            } else {
                holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_orange_selector_out));
            }
        } else {
            holder.selectIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.select_unselect));
        }
    }

    @Override
    public int getItemCount() {
        return communities.size();
    }
}
