/*
 * Recycler view row for one star teacher. The constructor binds its views and registers the holder
 * as the row's click listener. bindTeacher fills the texts, stage badges and avatar. A click, when
 * a listener was given, logs an analytics event and then forwards an adjusted position.
 */
package com.peltaren.uschool.activities.main.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hq.hqlib.utils.ViewUtils;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.R;
import com.peltaren.uschool.model.starteacher.StarTeacher;
import com.peltaren.uschool.task.listener.RVClickListener;
import com.peltaren.uschool.widget.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class StarTeacherHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    Context context;
    RVClickListener clickListener;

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

    public StarTeacherHolder(View itemView, Context context, RVClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.clickListener = clickListener;
        itemView.setOnClickListener(this);
    }

    public void bindTeacher(StarTeacher teacher) {
        if (teacher != null) {
            teacherNameTv.setText(LessonUtils.toText(teacher.getName()));
            // The formatted star value is followed by a fixed suffix string.
            teacherStarTv.setText(LessonUtils.formatStar(LessonUtils.toText(teacher.getStar())) + "\u661f\u7ea7");
            teacherAllSubjectTv.setText(LessonUtils.toText(teacher.getTeachSubjects()));
            teacherAgeTv.setText(LessonUtils.toText(teacher.getTeachYears()));
            teachTimeTv.setText(LessonUtils.toText(teacher.getDuration()));
            teacherPriceTv.setText(LessonUtils.toText(teacher.getPrice()));
            // The parsed stages are compared with the strings "1", "2" and "3"; each badge is
            // visible only when its value is present.
            ArrayList<String> gradeData = MessageFormatter.parseStages(teacher.getStages(), true);
            ViewUtils.setVisible(primaryGradeView, gradeData.contains("1"));
            ViewUtils.setVisible(middleGradeView, gradeData.contains("2"));
            ViewUtils.setVisible(highGradeView, gradeData.contains("3"));
        }

        // This step runs even for a null teacher, so the avatar is always reset: a null teacher or
        // an empty URL falls back to the default icon. For a null teacher the texts keep their old
        // values.
        if (teacher == null || TextUtils.isEmpty(teacher.getAvatarUrl()) || teacher.getAvatarUrl() == null) {
            teachLogoIv.setImageResource(R.drawable.ic_teacher_default_icon);
        } else {
            ImageLoader.load(context, teacher.getAvatarUrl(), teachLogoIv);
        }
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            MobclickAgent.onEvent(context, "16015");
            // The position is shifted down by one, so adapter position 3 is reported as index 2;
            // without a listener the click is ignored and no event is logged.
            clickListener.onItemClick(view, getAdapterPosition() - 1);
        }
    }

}
