/*
 * RecyclerView adapter that shows question image URLs as thumbnails loaded with Glide. Each item
 * reports a tap, by its position, to a single listener set through setOnItemClickListener. The
 * list can be swapped with setImageUrls, which redraws every item.
 */
package com.peltaren.uschool.activities.imageforanswer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.List;

public class ShowQuestionImageAdapter extends RecyclerView.Adapter {
    /**
     * item click listener
     */
    private OnItemClickListener itemClickListener;

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo)
        ImageView imageView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /*image urls*/
    private List<String> imageUrls = new ArrayList<>();
    private Context context;

    public ShowQuestionImageAdapter(List<String> imageUrls, Context context) {
        // Keeps the caller's list by reference, so the activity and the adapter share the same
        // list object until setImageUrls replaces it.
        this.imageUrls = imageUrls;
        this.context = context;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        // Redraws every item, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Item views are inflated with the application context, not the host activity.
        View view = LayoutInflater.from(HQApplication.appContext).inflate(R.layout.item_question_item, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(position, (PhotoViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    private void bindItem(int position, PhotoViewHolder holder) {
        String imageUrl = imageUrls.get(position);
        attachClickListener(position, holder);
        // The same icon is shown while loading and when loading fails.
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.school_icon)
                .error(R.drawable.school_icon)
                .crossFade()
                .into(holder.imageView);
    }

    private void attachClickListener(final int position, final PhotoViewHolder holder) {
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. A listener must be set before any tap,
                // because this call is not null-checked.
                itemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
