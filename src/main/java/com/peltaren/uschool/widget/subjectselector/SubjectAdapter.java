/*
 * RecyclerView adapter that shows each subject's image and name and reports item taps to an
 * OnSubjectItemClickListener. The row whose name matches selectedSubject is marked as selected.
 * Both setSubjects and setSelectedSubject redraw every row.
 */
package com.peltaren.uschool.widget.subjectselector;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.Subject;
import com.peltaren.uschool.R;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, not copied; SubjectSelector clears and refills the lists it passes in
     * before calling setSubjects again.
     */
    private List<Subject> subjects;
    private Subject selectedSubject;

    private OnSubjectItemClickListener itemClickListener;

    public SubjectAdapter(Context context, List<Subject> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    public void setOnSubjectItemClickListener(OnSubjectItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView attaches the view itself; parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.item_subject, parent, false);
        return new SubjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SubjectViewHolder subjectViewHolder = (SubjectViewHolder) holder;
        final Subject subject = subjects.get(position);
        Glide.with(context).load(subject.getImage_url()).into(subjectViewHolder.imageView);
        subjectViewHolder.nameView.setText(subject.getName());
        // Each bind creates a new listener that captures this row's subject; itemClickListener
        // must be set before any tap, or the click throws NullPointerException.
        subjectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onSubjectItemClick(view, subject);
            }
        });

        // TODO 更好的优化一下
        if (selectedSubject != null && subjects.get(position).getName().equals(selectedSubject.getName())) {
            // Matching is by name, so a different Subject object with the same name is
            // highlighted; the else branch must clear the state because holders are reused.
            subjectViewHolder.itemContainer.setSelected(true);
        } else {
            subjectViewHolder.itemContainer.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
        // Redraws all rows, with no per-item diff.
        notifyDataSetChanged();
    }

    public void setSelectedSubject(Subject subject) {
        this.selectedSubject = subject;
        notifyDataSetChanged();
    }

    public interface OnSubjectItemClickListener {
        void onSubjectItemClick(View view, Subject subject);
    }


    /**
     * Looks up the three child views once per holder so that binding avoids repeated findViewById
     * calls.
     */
    private static class SubjectViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup itemContainer;
        private ImageView imageView;
        private TextView nameView;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.subject_img);
            nameView = (TextView) itemView.findViewById(R.id.subject_name);
            itemContainer = (ViewGroup) itemView.findViewById(R.id.subject_item);
        }
    }

}
