/*
 * Binds a list of honors into RecyclerView rows, each showing the honor's name, its description
 * and a picture loaded from its URL. Each row is inflated once per holder, and the holder looks up
 * its three views once, so binding only sets their content.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.zennotor.common.utils.ImageLoader;
import com.peltaren.uschool.R;

import java.util.List;

/**
 * 老师荣誉列表: name, description and picture of each honor.
 */
public class HonorAdapter extends RecyclerView.Adapter<HonorAdapter.ViewHolder> {

    private Activity activity;
    private List<TeachHonor> honors;

    public HonorAdapter(Activity activity, List<TeachHonor> honors) {
        this.activity = activity;
        this.honors = honors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_teacher_honor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items are fetched by position with no check, so the list must not change size without
        // notifying the adapter.
        TeachHonor honor = honors.get(position);
        holder.nameView.setText(honor.getHonorName());
        holder.descriptionView.setText(honor.getHonorDescription());
        // Each bind passes this row's URL and the holder's ImageView to the shared ImageLoader,
        // with the Activity as its context.
        ImageLoader.loadImage(activity, honor.getImageUrl(), holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never reached with it.
        return honors == null ? 0 : honors.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView descriptionView;
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            // The ids title_view and content_view are the same ones the other row layouts here
            // use, so item_teacher_honor must define them along with image_view.
            nameView = (TextView) itemView.findViewById(R.id.title_view);
            descriptionView = (TextView) itemView.findViewById(R.id.content_view);
            imageView = (ImageView) itemView.findViewById(R.id.image_view);
        }
    }
}
