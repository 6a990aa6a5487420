/*
 * Feeds a list of subjects to an Android list view, one row per subject with its name and image,
 * and highlights at most one row. Rows are recycled through a view holder stored in the view's
 * tag. Each getView call rebinds the data and reapplies the selected state from selectedIndex.
 */
package com.peltaren.uschool.activities.knowledgeforecast.knowledgeforcastactivity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.knowledgegraph.SubjectKnowledge;

import java.util.ArrayList;
import java.util.List;

public class SubjectAdapter extends BaseAdapter {
    private Context context;
    private List<SubjectKnowledge> subjects = new ArrayList<>();

    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedIndex = -1;


    public SubjectAdapter(List<SubjectKnowledge> list, Context context) {
        this.subjects = list;
        this.context = context;
    }

    /**
     * Triggers a full redraw so the old row loses the selected state and the new row gains it.
     */
    public void setSelectedPosition(int position) {
        selectedIndex = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubjectViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_of_subject, null);
            holder = new SubjectViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SubjectViewHolder) convertView.getTag();

        }

        holder.bind(subjects.get(position));
            // Applied on every bind because a recycled row may still carry the selected state of
            // another position.
            holder.setSelected(position == selectedIndex);
        return convertView;
    }


    private class SubjectViewHolder {
        TextView nameView;

        ImageView imageView;

        private View root;


        public SubjectViewHolder(View view) {
            root = view.findViewById(R.id.subject_root);
            nameView = (TextView) view.findViewById(R.id.subject_name);
            imageView = (ImageView) view.findViewById(R.id.subject_img);
        }


        public void bind(SubjectKnowledge subject) {
            // An empty name leaves the text view unchanged, so a recycled row keeps whatever text
            // it showed before.
            if (!TextUtils.isEmpty(subject.getSubjectName())) {
                nameView.setText(subject.getSubjectName());
            }
            if (!TextUtils.isEmpty(subject.getImageUrl())) {
                Glide.with(context)
                        .load(subject.getImageUrl())
                        .placeholder(R.drawable.default_subject_iv)
                        .error(R.drawable.default_subject_iv)
                        .into(imageView);
            } else {
                // Clearing first cancels any Glide load still pending for this recycled view, so
                // that load cannot replace the default image later.
                Glide.clear(imageView);
                imageView.setImageResource(R.drawable.default_subject_iv);
            }

        }

        public void setSelected(boolean selected) {
            root.setSelected(selected);
        }
    }

}
