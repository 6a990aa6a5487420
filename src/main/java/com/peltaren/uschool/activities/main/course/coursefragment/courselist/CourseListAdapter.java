/*
 * Shows a list of courses in a RecyclerView and turns taps on each row into screen changes.
 * onCreateViewHolder inflates one row layout and binds its views into a ViewHolder.
 * onBindViewHolder then fills those views from the Course at that position: teacher picture, hour
 * counts, status text and colour, teacher name, next lesson time, and up to two operation buttons.
 * Each action button stores its operation name as a tag. A tap reads that tag and sends it to
 * handleButtonAction, which opens the teacher page, the scheduling screen, or a dialog shown when
 * too few hours are left. The adapter, its listeners and the dialog all read the same shared
 * courses list by position.
 */
package com.peltaren.uschool.activities.main.course.coursefragment.courselist;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Operation;
import com.zennotor.common.utils.ImageLoader;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.RoundCornerImageView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrange.ArrangeActivity;
import com.peltaren.uschool.activities.coursedetail.CourseDetailActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseListAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;

    /**
     * The list object handed to the constructor is stored as is, so row count and clicks follow
     * whatever that list holds at the time they run.
     */
    private List<Course> courses;

    /**
     * Used as the context for inflation, image loading, starting other screens, analytics events
     * and the dialog.
     */
    private BaseActivity activity;

    public CourseListAdapter(BaseActivity activity, List<Course> courses) {
        this.courses = courses;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_course, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The listener keeps the bind-time position and looks the course up again only when
        // clicked, so it opens whatever course is in the list at that index then.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseDetailActivity.start(activity, courses.get(position).getCourseId());
            }
        });

        // Only the last row shows the bottom divider: with 5 courses, position 4 gets VISIBLE and
        // positions 0 to 3 get GONE.
        int splitLineBottomViewVisibility = courses.size() - 1 == position ? View.VISIBLE
                : View.GONE;
        viewHolder.splitLineBottomView.setVisibility(splitLineBottomViewVisibility);

        Course course = courses.get(position);

        // Requests an 80 by 80 version of the teacher picture, and shows the default teacher icon
        // both while it loads and if loading fails.
        Glide.with(activity)
                .load(ImageLoader.buildImageUrl(activity, course.getTeacher().getImgUrl(), 80, 80))
                .placeholder(R.drawable.ic_teacher_default_icon)
                .error(R.drawable.ic_teacher_default_icon)
                .crossFade()
                .into(viewHolder.teacherIcon);
        viewHolder.leftDurationView.setText(course.getLeftDuration().getHours());
        viewHolder.waitDurationView.setText(course.getWaitDuration().getHours());
        // The total hours are shown wrapped in a "共 … 课时" label, for example 共20课时.
        viewHolder.durationView.setText("共" + course.getDuration().getHours() + "课时");
        viewHolder.courseTypeView.setText(course.getCourseStatus());
        // The status string sets the text and also chooses its colour, so the same string is used
        // twice.
        viewHolder.courseTypeView.setTextColor(statusColor(course.getCourseStatus()));
        viewHolder.courseGradeView.setText(course.getTeacher().getCourseName());
        viewHolder.courseTeacherNameView.setText(formatTeacherName(course.getTeacher().getName
                (), course.getTeacher().getPhoneNumber()));
        viewHolder.waitingForSomeoneConfirmView.setText(course.getCourseToDoEvent());
        viewHolder.lessonTimeView.setText(formatLessonTime(course.getNextDate()));

        bindOperationButtons(viewHolder, course);
        bindButtonClicks(viewHolder, position);
    }

    /**
     * Maps a status string to a text colour: the two finished states shown here are gray, and
     * every other status is blue. The status must be non-null, since switching on a null String
     * throws.
     */
    private int statusColor(String status) {
        int color;
        switch (status) {
            case "已退课":
            case "已完成":
                color = 0xFF999999;
                break;
            default:
                color = 0xFF25ADFF;
        }

        return color;
    }

    /**
     * A row shows at most two action buttons. Each button's tag holds the operation name that
     * handleButtonAction switches on, and its text holds the title. Lists of more than two
     * operations show only the first two.
     */
    private void bindOperationButtons(ViewHolder viewHolder, Course course) {
        // The operations list must be non-null, because its size is read straight away.
        ArrayList<Operation> operations = course.getOperations();
        switch (operations.size()) {
            case 0:
                viewHolder.courseButtonOneView.setVisibility(View.GONE);
                viewHolder.courseButtonTwoView.setVisibility(View.GONE);
                break;
            case 1:
                // With one operation the second button is hidden, and its tag from an earlier bind
                // of this reused holder stays in place but cannot be tapped.
                viewHolder.courseButtonOneView.setVisibility(View.VISIBLE);
                viewHolder.courseButtonTwoView.setVisibility(View.GONE);
                viewHolder.courseButtonOneView.setText(operations.get(0).getTitle());
                viewHolder.courseButtonOneView.setTag(operations.get(0).getName());
                break;
            case 2:
            default:
                viewHolder.courseButtonOneView.setVisibility(View.VISIBLE);
                viewHolder.courseButtonOneView.setText(operations.get(0).getTitle());
                viewHolder.courseButtonOneView.setTag(operations.get(0).getName());
                viewHolder.courseButtonTwoView.setVisibility(View.VISIBLE);
                viewHolder.courseButtonTwoView.setText(operations.get(1).getTitle());
                viewHolder.courseButtonTwoView.setTag(operations.get(1).getName());
                break;
        }
    }

    /**
     * When the name is empty and the phone number has more than 8 characters, the characters from
     * index 8 onward are shown, so "12345678901" gives "901". Otherwise the name gets the "老师"
     * suffix and is capped at 8 characters: "ABCDEFGH" becomes "ABCDEFGH老师" (10 characters) and is
     * cut to "ABCDEFG…".
     */
    private String formatTeacherName(String name, String phoneNumber) {
        String teacherName;
        if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(phoneNumber) && phoneNumber.length()
                > 8) {
            teacherName = phoneNumber.substring(8, phoneNumber.length());
        } else {
            teacherName = name + "老师";
            if (teacherName.length() > 8) {
                teacherName = teacherName.substring(0, 7) + "…";
            }
        }
        return teacherName;
    }

    /**
     * Listeners are set again on every bind, so a reused holder always acts on its newest
     * position. The button tags are read only at click time, which keeps them in step with
     * bindOperationButtons.
     */
    private void bindButtonClicks(final ViewHolder holder, final int position) {
        holder.courseButtonOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = (String) holder.courseButtonOneView.getTag();
                handleButtonAction(action, position);
            }
        });
        holder.courseButtonTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String action = (String) holder.courseButtonTwoView.getTag();
                handleButtonAction(action, position);
            }
        });
        holder.outLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the inner layout opens the same detail screen as tapping the whole row,
                // and it also records an analytics event.
                CourseDetailActivity.start(activity, courses.get(position).getCourseId()
                );
                MobclickAgent.onEvent(activity, "16024");
            }
        });
    }

    /**
     * "rebuy" opens the teacher page with the teacher, grade, stage and subject ids, each turned
     * into a string. "reserve" opens scheduling only when at least 2 hours are left, and shows the
     * renewal dialog otherwise. "comment" and any unknown name do nothing.
     */
    private void handleButtonAction(String action, int position) {
        switch (action) {
            case "rebuy":
                TeacherPageActivity.start(activity, courses.get(position).getTeacher().getId(),
                        courses.get(position).getGradeModel().getGrade().gradeId + "", courses.get
                                (position).getGradeModel().getGrade().stageId + ""
                        , courses.get(position).getSubject().getId() + "");
                MobclickAgent.onEvent(activity, "16025");
                break;
            case "reserve":
                if (hasEnoughHours(position)) {
                    ArrangeActivity.start(activity, courses.get(position).getCourseId(), 2);
                } else {
                    showInsufficientHoursDialog(position);
                }
                // The reserve event is logged whichever branch ran above, including when the
                // dialog was shown instead.
                MobclickAgent.onEvent(activity, "16026");
                break;
            case "comment":
                //remained blank
                break;
            default:
                break;
        }
    }

    /**
     * The first button ("取消") has no listener, so it only closes the dialog. The second ("续课")
     * opens the teacher page with the same four ids that the "rebuy" action passes.
     */
    private void showInsufficientHoursDialog(final int position) {
        ConfirmDialog.create(activity,
                "每次课最少为2小时\n你的可约课时不足\n如需继续约课，请先续购课程",
                "取消", "续课",
                null, new ConfirmDialog.OnSecondButtonClickListener() {
                    @Override
                    public void onSecondClick() {
                        String teacherId = courses.get(position).getTeacher().getId();
                        String gradeId = courses.get(position).getGradeModel().getGrade().gradeId +
                                "";
                        String stageId = courses.get(position).getGradeModel().getGrade().stageId +
                                "";
                        String subjectId = courses.get(position).getSubject().getId() + "";
                        TeacherPageActivity.start(activity, teacherId, gradeId, stageId, subjectId);
                    }
                });
    }

    /**
     * Parses the wait-hours text as a float and requires at least 2, the length of one lesson:
     * "1.5" gives false and leads to the dialog, while "2" gives true.
     */
    private boolean hasEnoughHours(int position){
        float waitHours = MessageFormatter.toFloat(courses.get(position).getWaitDuration().getHours());
        if (waitHours >= 2){
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the shared list, so changes to it show only after the
        // RecyclerView is told to refresh.
        return courses.size();
    }

    /**
     * 格式化下一节：时间（2小时）eg: 下节 12月14日 13:30-15:30
     */
    public String formatLessonTime(String startTime) {
        // A course with no next date shows an empty lesson-time line.
        if (startTime == null) {
            return "";
        }
        // The text must be a whole number of epoch milliseconds; anything else throws
        // NumberFormatException here.
        long startMillis = Long.valueOf(startTime).longValue();
        // Every lesson is taken to last 2 hours, that is 7,200,000 ms after the start.
        long endTime = startMillis + 2 * 60 * 60 * 1000;
        StringBuilder sb = new StringBuilder();
        // Formats in the device's default time zone and locale. A start at 13:30 on 14 December
        // gives "下节  12月14日  13:30", and the second pattern then adds "-15:30".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("下节  M月d日  HH:mm");
        sb.append(simpleDateFormat.format(startMillis));
        simpleDateFormat.applyPattern("-HH:mm");
        sb.append(simpleDateFormat.format(endTime));

        return sb.toString();
    }

    /**
     * Holds the views of one row, filled by name through the matching binding class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.split_line_top_view)
        View splitLineTopView;
        @BindView(R.id.wait_duration_view)
        TextView waitDurationView;
        @BindView(R.id.left_duration_view)
        TextView leftDurationView;
        @BindView(R.id.course_type_view)
        TextView courseTypeView;
        @BindView(R.id.teacher_icon)
        RoundCornerImageView teacherIcon;
        @BindView(R.id.course_grade_view)
        TextView courseGradeView;
        @BindView(R.id.course_teacher_name_view)
        TextView courseTeacherNameView;
        @BindView(R.id.duration_view)
        TextView durationView;
        @BindView(R.id.waiting_for_someone_confirm_view)
        TextView waitingForSomeoneConfirmView;
        @BindView(R.id.lesson_time_view)
        TextView lessonTimeView;
        @BindView(R.id.course_button_one_view)
        Button courseButtonOneView;
        @BindView(R.id.course_button_two_view)
        Button courseButtonTwoView;
        @BindView(R.id.split_line_bottom_view)
        View splitLineBottomView;
        @BindView(R.id.next_course_date_view)
        View nextCourseDateView;
        @BindView(R.id.student_sex)
        ImageView sexView;
        @BindView(R.id.split_line_medium)
        View splitLineMedium;
        @BindView(R.id.out_layout)
        LinearLayout outLayout;

        public ViewHolder(View view) {
            super(view);
            // Must run in the constructor, so every annotated field is set before onBindViewHolder
            // uses it.
            ButterKnife.bind(this, view);
        }
    }
}
