/*
 * Shows community classrooms in a RecyclerView. Each row has an icon, name, address, optional
 * distance and a selection check box driven by its SelectCommunityViewModel. onCreateViewHolder
 * and onBindViewHolder delegate to the public createItemViewHolder and bindItemViewHolder. A tap
 * on the row body reports onItemClick, and a tap on the check box or its surrounding layout
 * reports onItemSelect, both with the holder's layout position, to the one listener set through
 * setOnItemClickListener. The adapter never changes the selection itself; the listener decides and
 * notifies.
 */
package com.peltaren.uschool.activities.selectcommunity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.community.CommunityModel;
import com.peltaren.uschool.utils.AppPreferences;

import java.util.List;

public class SelectCommunityAdapter extends RecyclerView.Adapter {
  private OnItemClickListener itemClickListener;
  /**
   * Held by reference, so the owning activity can refill this list in place and then call
   * notifyDataSetChanged.
   */
  private List<SelectCommunityViewModel> items;
  private Context context;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindItemViewHolder((ItemViewHolder) holder, position);
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onItemSelect(View view, int position);
  }

  public SelectCommunityAdapter(Context context, List<SelectCommunityViewModel> communities) {
    this.context = context;
    this.items = communities;
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }

  public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_select_community_school, parent, false);
    return new ItemViewHolder(view);
  }

  /**
   * 给holder绑定内容
   */
  public void bindItemViewHolder(ItemViewHolder holder, int position) {
    SelectCommunityViewModel item = items.get(position); 
    CommunityModel model = item.getModel();
    holder.addressNameView.setText(model.getName());
    holder.addressView.setText(model.getAddress());
    holder.distanceView.setText(model.getDistance());
    // The check state comes only from the view model, so a recycled row never keeps the check from
    // its previous item.
    holder.selectCheckBox.setChecked(item.isSelected());
    setDistanceVisibility(holder, position);
    
    // Only the first icon URL is loaded; if loading fails, the default community drawable is shown
    // instead, and the image fades in.
    Glide.with(context).load(model.getIconUrls().get(0)).error(R.drawable.ic_community).crossFade().into(holder.communityIconView);
  }

  private void setDistanceVisibility(ItemViewHolder holder, int position) {
    // Distance and its pin icon are shown only when the student has a saved address and the
    // distance string is non-empty. For example, a distance of "1.2km" with a saved address shows
    // both views, while the same item with no saved address hides both.
    if(AppPreferences.hasStudentAddress(context)){
      if(!items.get(position).getModel().getDistance().equals("")){
        holder.addressIconView.setVisibility(View.VISIBLE);
        holder.distanceView.setVisibility(View.VISIBLE);
      }else{
        holder.addressIconView.setVisibility(View.GONE);
        holder.distanceView.setVisibility(View.GONE);
      }
    }else{
      holder.addressIconView.setVisibility(View.GONE);
      holder.distanceView.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {
    TextView addressNameView;
    TextView addressView;
    TextView distanceView;
    ImageView communityIconView;
    ImageView addressIconView;
    CheckBox selectCheckBox;
    LinearLayout selectLayout;

    public ItemViewHolder(View itemView) {
      super(itemView);
      // The select layout and check box get their own listeners below, so a tap on them reports
      // onItemSelect instead of this row-level onItemClick.
      bindDetailClick(itemView);
      addressNameView = (TextView) itemView.findViewById(R.id.address_name_view);
      addressView = (TextView) itemView.findViewById(R.id.address_view);
      distanceView = (TextView) itemView.findViewById(R.id.distance_view);
      communityIconView = (ImageView) itemView.findViewById(R.id.community_icon);
      addressIconView = (ImageView) itemView.findViewById(R.id.address_icon);

      selectCheckBox = (CheckBox)itemView.findViewById(R.id.select_view);
      selectLayout = (LinearLayout) itemView.findViewById(R.id.select_layout);

      bindSelectClick(selectLayout);
      bindSelectClick(selectCheckBox);
    }

    private void bindSelectClick(View view) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          itemClickListener.onItemSelect(v, getLayoutPosition());
        }
      });
    }
    
    public void bindDetailClick(final View itemView) {
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (itemClickListener != null) {
            // getLayoutPosition gives the position as last laid out, which can differ from the
            // adapter position while changes are still pending.
            itemClickListener.onItemClick(itemView, getLayoutPosition());
          }
        }
      });
    }
  }
}
