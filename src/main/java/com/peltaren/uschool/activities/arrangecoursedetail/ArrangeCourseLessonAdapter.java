/*
 * Feeds a RecyclerView one header row describing the arranged course, followed by one row per
 * lesson. Position 0 is always the header, and position n shows lessons[n-1]. updateCourse
 * replaces the course and the lessons together and then refreshes every row. The header reads
 * teacher, status, refusal, booking and classroom data from the course, and the status strings
 * decide which blocks are shown. Lesson rows also read the course's classroom name, so a course
 * must be set before any lesson row binds.
 */
package com.peltaren.uschool.activities.arrangecoursedetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.ArrangingCourse;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.BoardTitleView;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.utils.AppPreferences;
import com.peltaren.uschool.utils.PhoneCallHelper;

import java.util.List;

public class ArrangeCourseLessonAdapter extends RecyclerView.Adapter {

    /**
     * View type ids. Only HEADER is tested, so any other value inflates a lesson row.
     */
    private static final int NORMAL_ITEM = 101;

    private static final int HEADER = 100;

    Context context;

    ArrangingCourse course;

    /**
     * May be null. getItemCount then reports only the header row.
     */
    private List<Lesson> lessons;

    public ArrangeCourseLessonAdapter(Context context, List<Lesson> lessons) {
        this.context = context;
        this.lessons = lessons;
    }

    private EditTimeClickListener editTimeClickListener;

    public void setOnEditTimeClickListener(EditTimeClickListener listener) {
        this.editTimeClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Matches getItemViewType: the header layout for HEADER, the lesson row layout for
        // everything else.
        if (viewType == HEADER) {
            View headView = LayoutInflater.from(context).inflate(R.layout.header_arrange_course_detail, parent, false);
            holder = new HeaderViewHolder(headView);
        } else {
            View normalView = LayoutInflater.from(context).inflate(R.layout.item_reverse_course, parent, false);
            holder = new LessonViewHolder(normalView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Decided by position, as in getItemViewType, so the casts below match the holder created
        // for that type.
        if (position == 0) {
            bindHeader((HeaderViewHolder) holder);
        } else {
            // Offset by one for the header; for example, position 3 shows lessons.get(2).
            Lesson lesson = lessons.get(position - 1);
            bindLessonItem((LessonViewHolder) holder, lesson);
        }
    }

    private void bindLessonItem(LessonViewHolder holder, Lesson lesson) {
        holder.monthOfDateText.setText(TimeUtils.getMonth(lesson.getTeachAt()));
        // The day text gets a trailing "/", and the month is set in its own view.
        holder.dayOfDateText.setText(TimeUtils.getDay(lesson.getTeachAt()) + "/");
        holder.detailDate.setText(TimeUtils.formatTimeRange(lesson.getTeachAt(), lesson.getBreakAt()));
        // Every row shows the course's classroom name rather than anything from the lesson, so
        // this needs course to be non-null.
        String className = course.getClassroom().getName();
        holder.schoolNameText.setText(className);
    }

    private void bindHeader(HeaderViewHolder holder) {
        // With no course yet, as after construction, the header keeps its inflated defaults.
        if (course != null) {
            bindTeacherInfo(holder);
            bindRefuseReason(holder);
            bindApplyInfo(holder);
            bindAddress(holder);
        }
    }

    private void bindTeacherInfo(HeaderViewHolder holder) {
        Glide.with(context)
                .load(course.getTeacher().getImgUrl())
                .placeholder(R.drawable.ic_teacher_default_icon)
                .crossFade()
                .into(holder.reverseFaviconView);
        holder.gradeSubjectView.setText(course.getTeacher().getCourseName());
        // The teacher name is cut with LessonUtils.truncate(name, 4) before the fixed suffix is
        // added.
        holder.nameView.setText(LessonUtils.truncate(course.getTeacher().getName(), 4) + "老师");
        holder.stateText.setText(course.getAttribute());
        // Status "3" or "4" turns the state text warning red; any other status uses c1_2.
        if (isRefused()) {
            holder.stateText.setTextColor(context.getResources().getColor(R.color.warning_red));
        } else {
            holder.stateText.setTextColor(context.getResources().getColor(R.color.c1_2));
        }

        holder.startChatIcon.setVisibility(View.VISIBLE);
        // The listener reads course when clicked, so it dials the teacher of the course current at
        // click time.
        holder.startChatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneCallHelper.callTeacher(context, course.getTeacher().getPhoneNumber(), course.getTeacher().getId());
            }
        });
        // Only status "2" shows the tips container; any other status also clears its text.
        holder.topTipsContainer.setVisibility(isConfirmed() ? View.VISIBLE : View.GONE);
        holder.topTipsText.setText(isConfirmed() ? "约课成功，请准时前往社区学堂上课" : "");
        // The icon is shown only for status "1". These status checks call equals on getStatus(),
        // so a null status throws here.
        holder.topTipsIcon.setVisibility(!course.getStatus().equals("1") ? View.GONE : View.VISIBLE);
    }

    private boolean isConfirmed() {
        return course.getStatus().equals("2");
    }

    private boolean isRefused() {
        // Two status values count as refused and drive both the red state text and the refusal
        // block.
        return course.getStatus().equals("3") || course.getStatus().equals("4");
    }

    private void bindRefuseReason(HeaderViewHolder holder) {
        if (isRefused()) {
            holder.refuseReasonContainer.setVisibility(View.VISIBLE);
            // The refusal block's title row carries the refusal time, formatted by
            // TimeUtils.formatDate.
            holder.refuseReasonTitle.setLineTitleData("拒绝原因", "", TimeUtils.formatDate(course.getRefuseAt()), false);
            holder.refuseReasonText.setText(course.getReason());
        } else {
            holder.refuseReasonContainer.setVisibility(View.GONE);
        }
    }

    private void bindAddress(HeaderViewHolder holder) {
        // Combines the course classroom with the student address saved in AppPreferences; no third
        // value is passed.
        holder.addressView.setViewDataAtStudent(course.getClassroom(), AppPreferences.getStudentAddress(context), null);
        holder.addressView.setTag("10062");
        holder.addressView.setInnerStyle();
    }

    private void bindApplyInfo(HeaderViewHolder holder) {
        holder.changeCourseContentTitle.setLineTitleData("预约信息", "", TimeUtils.formatDate(course.getApplyAt()), false);
        holder.lessonHoursNum.setText(course.getDuration().getHours());
        holder.lessonCountNum.setText(course.getLessonCount());
    }

    @Override
    public int getItemCount() {
        // One header plus one row per lesson: null gives 1, and three lessons give 4.
        return lessons == null ? 1 : lessons.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? HEADER : NORMAL_ITEM;
    }

    public void updateCourse(ArrangingCourse course, List<Lesson> lessons) {
        this.course = course;
        this.lessons = lessons;
        // A full refresh, so the header and every lesson row are bound again.
        notifyDataSetChanged();
    }

    public interface EditTimeClickListener {
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reverse_favicon_view)
        RoundCornerImageView reverseFaviconView;
        @BindView(R.id.grade_subject_view)
        TextView gradeSubjectView;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.state_text)
        TextView stateText;
        @BindView(R.id.refuse_reason_title)
        BoardTitleView refuseReasonTitle;
        @BindView(R.id.refuse_reason_text)
        TextView refuseReasonText;
        @BindView(R.id.refuse_reason_container)
        LinearLayout refuseReasonContainer;
        @BindView(R.id.change_course_content_title)
        BoardTitleView changeCourseContentTitle;
        @BindView(R.id.lesson_hours_num)
        TextView lessonHoursNum;
        @BindView(R.id.edit_date_button)
        ImageView editDateButton;
        @BindView(R.id.lesson_count_num)
        TextView lessonCountNum;
        @BindView(R.id.address_view)
        SchoolAddressView addressView;
        @BindView(R.id.top_tips_text)
        TextView topTipsText;
        @BindView(R.id.top_tips_container)
        LinearLayout topTipsContainer;
        @BindView(R.id.start_chat_icon)
        ImageView startChatIcon;
        @BindView(R.id.top_tips_icon)
        View topTipsIcon;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields above through the matching ViewBinding class, so the
            // layout must contain every one of those ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.day_of_date_text)
        TextView dayOfDateText;
        @BindView(R.id.month_of_date_text)
        TextView monthOfDateText;
        @BindView(R.id.lesson_date_layout)
        RelativeLayout lessonDateLayout;
        @BindView(R.id.detail_date)
        TextView detailDate;
        @BindView(R.id.school_name_text)
        TextView schoolNameText;
        @BindView(R.id.recent_todo_lesson)
        RelativeLayout lessonItem;

        public LessonViewHolder(View itemView) {
            super(itemView);
            // Same binding step for the lesson row's six fields.
            ButterKnife.bind(this, itemView);
        }
    }
}
