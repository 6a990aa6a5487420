/*
 * Shows at most two star teachers in a RecyclerView. Each row shows the name, a star rating with a
 * fixed suffix, the subjects, years of teaching, duration, price, stage badges and an avatar.
 * Tapping a row opens that teacher's page. StarTeacherHolder gets its views through ButterKnife,
 * and bindTeacher fills them from the StarTeacher at the position.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.utils.ViewUtils;
import com.zennotor.common.activtiy.basemodule.basewidget.SingleClickListener;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.model.starteacher.StarTeacher;
import com.peltaren.uschool.widget.RoundImageView;

import java.util.ArrayList;

public class RecommendTeacherAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, load avatars and start the teacher page.
     */
    private Activity activity;
    private ArrayList<StarTeacher> teachers;

    public RecommendTeacherAdapter(ArrayList<StarTeacher> teachers, Activity activity) {
        this.teachers = teachers;
        this.activity = activity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's activity rather than the parent's context.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_recommend_teacher, parent, false);
        return new StarTeacherHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StarTeacherHolder starHolder = (StarTeacherHolder) holder;
        bindTeacher(starHolder, position);
    }

    /**
     * For a null entry the text, badges and click listener are left untouched, and only the avatar
     * falls back to the default icon.
     */
    private void bindTeacher(StarTeacherHolder holder, final int position) {
        final StarTeacher teacher = teachers.get(position);
        if (teacher != null) {
            holder.itemContainer.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onViewClick(View v) {
                    // Reads the teacher at the bound position when the click happens and passes
                    // "-1" for the three remaining arguments.
                    TeacherPageActivity.start(activity, teachers.get(position).getId(), "-1", "-1","-1");
                }
            });
            holder.teacherNameTv.setText(LessonUtils.toText(teacher.getName()));
            // The star value goes through toText and then formatStar, and the fixed suffix is
            // added after.
            holder.teacherStarTv.setText(LessonUtils.formatStar(LessonUtils.toText(teacher.getStar())) + "星级");
            holder.teacherAllSubjectTv.setText(LessonUtils.toText(teacher.getTeachSubjects()));
            holder.teacherAgeTv.setText(LessonUtils.toText(teacher.getTeachYears()));
            holder.teachTimeTv.setText(LessonUtils.toText(teacher.getDuration()));
            holder.teacherPriceTv.setText(LessonUtils.toText(teacher.getPrice()));

            // Stages are split into a list. Each badge shows only if the list holds "1", "2" or
            // "3" in turn. For example, a list of "1" and "3" shows the primary and high badges
            // and hides the middle one.
            ArrayList<String> list = MessageFormatter.toList(teacher.getStages(), true);
            ViewUtils.setVisible(holder.primaryGradeView, list.contains("1"));
            ViewUtils.setVisible(holder.middleGradeView, list.contains("2"));
            ViewUtils.setVisible(holder.highGradeView, list.contains("3"));
        }

        // The default icon is used for a null teacher or an empty avatar URL; otherwise
        // ImageLoader fetches the avatar into the round view.
        if (teacher == null || TextUtils.isEmpty(teacher.getAvatarUrl()) || teacher.getAvatarUrl() == null) {
            holder.teachLogoIv.setImageResource(R.drawable.ic_teacher_default_icon);
        } else {
            ImageLoader.loadAvatar(activity, teacher.getAvatarUrl(), holder.teachLogoIv);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the list at two rows. For example, 5 teachers give 2, 1 gives 1 and 0 gives 0.
        return this.teachers.size() <= 2 ? this.teachers.size() : 2;
    }

    /**
     * The constructor fills the annotated fields from itemView through ButterKnife.bind.
     */
    static class StarTeacherHolder extends RecyclerView.ViewHolder {

        public StarTeacherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.teach_logo_iv)
        RoundImageView teachLogoIv;
        @BindView(R.id.teacher_name_tv)
        TextView teacherNameTv;
        @BindView(R.id.teacher_star_tv)
        TextView teacherStarTv;
        @BindView(R.id.teacher_age_tv)
        TextView teacherAgeTv;
        @BindView(R.id.teach_time_tv)
        TextView teachTimeTv;
        @BindView(R.id.teacher_all_subject_tv)
        TextView teacherAllSubjectTv;
        @BindView(R.id.teacher_price_tv)
        TextView teacherPriceTv;
        @BindView(R.id.primary_grade_view)
        TextView primaryGradeView;
        @BindView(R.id.middle_grade_view)
        TextView middleGradeView;
        @BindView(R.id.high_grade_view)
        TextView highGradeView;
        @BindView(R.id.item_container)
        View itemContainer;
    }
}
