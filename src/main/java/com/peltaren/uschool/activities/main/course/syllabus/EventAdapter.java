package com.peltaren.uschool.activities.main.course.syllabus;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.baseactivity.BaseActivity;
import com.zennotor.common.model.CurrentLesson;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.zennotor.ldf.calendar.model.CalendarDate;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;

import java.util.ArrayList;

/**
 * The timetable's list under the calendar: a row naming the picked day (how many lessons, none,
 * or that they could not be loaded), then one row per lesson of that day with its action button.
 * A lesson row opens the lesson's detail.
 */
public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DATE = 0;
    private static final int TYPE_LESSON = 1;
    private static final int NO_LOAD_STATE = -1;

    private final Context context;
    private final CalendarDate date;
    private final ArrayList<CurrentLesson> lessons;
    private final int loadState;
    private final LessonButtonHelper buttonHelper;

    public EventAdapter(Context context, CalendarDate date, ArrayList<CurrentLesson> lessons) {
        this(context, date, lessons, NO_LOAD_STATE);
    }

    /**
     * A day whose lessons could not be loaded (the load state the model reports).
     */
    public EventAdapter(Context context, CalendarDate date, int loadState) {
        this(context, date, new ArrayList<CurrentLesson>(), loadState);
    }

    private EventAdapter(Context context, CalendarDate date, ArrayList<CurrentLesson> lessons, int loadState) {
        this.context = context;
        this.date = date;
        this.lessons = lessons == null ? new ArrayList<CurrentLesson>() : lessons;
        this.loadState = loadState;
        this.buttonHelper = context instanceof BaseActivity ? new LessonButtonHelper((BaseActivity) context) : null;
    }

    @Override
    public int getItemCount() {
        return lessons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_DATE : TYPE_LESSON;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_DATE) {
            return new DateViewHolder(inflater.inflate(R.layout.item_syllabus_date, parent, false));
        }
        return new LessonViewHolder(inflater.inflate(R.layout.item_syllabus_lesson, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).currentLessonTv.setText(buildDateText());
        } else {
            bindLesson((LessonViewHolder) holder, position - 1);
        }
    }

    private String buildDateText() {
        String day = date == null ? "" : date.getMonth() + "月" + date.getDay() + "日 ";
        if (loadState != NO_LOAD_STATE) {
            return day + "课程加载失败，下拉刷新试试";
        }
        if (lessons.isEmpty()) {
            return day + "没有课程";
        }
        return day + "共" + lessons.size() + "节课";
    }

    private void bindLesson(LessonViewHolder holder, int index) {
        final CurrentLesson lesson = lessons.get(index);

        holder.lessonTimeText.setText(TimeUtils.getTimeRangeText(lesson.getTeachAt(), lesson.getBreakAt()));
        holder.lessonStateText.setText(lesson.getStatusText());
        holder.lessonTeacherText.setText(lesson.getTeacher() == null ? "" : lesson.getTeacher().getName() + "老师");
        holder.lessonGradeText.setText(lesson.getGradeModel() == null || lesson.getGradeModel().getGrade() == null
                ? "" : lesson.getGradeModel().getGrade().gradeName);
        holder.lessonItemSubject.setText(lesson.getTeachSubject() == null ? "" : lesson.getTeachSubject().getName());
        holder.lessonItemSchoolText.setText(lesson.getClassroom() == null ? "" : lesson.getClassroom().getName());
        holder.lessonSeatNum.setText(lesson.getSeat() == null || lesson.getSeat().isEmpty() ? "" : "座位号" + lesson.getSeat());
        holder.lessonDoorPassword.setData(lesson.getPassword(),
                Lesson.DoorPasswordStatus.valueOf(lesson.getPasswordStatus()));

        // Homework status: "0" not finished, "1" finished, anything else no homework.
        holder.lessonHomeworkNoFinishText.setVisibility("0".equals(lesson.getHomeworkStatus()) ? View.VISIBLE : View.GONE);
        holder.lessonHomeworkNoFinishText.setText("作业未完成");
        holder.lessonHomeworkFinishText.setVisibility("1".equals(lesson.getHomeworkStatus()) ? View.VISIBLE : View.GONE);
        holder.lessonHomeworkFinishText.setText("作业已完成");

        holder.splitTop.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(index == lessons.size() - 1 ? View.GONE : View.VISIBLE);

        if (buttonHelper != null && lesson.getLessonButtonTypeList() != null) {
            buttonHelper.bindButton(holder, lesson);
        } else {
            holder.buttonLayout.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonDetailActivity.start(context, LessonDetailActivity.class, lesson.getId());
            }
        });
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.current_lesson_text)
        TextView currentLessonTv;

        DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class LessonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.syllabus_lesson_container)
        LinearLayout container;
        @BindView(R.id.lesson_time_text)
        TextView lessonTimeText;
        @BindView(R.id.lesson_homework_nofinish_text)
        TextView lessonHomeworkNoFinishText;
        @BindView(R.id.lesson_homework_finish_text)
        TextView lessonHomeworkFinishText;
        @BindView(R.id.lesson_name_text)
        TextView lessonTeacherText;
        @BindView(R.id.lesson_grade_text)
        TextView lessonGradeText;
        @BindView(R.id.lesson_item_subject)
        TextView lessonItemSubject;
        @BindView(R.id.lesson_item_school_text)
        TextView lessonItemSchoolText;
        @BindView(R.id.lesson_state_text)
        TextView lessonStateText;
        @BindView(R.id.lesson_item_desk_num)
        TextView lessonSeatNum;
        @BindView(R.id.lesson_item_door_password)
        DoorPasswordView lessonDoorPassword;
        @BindView(R.id.syllabus_lesson_divider)
        View divider;
        @BindView(R.id.solid_button)
        TextView button;
        @BindView(R.id.button_layout)
        View buttonLayout;
        @BindView(R.id.split_top)
        View splitTop;

        LessonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
