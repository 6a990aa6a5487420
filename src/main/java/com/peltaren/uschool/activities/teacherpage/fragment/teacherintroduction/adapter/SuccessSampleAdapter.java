/*
 * Fills RecyclerView rows from a list of success cases, one row per case with its name and
 * description. Rows are inflated from item_success_sample, and each holder keeps its two TextViews
 * so that binding only sets text.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.peltaren.uschool.R;

import java.util.List;

/**
 * 成功案例列表: name and description of each case.
 */
public class SuccessSampleAdapter extends RecyclerView.Adapter<SuccessSampleAdapter.ViewHolder> {

    private Activity activity;
    private List<SuccessSample> samples;

    public SuccessSampleAdapter(Activity activity, List<SuccessSample> samples) {
        this.activity = activity;
        this.samples = samples;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_success_sample, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads the case by position from the list passed to the constructor; the list is held by
        // reference, so the caller must notify the adapter after changing it.
        SuccessSample sample = samples.get(position);
        holder.nameView.setText(sample.getCaseName());
        holder.descriptionView.setText(sample.getCaseDescription());
    }

    @Override
    public int getItemCount() {
        // Zero rows when no list was given.
        return samples == null ? 0 : samples.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView descriptionView;

        ViewHolder(View itemView) {
            super(itemView);
            // Both lookups rely on item_success_sample defining title_view and content_view; a
            // missing id leaves the field null.
            nameView = (TextView) itemView.findViewById(R.id.title_view);
            descriptionView = (TextView) itemView.findViewById(R.id.content_view);
        }
    }
}
