/*
 * Lists the selected durations as rows, each showing the duration in week format with a delete
 * icon. Taps on the icon go to an OnItemClickListener with the row position. The adapter keeps the
 * caller's list by reference, so setDurations and clearDurations act on the caller's own data.
 * Each holder gets the listener that is set when the holder is created.
 */
package com.peltaren.uschool.activities.arrange;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.Duration;
import com.peltaren.uschool.R;

import java.util.ArrayList;

/**
 * Generic ViewHolder type, so onBindViewHolder casts each holder to this adapter's ViewHolder.
 */
public class SelectedDurationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<Duration> durations;
    /**
     * Passed to holders in onCreateViewHolder. Set it before the first layout, because holders
     * already created keep whatever listener they were given, even null.
     */
    private OnItemClickListener itemClickListener;

    public SelectedDurationAdapter(Context context, ArrayList<Duration> durations) {
        this.context = context;
        this.durations = durations;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while still using the parent's
        // layout params.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_selected_duration, parent, false), this.itemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).durationTv.setText(this.durations.get(position).convertToWeekFormateDuration());
    }

    /**
     * Reads the current list size each time, so the row count follows changes to the shared list
     * after a notify.
     */
    @Override
    public int getItemCount() {
        return this.durations.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the clicked view and the holder's position.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the given list without copying, then redraws every row.
     */
    public void setDurations(ArrayList<Duration> durations) {
        this.durations = durations;
        notifyDataSetChanged();
    }

    /**
     * Empties the list this adapter holds. After setDurations that is the caller's list, so the
     * caller loses its entries too.
     */
    public void clearDurations() {
        this.durations.clear();
        notifyDataSetChanged();
    }

    /**
     * Inner (non-static) class, so each holder is tied to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener clickListener;
        @BindView(R.id.delete_iv)
        ImageView deleteIv;
        @BindView(R.id.duration_tv)
        TextView durationTv;

        public ViewHolder(View itemView, OnItemClickListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.clickListener = clickListener;
            // Only the delete icon gets a click listener; taps elsewhere on the row are not
            // reported.
            this.deleteIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps are ignored. getPosition reports the holder's position at
            // tap time.
            if (this.clickListener != null) {
                this.clickListener.onItemClick(v, getPosition());
            }
        }
    }
}
