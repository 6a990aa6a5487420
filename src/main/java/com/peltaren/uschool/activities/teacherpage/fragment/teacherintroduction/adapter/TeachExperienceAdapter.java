/*
 * Turns a list of teaching experiences into RecyclerView rows. Each holder caches the row's time,
 * title and content TextViews, and each bind fills them with the experience's start-to-end period,
 * its name and its description.
 */
package com.peltaren.uschool.activities.teacherpage.fragment.teacherintroduction.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.peltaren.uschool.R;

import java.util.List;

/**
 * 教学经历列表: period, name and description of each experience.
 */
public class TeachExperienceAdapter extends RecyclerView.Adapter<TeachExperienceAdapter.ViewHolder> {

    private Activity activity;
    private List<TeachExperience> experiences;

    public TeachExperienceAdapter(Activity activity, List<TeachExperience> experiences) {
        this.activity = activity;
        this.experiences = experiences;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_teach_experience, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TeachExperience experience = experiences.get(position);
        // The period is the two values joined by a spaced dash, so a start of 2015 and an end of
        // 2018 reads 2015 - 2018; a null value shows as the text null.
        holder.timeView.setText(experience.getStartAt() + " - " + experience.getEndAt());
        holder.nameView.setText(experience.getExpName());
        holder.descriptionView.setText(experience.getExpDescription());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return experiences == null ? 0 : experiences.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView timeView;
        TextView nameView;
        TextView descriptionView;

        ViewHolder(View itemView) {
            super(itemView);
            // item_teach_experience must provide time_view besides the title_view and content_view
            // used by the other row layouts.
            timeView = (TextView) itemView.findViewById(R.id.time_view);
            nameView = (TextView) itemView.findViewById(R.id.title_view);
            descriptionView = (TextView) itemView.findViewById(R.id.content_view);
        }
    }
}
