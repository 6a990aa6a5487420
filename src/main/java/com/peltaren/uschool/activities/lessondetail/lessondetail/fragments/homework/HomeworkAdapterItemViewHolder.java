/*
 * Displays one homework row and decides what tapping it opens. bind first fills the date, time,
 * message, status and evaluation views from the Homework. It then installs a click listener chosen
 * by the same two properties, completion status and provide type. The listeners made here keep a
 * reference to the holder and read its activity when clicked. The two static helpers start the
 * picture detail screen and the report screen from a holder's activity.
 */
package com.peltaren.uschool.activities.lessondetail.lessondetail.fragments.homework;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.activtiy.basemodule.base.BaseActivity2;
import com.zennotor.common.model.Homework;
import com.zennotor.common.utils.TimeUtils;
import com.zennotor.common.widget.EvaluateTagView;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.lessondetail.lessondetail.LessonDetailActivity;
import com.peltaren.uschool.activities.picturehomeworkdetail.PictureHomeworkDetailActivity;
import com.peltaren.uschool.activities.report.PracticeAndHomeworkReportActivity;

class HomeworkAdapterItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.homework_create_time)
    TextView homeworkCreateTime;
    @BindView(R.id.homework_status)
    TextView homeworkStatus;
    @BindView(R.id.homework_create_date)
    TextView homeworkCreateDate;
    @BindView(R.id.homework_msg)
    TextView homeworkMsg;
    @BindView(R.id.homework_teacher_comment)
    TextView homeworkTeacherComment;
    @BindView(R.id.homework_evaluate_area_ll)
    ViewGroup homeworkEvaluateAreaLl;
    @BindView(R.id.homework_answer_evaluate_tag_ll)
    EvaluateTagView homeworkAnswerEvaluateTagLl;
    /**
     * 根布局
     */
    View rootView;
    /**
     * activity
     */
    Activity activity;
    /**
     * 宿主
     */
    BaseActivity2 host;


    /**
     * 绑定
     *
     * @param homework
     */
    public void bind(Homework homework) {
        // Both steps run on every bind because the holder is reused for other rows.
        fillFields(homework);
        setClickListener(host, homework);
    }

    /**
     * 填充数据
     *
     * @param homework
     */
    private void fillFields(Homework homework) {
        String date = TimeUtils.formatDate(homework.getCreatedTime());
        homeworkCreateDate.setText(date);

        String time = TimeUtils.formatTime(homework.getCreatedTime());
        homeworkCreateTime.setText(time);

        // PHOTOGRAPH rows get a fixed label. Any other provide type shows the question count, so a
        // count of 5 gives 共5题.
        switch (homework.getProvideType()) {
            case PHOTOGRAPH:
                homeworkMsg.setText("拍照答题");
                break;
            default:
                homeworkMsg.setText(String.format("共%d题", homework.getQuestionAmount()));
                break;
        }

        // Only DONE and NOT_DONE have a case below, so only those two statuses set the color and
        // the evaluation area.
        homeworkStatus.setText(homework.getCompleteStatus().statusName);
        switch (homework.getCompleteStatus()) {
            case DONE:
                homeworkStatus.setTextColor(activity.getResources().getColor(R.color.c1_1));
                // TextUtils.isEmpty treats a null comment as missing too.
                if (TextUtils.isEmpty(homework.getTeacherEvaluateMsg())) {
                    // 老师还没有评语 不显示评价
                    homeworkEvaluateAreaLl.setVisibility(View.GONE);
                } else {
                    // 老师有评语
                    homeworkEvaluateAreaLl.setVisibility(View.VISIBLE);
                    homeworkTeacherComment.setText(homework.getTeacherEvaluateMsg());
                    // Only photo answers show an evaluation tag. For other types the tag view is
                    // hidden explicitly, so a reused holder does not keep the tag from an earlier
                    // row.
                    switch (homework.getProvideType()) {
                        case PHOTOGRAPH:
                            homeworkAnswerEvaluateTagLl.setVisibility(View.VISIBLE);
                            homeworkAnswerEvaluateTagLl.setEvaluateTag(homework.getTeacherEvaluateTag());
                            break;
                        default:
                            homeworkAnswerEvaluateTagLl.setVisibility(View.GONE);
                            break;
                    }
                }
                break;
            case NOT_DONE:
                homeworkStatus.setTextColor(activity.getResources().getColor(R.color.c1_2));
                // Hidden explicitly because a reused holder may have shown an evaluation for a
                // DONE row.
                homeworkEvaluateAreaLl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 设置点击事件
     *
     * @param host
     * @param homework
     */
    private void setClickListener(BaseActivity2 host, Homework homework) {
        // The host activity must be a LessonDetailActivity, or this cast throws. Only the practice
        // listener receives the cast reference.
        LessonDetailActivity activity = (LessonDetailActivity) this.activity;
        // The title is the same formatted creation date the row shows, followed by 作业.
        String title = TimeUtils.formatDate(homework.getCreatedTime()) + "作业";
        // The new listener replaces any listener set for an earlier row. The host parameter holds
        // the same object as the field, since bind passes the field.
        switch (homework.getCompleteStatus()) {
            case DONE:
                switch (homework.getProvideType()) {
                    case PHOTOGRAPH:
                        rootView.setOnClickListener(
                                // 显示图片
                                HomeworkItemClickListener.create(this, title, homework)
                        );
                        break;
                    default:
                        rootView.setOnClickListener(
                                // 查看报告
                                HomeworkItemActionListener.create(this, homework, title)
                        );
                }
                break;
            case NOT_DONE:
                switch (homework.getProvideType()) {
                    case PHOTOGRAPH:
                        rootView.setOnClickListener(
                                // 拍照答题
                                HomeworkImageAnswerClickListener.create(this, homework, title)
                        );
                        break;
                    default:
                        rootView.setOnClickListener(
                                // 去做题
                                HomeworkPracticeClickListener.create(activity, homework, title, host)
                        );
                        break;
                }
                break;
        }
    }

    /**
     * 构造
     *
     * @param host
     * @param rootView
     */
    public HomeworkAdapterItemViewHolder(BaseActivity2 host, View rootView) {
        super(rootView);
        // Must run before any bind, because it fills the @BindView fields that fillFields writes
        // to.
        ButterKnife.bind(this, rootView);
        // Read once here and used for colors in fillFields and for starting screens from the
        // listeners.
        this.activity = host.getViewHelper().getActivity();
        this.host = host;
        this.rootView = rootView;
    }

    /**
     * Starts PictureHomeworkDetailActivity from the holder's activity, with the title followed by
     * the homework id.
     */
    static void showPictureHomework(HomeworkAdapterItemViewHolder holder, String title, Homework homework, View view) {
        PictureHomeworkDetailActivity.start(holder.activity, title, homework.getId());
    }

    /**
     * Starts the lesson homework report. This call takes the id before the title, the reverse of
     * the picture detail call.
     */
    static void showHomeworkReport(HomeworkAdapterItemViewHolder holder, Homework homework, String title, View view) {
        PracticeAndHomeworkReportActivity.startLessonHomeworkReport(holder.activity, homework.getId(), title);
    }
}
