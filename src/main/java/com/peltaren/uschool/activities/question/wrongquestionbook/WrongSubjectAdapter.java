/*
 * Fills a grid of subjects, where each cell shows an icon, the subject name and wrong-question
 * counts. Icons load through one xUtils BitmapUtils created with the adapter. Tapping a cell logs
 * an analytics event with the subject name and opens WrongQuestionsListActivity for that subject.
 * The list may be null, which shows no items. setData swaps the list without notifying, so the
 * caller must call notifyDataSetChanged afterwards.
 */
package com.peltaren.uschool.activities.question.wrongquestionbook;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.question.questionlistwrong.WrongQuestionsListActivity;
import com.peltaren.uschool.model.wrong.WrongSubjectInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class WrongSubjectAdapter extends RecyclerView.Adapter<WrongSubjectAdapter.SubjectViewHolder> {
    Context context;
    ArrayList<WrongSubjectInfo> subjects;
    /**
     * Created once in the constructor and reused for every icon load.
     */
    com.lidroid.xutils.BitmapUtils bitmapUtils;

    public WrongSubjectAdapter(Context context, ArrayList<WrongSubjectInfo> subjects) {
        this.context = context;
        this.subjects = subjects;
        bitmapUtils = new com.lidroid.xutils.BitmapUtils(context);
    }

    @Override public SubjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubjectViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_wrong_subject, parent, false));
    }

    @Override public void onBindViewHolder(SubjectViewHolder holder, int position) {
        if (subjects != null) {
            final WrongSubjectInfo subject = subjects.get(position);
            bitmapUtils.display(holder.icon, subject.getImageUrl());
            holder.name.setText(subject.getSubjectName());

            // With a nonzero total, for example 3 unfinished out of 10, the texts read "3" and
            // "/10". With a zero total, the unfinished count is hidden and the total shows "0".
            if (subject.getTotalWrong() != 0) {
                holder.notYet.setVisibility(View.VISIBLE);
                holder.notYet.setText(subject.getUnfinished() + "");
                holder.total.setText("/" + subject.getTotalWrong());
            } else {
                holder.notYet.setVisibility(View.GONE);
                holder.total.setText("0");
            }
            ((LinearLayout) holder.icon.getParent())
                    .setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            HashMap map = new HashMap();
                            // The analytics event carries the subject name under the key
                            // "subject_name".
                            map.put("subject_name", subject.getSubjectName());
                            MobclickAgent.onEvent(context, "16051", map);
                            WrongQuestionsListActivity.startWrongQuestionListActivity(context,
                                    subject.getSubjectId(), subject.getSubjectName());
                        }
                    });
        }
    }

    @Override public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never asked to bind a row.
        return subjects == null ? 0 : subjects.size();
    }

    public void setData(ArrayList<WrongSubjectInfo> subjects) {
        // This does not notify the RecyclerView; showTitleInfo calls notifyDataSetChanged right
        // after.
        this.subjects = subjects;
    }

    /**
     * The four views are looked up once per holder and reused on every rebind.
     */
    class SubjectViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView notYet;
        TextView total;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.subject_img);
            name = (TextView) itemView.findViewById(R.id.subject_name);
            notYet = (TextView) itemView.findViewById(R.id.wrong_title_not_yet);
            total = (TextView) itemView.findViewById(R.id.wrong_title_total);
        }
    }
}
