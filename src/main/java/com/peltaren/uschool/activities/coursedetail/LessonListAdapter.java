/*
 * Feeds a RecyclerView showing one course. Position 0 is a header with the course card, hour
 * totals, to-do events and up to two highlighted lessons, and each later position is one entry of
 * the lessons list. updateData, addLessons and removeTodoEvent change the shared fields and call
 * notifyDataSetChanged; onBindViewHolder then reads those fields to fill the holders. Every lesson
 * card, in the header or in a row, is filled by pairing a LessonViewModel and its click listener
 * with a LessonItemViews bundle and passing both to LessonViewModel.bindView. Taps start other
 * activities, such as the teacher page, lesson detail or evaluation.
 */
package com.peltaren.uschool.activities.coursedetail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.Course;
import com.zennotor.common.model.Teacher;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.model.lesson.Lesson;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.viewmodel.coursedetail.LessonItemViews;
import com.zennotor.common.viewmodel.coursedetail.LessonViewModel;
import com.zennotor.common.viewmodel.coursedetail.TodoEventsViewModel;
import com.zennotor.common.viewmodel.coursedetail.UserCardViewModel;
import com.zennotor.common.widget.RoundCornerImageView;
import com.zennotor.common.widget.TimelineProgressView;
import com.zennotor.common.widget.TitleView;
import com.zennotor.common.widget.businesswidget.DoorPasswordView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.arrangecoursedetail.ArrangeCourseDetailActivity;
import com.peltaren.uschool.activities.editprofile.EditProfileActivity;
import com.peltaren.uschool.activities.evaluate.EvaluateActivity;
import com.peltaren.uschool.activities.lessondetail.changelessondetailactivity.ChangeLessonDetailActivity;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.teacherpage.TeacherPageActivity;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.utils.PhoneCallHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Untyped adapter: holders are cast by position in onBindViewHolder. getItemViewType and
 * onBindViewHolder must therefore agree that only position 0 is a CourseDetailHeader.
 */
public class LessonListAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes for the single header and for lesson rows. onCreateViewHolder treats any
     * value other than TYPE_HEADER as a row.
     */
    private final static int TYPE_HEADER = 100;
    private final static int TYPE_NORMAL = 101;

    /**
     * Used for inflating, image loading and starting activities. createLessonListener also casts
     * it to BaseActivity, so evaluation taps need an Activity of that type.
     */
    Context context;
    /**
     * Null until updateData supplies it. While it is null, bindHeader leaves every header view
     * untouched.
     */
    Course course;
    private List<TodoEvent> todoEvents;
    /**
     * Lesson shown in the header's first card, through the recent_todo_lesson_* views; may be
     * null.
     */
    private Lesson recentTodoLesson;
    /**
     * Lesson shown in the header's second card, through the lesson_item_* views; may be null.
     */
    private Lesson recentLesson;
    /**
     * Holds the caller's own list when one is given, so updateData and addLessons change that list
     * in place. It is never null after construction.
     */
    private List<Lesson> lessons;
    /**
     * Set by updateData. The contact button reads this teacher's phone number and id at tap time,
     * not at bind time.
     */
    Teacher teacher;
    /**
     * Rebuilt from course on every header bind. Its dial listener backs the assistant contact
     * button.
     */
    private UserCardViewModel userCard;

    public LessonListAdapter(Context context, List<Lesson> lessons) {
        this.context = context;
        this.lessons = lessons == null ? new ArrayList<Lesson>() : lessons;
    }

    /**
     * Header inflation uses header_course_detail and rows use item_lesson. Both holder
     * constructors bind their fields right away, so a layout lacking any bound id fails here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == TYPE_HEADER) {
            View container = LayoutInflater.from(context).inflate(R.layout.header_course_detail, parent, false);
            viewHolder = new CourseDetailHeader(container);
        } else {
            View container = LayoutInflater.from(context).inflate(R.layout.item_lesson, parent, false);
            viewHolder = new LessonViewHolder(container);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, whatever the data. With three lessons the types are
        // header, row, row, row.
        return position == 0 ? TYPE_HEADER : TYPE_NORMAL;
    }

    /**
     * Position 0 is cast to the header holder. Any other position is a row whose lesson is
     * lessons[position - 1].
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            bindHeader((CourseDetailHeader) holder);
        } else {
            bindLessonItem((LessonViewHolder) holder, position);
        }
    }

    private void bindHeader(CourseDetailHeader holder) {
        // Without a course nothing is bound, so the header keeps whatever its views already show.
        if (course != null) {
            // The all-lessons title shows only when rows follow. bindRecentLessons runs later and
            // may hide it again through showEmptyView, so this order decides which setting wins.
            if (lessons == null || lessons.size() == 0) {
                holder.allLessonTitleView.setVisibility(View.GONE);
            } else {
                holder.allLessonTitleView.setVisibility(View.VISIBLE);
            }
            bindProgress(holder.courseProgress);
            bindCourseInfo(holder);
            bindTodoEvents(holder);
            bindHours(holder);
            bindRecentLessons(holder);
        }
    }

    private void bindProgress(TimelineProgressView courseProgress) {
        courseProgress.setCurrentPosition(course.getProgress());
    }

    private void bindCourseInfo(CourseDetailHeader header) {
        // Recomputed on every bind so the card follows the latest course passed to updateData.
        userCard = UserCardViewModel.convertFromStudentCourse(course);

        Glide.with(context).load(userCard.getImageUrl())
                .placeholder(R.drawable.ic_teacher_default_icon)
                .crossFade()
                .into(header.faviconView);
        // The listener reads course when tapped, so it uses the course current at that moment. An
        // empty teacher id, whether null or "", makes the tap do nothing.
        header.faviconView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(course.getTeacher().getId())) {
                Intent intent = new Intent(context, TeacherPageActivity.class);
                intent.putExtra("teacher_id", course.getTeacher().getId());
                context.startActivity(intent);
            }
        });

        bindTopWarnTip(header);
        header.gradeSubjectView.setText(userCard.getTitle());
        header.courseStatusText.setText(userCard.getStatus());
        header.nameView.setText(userCard.getName());

        // The gender icon is always hidden, whatever the course data.
        header.genderView.setVisibility(View.GONE);

        header.courseHour.setText(userCard.getSubDescription());
        header.consultObjectText.setText(userCard.getConsultObject());

        // Uses the separate teacher field from updateData rather than course.getTeacher(), read
        // when the button is tapped.
        header.contactBtnView.setOnClickListener(v -> PhoneCallHelper.call(context, teacher.getPhoneNumber(), teacher.getId()));
        header.contactAssistantBtnView.setOnClickListener(userCard.getOnRightDialListener(context));
    }

    private void bindTopWarnTip(CourseDetailHeader header) {
        // The click handler is set even when the tip bar is hidden, and it opens profile editing.
        header.topWarnTip.setOnClickListener(v -> EditProfileActivity.start(context));
        // A null or empty tips string hides the bar; any other text shows it.
        if (TextUtils.isEmpty(course.getTips())) {
            header.topWarnTip.setVisibility(View.GONE);
        } else {
            header.topWarnTip.setVisibility(View.VISIBLE);
        }
    }

    private void bindHours(CourseDetailHeader holder) {
        holder.courseInfoLayout.setVisibility(View.VISIBLE);
        // Each total comes from the matching duration's getHours() string, which is set on the
        // view unchanged.
        holder.allHoursView.setText(course.getDuration().getHours());
        holder.leftHoursView.setText(course.getLeftDuration().getHours());
        holder.waitHoursView.setText(course.getWaitDuration().getHours());
        holder.usedHoursView.setText(course.getUsedDuration().getHours());
        String returnedHours = course.getReturnedDuration().getHours();
        // Only the exact string "0" hides the returned-hours row. For example, "2" shows the row
        // with that text, and "0.0" would also show it. getHours must not return null here.
        if (returnedHours.equals("0")) {
            holder.returnedHoursLayout.setVisibility(View.GONE);
        } else {
            holder.returnedHoursLayout.setVisibility(View.VISIBLE);
            holder.returnedHoursView.setText(returnedHours);
        }
    }

    private void bindTodoEvents(final CourseDetailHeader header) {
        // Cleared first because the header holder is rebound after each notifyDataSetChanged.
        // Without this, every rebind would append another copy of each event view.
        header.todoEventsLayout.removeAllViews();
        if (todoEvents != null) {
            for (final TodoEvent todoEvent : todoEvents) {
                // Null entries are skipped, so no view is made for them.
                if (todoEvent != null) {
                    View todoEventView = TodoEventsViewModel.createView(todoEvent, header.todoEventsLayout, context, new TodoEventsViewModel.OnTodoEventClickListener() {
                        @Override
                        public void onChangeLessonClick(String lessonId) {
                            // Each tap first posts the tapped event on the default EventBus, then
                            // opens change-lesson detail for the lesson id the callback gives.
                            EventBus.getDefault().post(todoEvent);
                            ChangeLessonDetailActivity.start(context, ChangeLessonDetailActivity.class, lessonId);
                        }

                        @Override
                        public void onArrangeCourseClick() {
                            EventBus.getDefault().post(todoEvent);
                            // The arrange-course screen takes its id from the event itself, not
                            // from the callback.
                            ArrangeCourseDetailActivity.start(context, todoEvent.getArrangeCourseId());
                        }
                    });
                    header.todoEventsLayout.addView(todoEventView);
                }
            }
        }
    }

    private void bindRecentLessons(CourseDetailHeader holder) {
        // The section title shows when at least one highlighted lesson exists. showEmptyView may
        // force it visible anyway.
        if (recentTodoLesson == null && recentLesson == null) {
            holder.recentLessonTitleView.setVisibility(View.GONE);
        } else {
            holder.recentLessonTitleView.setVisibility(View.VISIBLE);
        }

        // A complete schedule replaces both highlighted cards with the empty message, even when
        // recentTodoLesson or recentLesson is set.
        if (isScheduleComplete()) {
            showEmptyView(holder);
        } else {
            holder.emptyView.setVisibility(View.GONE);

            // The first card is filled from recentTodoLesson using the recent_todo_lesson_* views
            // and its own door-password view.
            if (recentTodoLesson != null) {
                LessonViewModel viewModel = new LessonViewModel(recentTodoLesson, createLessonListener(recentTodoLesson), null);
                LessonItemViews viewBinder = new LessonItemViews(holder.recentTodoLessonContainer,
                        holder.recentTodoLessonDate, holder.recentTodoLessonDayOfDateText, holder.recentTodoLessonMonthOfDateText,
                        holder.recentTodoLessonDetailDate, holder.recentTodoLessonHomeworkText, holder.recentTodoLessonStateText,
                        holder.recentTodoLessonSchoolAddressText, holder.recentTodoLessonSitNoText, holder.recentTodoLessonActionButton);
                viewBinder.doorPasswordView = holder.recentLessonDoorPasswordView;
                LessonViewModel.bindView(context, viewModel, viewBinder);
            } else {
                // With no pending lesson, the first card's frame is hidden.
                holder.recentTodoLessonContainer.setVisibility(View.GONE);
            }

            if (recentLesson != null) {
                // The second card is made visible explicitly, since showEmptyView or a null
                // recentLesson may have hidden it in an earlier bind.
                holder.recentLessonContainer.setVisibility(View.VISIBLE);
                LessonViewModel viewModel = new LessonViewModel(recentLesson, createLessonListener(recentLesson), null);
                LessonItemViews viewBinder = new LessonItemViews(holder.recentLessonContainer,
                        holder.lessonItemDate, holder.lessonItemDayOfDateText, holder.lessonItemMonthOfDateText,
                        holder.lessonItemDetailDate, holder.lessonItemHomeworkText, holder.lessonItemStateText,
                        holder.lessonItemSchoolAddressText, holder.lessonItemSitNoText, holder.lessonItemActionButton);
                viewBinder.doorPasswordView = holder.doorPasswordView;
                LessonViewModel.bindView(context, viewModel, viewBinder);
            } else {
                holder.recentLessonContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 总课时是否等于待用课时与退还课时之和
     *
     * @return true 总课时等于待用课时与退还课时之和
     */
    private boolean isScheduleComplete() {
        // Compares minutes, not hour strings. With duration 600, wait 480 and returned 120, the
        // sum is 600, so the result is true. With wait 420, the sum is 540 and the result is
        // false.
        return course.getDuration().getMinute() == course.getWaitDuration().getMinute() + course.getReturnedDuration().getMinute();
    }

    /**
     * Builds one listener per lesson, capturing that Lesson object; a new one is made on every
     * bind.
     */
    private LessonViewModel.OnLessonActionListener createLessonListener(final Lesson lesson) {
        return new LessonViewModel.OnLessonActionListener() {
            @Override
            public void onEvaluateClick() {
                // Before evaluation, the lesson gets its teacher, subject and grade from course.
                // This changes the same Lesson object the adapter holds. The grade enum is looked
                // up from course's grade and stage, each converted by LessonUtils.toInt.
                lesson.setTeacher(course.getTeacher());
                lesson.setSubject(course.getSubject());
                lesson.setGrade(Grade.getEnum(LessonUtils.toInt(course.getGrade()), LessonUtils.toInt(course.getStage())));
                // The cast needs the adapter to have been created with a BaseActivity. Any other
                // Context throws ClassCastException when this is tapped.
                EvaluateActivity.openEvaluate((BaseActivity) context, lesson.getLessonId());
            }

            @Override
            public void onLessonClick() {
                // A plain tap on a card opens lesson detail for that lesson's id.
                LessonDetailActivity.start(context, LessonDetailActivity.class, lesson.getLessonId());
            }
        };
    }

    /**
     * Sets every piece of the empty state together: the title and message are shown, while both
     * lesson cards, the all-lessons title and the split line are hidden.
     */
    private void showEmptyView(CourseDetailHeader holder) {
        holder.recentLessonTitleView.setVisibility(View.VISIBLE);
        holder.emptyView.setVisibility(View.VISIBLE);
        holder.emptyViewText.setText("您还没有约过课\n快去约课吧");
        holder.recentLessonContainer.setVisibility(View.GONE);
        holder.recentTodoLessonContainer.setVisibility(View.GONE);
        holder.allLessonTitleView.setVisibility(View.GONE);
        holder.splitView.setVisibility(View.GONE);
    }

    private void bindLessonItem(LessonViewHolder holder, int position) {
        // Row positions are shifted by one for the header: position 1 shows lessons[0], and
        // position 3 shows lessons[2].
        Lesson lesson = lessons.get(position - 1);
        // A null entry leaves the row's views as they already were.
        if (lesson != null) {
            LessonViewModel viewLessonModel = new LessonViewModel(lesson, createLessonListener(lesson), null);
            LessonItemViews viewBinder = new LessonItemViews(holder.recentLessonContainer,
                    holder.lessonDate, holder.lessonItemDayOfDateText, holder.lessonItemMonthOfDateText,
                    holder.lessonItemDetailDate, holder.lessonItemHomeworkText, holder.lessonItemStateText,
                    holder.lessonItemSchoolAddressText, holder.lessonItemSitNoText, holder.lessonItemActionButton);
            viewBinder.doorPasswordView = holder.doorPasswordView;
            LessonViewModel.bindView(context, viewLessonModel, viewBinder);
        }
    }

    @Override
    public int getItemCount() {
        // The header always takes one slot, so an empty list still gives one item and three
        // lessons give four.
        return lessons == null ? 1 : lessons.size() + 1;
    }

    public void updateData(Course course, List<TodoEvent> todoEvents, Lesson recentTodoLesson, Lesson recentLesson, List<Lesson> lessons, Teacher teacher) {
        this.course = course;
        this.todoEvents = todoEvents;
        this.recentTodoLesson = recentTodoLesson;
        this.recentLesson = recentLesson;
        this.lessons.clear();
        this.lessons.addAll(lessons);
        this.teacher = teacher;
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows. A null argument throws in addAll.
     */
    public void addLessons(List<Lesson> lessons) {
        this.lessons.addAll(lessons);
        notifyDataSetChanged();
    }

    public void removeTodoEvent(TodoEvent todoEvent) {
        if (todoEvents != null) {
            for (TodoEvent event : todoEvents) {
                // equals is called on each entry in turn, so entries before the match must not be
                // null.
                if (event.equals(todoEvent)) {
                    todoEvents.remove(event);
                    // Stopping right after remove keeps the for-each from advancing over the
                    // modified list, which can throw ConcurrentModificationException.
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holder for the single header row. Its package-private fields are filled by ButterKnife.bind
     * in the constructor and read by bindHeader and its helpers.
     */
    public class CourseDetailHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.top_warn_tip)
        LinearLayout topWarnTip;
        @BindView(R.id.course_progress)
        TimelineProgressView courseProgress;
        @BindView(R.id.favicon_view)
        RoundCornerImageView faviconView;
        @BindView(R.id.grade_subject_view)
        TextView gradeSubjectView;
        @BindView(R.id.course_status_text)
        TextView courseStatusText;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.gender_view)
        ImageView genderView;
        @BindView(R.id.course_hour)
        TextView courseHour;
        @BindView(R.id.consult_object_text)
        TextView consultObjectText;
        @BindView(R.id.contact_btn_view)
        LinearLayout contactBtnView;
        @BindView(R.id.contact_assistant_btn_view)
        LinearLayout contactAssistantBtnView;
        @BindView(R.id.todo_events_layout)
        LinearLayout todoEventsLayout;
        @BindView(R.id.all_hours_view)
        TextView allHoursView;
        @BindView(R.id.used_hours_view)
        TextView usedHoursView;
        @BindView(R.id.left_hours_view)
        TextView leftHoursView;
        @BindView(R.id.wait_hours_view)
        TextView waitHoursView;
        @BindView(R.id.returned_hours_view)
        TextView returnedHoursView;
        @BindView(R.id.returned_hours_layout)
        LinearLayout returnedHoursLayout;
        @BindView(R.id.course_info_layout)
        LinearLayout courseInfoLayout;
        @BindView(R.id.split_view)
        View splitView;
        @BindView(R.id.empty_view)
        LinearLayout emptyView;
        @BindView(R.id.empty_view_text)
        TextView emptyViewText;
        @BindView(R.id.recent_lesson_title_view)
        TitleView recentLessonTitleView;
        @BindView(R.id.recent_todo_lesson_date_layout)
        RelativeLayout recentTodoLessonDateLayout;
        @BindView(R.id.recent_todo_lesson_detail_date)
        TextView recentTodoLessonDetailDate;
        @BindView(R.id.recent_todo_lesson_homework_text)
        TextView recentTodoLessonHomeworkText;
        @BindView(R.id.recent_todo_lesson_state_text)
        TextView recentTodoLessonStateText;
        @BindView(R.id.recent_todo_lesson_action_button)
        TextView recentTodoLessonActionButton;
        @BindView(R.id.recent_todo_lesson_school_address_text)
        TextView recentTodoLessonSchoolAddressText;
        @BindView(R.id.recent_todo_lesson_sit)
        TextView recentTodoLessonSit;
        @BindView(R.id.recent_todo_lesson_sit_no_text)
        TextView recentTodoLessonSitNoText;
        @BindView(R.id.recent_todo_lesson)
        RelativeLayout recentTodoLesson;
        @BindView(R.id.recent_todo_lesson_day_of_date_text)
        TextView recentTodoLessonDayOfDateText;
        @BindView(R.id.recent_todo_lesson_month_of_date_text)
        TextView recentTodoLessonMonthOfDateText;
        @BindView(R.id.recent_todo_lesson_date)
        RelativeLayout recentTodoLessonDate;
        @BindView(R.id.recent_todo_lesson_container)
        FrameLayout recentTodoLessonContainer;
        @BindView(R.id.lesson_item_date_layout)
        RelativeLayout lessonItemDateLayout;
        @BindView(R.id.lesson_item_detail_date)
        TextView lessonItemDetailDate;
        @BindView(R.id.lesson_item_homework_text)
        TextView lessonItemHomeworkText;
        @BindView(R.id.lesson_item_state_text)
        TextView lessonItemStateText;
        @BindView(R.id.lesson_item_action_button)
        TextView lessonItemActionButton;
        @BindView(R.id.lesson_item_school_address_text)
        TextView lessonItemSchoolAddressText;
        @BindView(R.id.lesson_item_sit)
        TextView lessonItemSit;
        @BindView(R.id.lesson_item_sit_no_text)
        TextView lessonItemSitNoText;
        @BindView(R.id.lesson_item)
        RelativeLayout lessonItem;
        @BindView(R.id.lesson_item_day_of_date_text)
        TextView lessonItemDayOfDateText;
        @BindView(R.id.lesson_item_month_of_date_text)
        TextView lessonItemMonthOfDateText;
        @BindView(R.id.lesson_item_date)
        RelativeLayout lessonItemDate;
        @BindView(R.id.recent_lesson_container)
        FrameLayout recentLessonContainer;
        @BindView(R.id.all_lesson_title_view)
        TitleView allLessonTitleView;
        @BindView(R.id.recent_lesson_door_password_view)
        DoorPasswordView recentLessonDoorPasswordView;
        @BindView(R.id.door_password_view)
        DoorPasswordView doorPasswordView;

        public CourseDetailHeader(View itemView) {
            super(itemView);
            // Binding in the constructor means every field is ready before onBindViewHolder first
            // runs for this holder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one lesson row. Its lessonDate field carries the lesson_item_date block that the
     * adapter hands to LessonItemViews.
     */
    public class LessonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lesson_item_detail_date)
        TextView lessonItemDetailDate;
        @BindView(R.id.lesson_item_homework_text)
        TextView lessonItemHomeworkText;
        @BindView(R.id.lesson_item_date)
        RelativeLayout lessonDate;
        @BindView(R.id.lesson_item_state_text)
        TextView lessonItemStateText;
        @BindView(R.id.lesson_item_action_button)
        TextView lessonItemActionButton;
        @BindView(R.id.lesson_item_school_address_text)
        TextView lessonItemSchoolAddressText;
        @BindView(R.id.lesson_item_sit_no_text)
        TextView lessonItemSitNoText;
        @BindView(R.id.lesson_item_day_of_date_text)
        TextView lessonItemDayOfDateText;
        @BindView(R.id.lesson_item_month_of_date_text)
        TextView lessonItemMonthOfDateText;
        @BindView(R.id.recent_lesson_container)
        FrameLayout recentLessonContainer;
        @BindView(R.id.door_password_view)
        DoorPasswordView doorPasswordView;

        public LessonViewHolder(View itemView) {
            super(itemView);
            // Fields are bound here, once per created holder, and reused each time the row is
            // rebound to another lesson.
            ButterKnife.bind(this, itemView);
        }
    }
}
