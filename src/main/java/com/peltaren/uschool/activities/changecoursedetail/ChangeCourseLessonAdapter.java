/*
 * Shows a course change request as a list whose first row is a header and whose other rows are the
 * original lessons, so lesson i sits at position i + 1. The header shows the teacher, subject,
 * state, refusal reason, request dates, lesson count, requested times and classroom. The screen
 * can override the times and the classroom after the student edits them, and the edit button hands
 * the values currently in effect to OnEditCourseListener. Lesson rows fall back to the course's
 * classroom when a lesson has none.
 */
package com.peltaren.uschool.activities.changecoursedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.BoardTitleView;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.PhoneCallHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Header with the course change request (teacher, state, new times, classroom), then the
 * original lessons of the course.
 */
public class ChangeCourseLessonAdapter extends RecyclerView.Adapter {

    /**
     * View type of the header row, which is always at position 0.
     */
    private static final int HEADER = 100;

    /**
     * View type of every row after the header.
     */
    private static final int NORMAL_ITEM = 101;

    private final Context context;

    private ArrangingCourse course;

    /**
     * The setters store a copy of the caller's list, while the constructor keeps the given list
     * itself.
     */
    private List<Lesson> lessons;

    /** Times chosen again by the student; when null the requested times of the course are shown. */
    private List<String> formattedTeachTimes;

    /**
     * Raw time stamps chosen again by the student. When null, the course's own teach times are
     * used both for the header text and for the edit callback.
     */
    private List<String> lessonTimeStamps;

    /**
     * Classroom chosen again by the student; when null, the course's classroom is used.
     */
    private Classroom classroom;

    private OnEditCourseListener onEditCourseListener;

    public ChangeCourseLessonAdapter(Context context, List<Lesson> lessons) {
        this.context = context;
        this.lessons = lessons;
    }

    public void setOnEditCourseListener(OnEditCourseListener listener) {
        this.onEditCourseListener = listener;
    }

    public void setCourseAndLessons(ArrangingCourse course, List<Lesson> lessons) {
        this.course = course;
        this.lessons = new ArrayList<>(lessons);
        notifyDataSetChanged();
    }

    public void updateLessons(List<Lesson> lessons) {
        this.lessons = new ArrayList<>(lessons);
        notifyDataSetChanged();
    }

    /**
     * Like the two setters below, this does not call notifyDataSetChanged, so the header keeps its
     * old content until the adapter is refreshed.
     */
    public void setFormattedTeachTimes(List<String> formattedTeachTimes) {
        this.formattedTeachTimes = formattedTeachTimes;
    }

    public void setLessonTimeStamps(List<String> lessonTimeStamps) {
        this.lessonTimeStamps = lessonTimeStamps;
    }

    public void setClassroom(Classroom classroom) {
        this.classroom = classroom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.header_change_course_detail, parent, false));
        }
        return new LessonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reverse_course, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no course set yet, the header holder is left as inflated or as it was last bound.
        if (position == 0) {
            if (course != null) {
                bindHeader((HeaderViewHolder) holder);
            }
        } else {
            // Positions are shifted by one for the header, so position 3 shows the lesson at index
            // 2.
            bindLesson((LessonViewHolder) holder, lessons.get(position - 1));
        }
    }

    /**
     * Requires course to be set whenever the student has not picked a classroom.
     */
    private Classroom currentClassroom() {
        return classroom != null ? classroom : course.getClassroom();
    }

    private List<String> currentTimeStamps() {
        return lessonTimeStamps != null ? lessonTimeStamps : course.getTeachAt();
    }

    private void bindHeader(HeaderViewHolder holder) {
        // Without a teacher, the photo, name and chat tap are left as they were.
        if (course.getTeacher() != null) {
            Glide.with(context)
                    .load(course.getTeacher().getImgUrl())
                    .placeholder(R.drawable.ic_teacher_default_icon)
                    .crossFade()
                    .into(holder.faviconView);
            holder.nameView.setText(LessonUtils.truncate(course.getTeacher().getName(), 4) + "老师");
            holder.startChatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The teacher is read from the course field when tapped, not when bound.
                    PhoneCallHelper.callTeacher(context, course.getTeacher().getPhoneNumber(), course.getTeacher().getId());
                }
            });
        }
        holder.gradeSubjectView.setText(course.getSubject() == null ? "" : course.getSubject().getName());
        holder.stateText.setText(course.getAttribute());
        // Status "3" is a refused request, which shows red state text plus the reason and its
        // refusal date; any other status hides the reason block.
        boolean refused = "3".equals(course.getStatus());
        holder.stateText.setTextColor(context.getResources().getColor(refused ? R.color.warning_red : R.color.c1_2));
        if (refused) {
            holder.refuseReasonContainer.setVisibility(View.VISIBLE);
            holder.refuseReasonTitle.setLineTitleData("拒绝原因", "", TimeUtils.formatDate(course.getRefuseAt()), false);
            holder.refuseReasonText.setText(course.getReason());
        } else {
            holder.refuseReasonContainer.setVisibility(View.GONE);
        }
        holder.contentTitle.setLineTitleData("调课内容", "", TimeUtils.formatDate(course.getApplyAt()), false);
        holder.lessonCountNum.setText(course.getLessonCount());
        // One time per line: for example, two stamps give two formatted lines joined by a newline.
        holder.timesText.setText(LessonUtils.join(teachTimeTexts(), "\n"));
        // Only a pending request can still be changed by the student.
        holder.editDateButton.setVisibility("1".equals(course.getStatus()) ? View.VISIBLE : View.GONE);
        // The listener is read on each tap, so it may be set after binding; with none set, the tap
        // does nothing.
        holder.editDateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onEditCourseListener != null) {
                    // Passes the times and classroom currently in effect, overrides included, so a
                    // new edit starts from the last choice.
                    onEditCourseListener.onEditCourse(currentTimeStamps(), currentClassroom());
                }
            }
        });
        // Shows the classroom together with the student's saved address, read from preferences on
        // each bind.
        holder.addressView.setViewDataAtStudent(currentClassroom(), AppPreferences.getStudentAddress(context), null);
        holder.addressView.setInnerStyle();
    }

    /**
     * Returns the preformatted times when the screen has set them. Otherwise it formats each raw
     * stamp, taken from the student's edit or from the course, and returns an empty list when
     * there are none.
     */
    private List<String> teachTimeTexts() {
        if (formattedTeachTimes != null) {
            return formattedTeachTimes;
        }
        List<String> texts = new ArrayList<>();
        List<String> stamps = currentTimeStamps();
        if (stamps != null) {
            for (String stamp : stamps) {
                texts.add(TimeUtils.formatDateTime(stamp));
            }
        }
        return texts;
    }

    private void bindLesson(LessonViewHolder holder, Lesson lesson) {
        // Month and day go into separate views, with a slash after the day, and the time range
        // runs from the teach time to the break time.
        holder.monthOfDateText.setText(TimeUtils.getMonth(lesson.getTeachAt()));
        holder.dayOfDateText.setText(TimeUtils.getDay(lesson.getTeachAt()) + "/");
        holder.detailDate.setText(TimeUtils.formatTimeRange(lesson.getTeachAt(), lesson.getBreakAt()));
        // Shows the lesson's own classroom, else the course's classroom, and blank text when
        // neither exists.
        Classroom lessonClassroom = lesson.getClassroom() != null ? lesson.getClassroom() : course.getClassroom();
        holder.schoolNameText.setText(lessonClassroom == null ? "" : lessonClassroom.getName());
    }

    @Override
    public int getItemCount() {
        // There is always a header row, so a course with 5 lessons gives 6 rows, and no lessons
        // gives 1 row.
        return lessons == null ? 1 : lessons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER : NORMAL_ITEM;
    }

    /**
     * Called by the header's edit button with the time stamps and classroom in effect.
     */
    public interface OnEditCourseListener {
        void onEditCourse(List<String> dateTimeList, Classroom classroom);
    }

    /**
     * Holds the header's views, looked up once each time a header is inflated.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ImageView faviconView;
        final TextView gradeSubjectView;
        final TextView nameView;
        final TextView stateText;
        final ImageView startChatIcon;
        final LinearLayout refuseReasonContainer;
        final BoardTitleView refuseReasonTitle;
        final TextView refuseReasonText;
        final BoardTitleView contentTitle;
        final TextView lessonCountNum;
        final TextView timesText;
        final ImageView editDateButton;
        final SchoolAddressView addressView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            faviconView = (ImageView) itemView.findViewById(R.id.reverse_favicon_view);
            gradeSubjectView = (TextView) itemView.findViewById(R.id.grade_subject_view);
            nameView = (TextView) itemView.findViewById(R.id.name_view);
            stateText = (TextView) itemView.findViewById(R.id.state_text);
            startChatIcon = (ImageView) itemView.findViewById(R.id.start_chat_icon);
            refuseReasonContainer = (LinearLayout) itemView.findViewById(R.id.refuse_reason_container);
            refuseReasonTitle = (BoardTitleView) itemView.findViewById(R.id.refuse_reason_title);
            refuseReasonText = (TextView) itemView.findViewById(R.id.refuse_reason_text);
            contentTitle = (BoardTitleView) itemView.findViewById(R.id.change_course_content_title);
            lessonCountNum = (TextView) itemView.findViewById(R.id.lesson_count_num);
            timesText = (TextView) itemView.findViewById(R.id.change_course_times_text);
            editDateButton = (ImageView) itemView.findViewById(R.id.edit_date_button);
            addressView = (SchoolAddressView) itemView.findViewById(R.id.address_view);
        }
    }

    static class LessonViewHolder extends RecyclerView.ViewHolder {
        final TextView dayOfDateText;
        final TextView monthOfDateText;
        final TextView detailDate;
        final TextView schoolNameText;

        LessonViewHolder(View itemView) {
            super(itemView);
            dayOfDateText = (TextView) itemView.findViewById(R.id.day_of_date_text);
            monthOfDateText = (TextView) itemView.findViewById(R.id.month_of_date_text);
            detailDate = (TextView) itemView.findViewById(R.id.detail_date);
            schoolNameText = (TextView) itemView.findViewById(R.id.school_name_text);
        }
    }
}
