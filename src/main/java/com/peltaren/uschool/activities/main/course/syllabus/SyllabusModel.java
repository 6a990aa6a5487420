/*
 * Fetches schedule data for the syllabus screen through background tasks and reports the results
 * to the presenter. Loading or refreshing the calendar first fetches the map of dates that have
 * lessons and stores it as markDateData. If the requested date's string is a key in that map, it
 * then fetches that date's lessons; otherwise it asks the presenter to load current lessons. The
 * load path reports an overall state (normal, empty or network error) and shows toasts. The
 * refresh path only switches the presenter to day mode when something fails. The calendar tasks
 * and the selected-day task call refreshCurrentLessons when they start and reloadAll when they
 * finish.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.content.Context;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.CurrentLesson;
import com.zennotor.ldf.calendar.model.CalendarDate;
import com.peltaren.uschool.R;
import com.peltaren.uschool.task.student.schedule.all.SyllabusResult;
import com.peltaren.uschool.task.student.schedule.all.SyllabusTask;
import com.peltaren.uschool.task.student.schedule.list.CurrentLessonResult;
import com.peltaren.uschool.task.student.schedule.list.CurrentLessonTask;
import com.peltaren.uschool.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用于处理课表界面需要的数据
 */
public class SyllabusModel implements SyllabusContract.Model {
    /**
     * State codes passed to presenter.onLessonStateLoaded after the initial calendar load.
     */
    public static final int SYLLABUS_NORMAL = 0;//正常显示课表界面
    public static final int SYLLABUS_NULL = 1;//课表为空
    public static final int SYLLABUS_NETERROR = 2;//显示网络出错提醒界面
    private CalendarDate today = new CalendarDate();//当前时间

    /**
     * Date-keyed map from the latest calendar fetch, replaced on every load or refresh. It is
     * looked up with CalendarDate.toString(), so its keys must use that same string form.
     */
    private HashMap<String, String> markDateData;
    private Context context;
    private SyllabusContract.LessonPresenter presenter;

    public SyllabusModel(Context context, SyllabusContract.LessonPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Initial load. On completion, reloadAll runs before the result is examined, whatever the
     * outcome.
     */
    @Override
    public void loadCalendarData(CalendarDate date) {
        TaskListener task = new TaskListener<SyllabusResult>() {
            @Override
            public void onTaskStart(TaskListener<SyllabusResult> t) {
                presenter.refreshCurrentLessons();
            }

            @Override
            public void onTaskComplete(TaskListener<SyllabusResult> t, SyllabusResult taskResult, Exception e) {
                presenter.reloadAll();
                onSyllabusTaskComplete(taskResult, e, date);
            }

            @Override
            public void onCancel() {
            }
        };
        new SyllabusTask(context, task).execute();
    }

    /**
     * Performs the same fetch as loadCalendarData but finishes through
     * onSyllabusTaskRefreshComplete. That path shows no toast, reports no overall state, and loads
     * a matching day with loadSelectedDayLessonListData.
     */
    @Override
    public void refreshCalendarData(CalendarDate date) {
        TaskListener task = new TaskListener<SyllabusResult>() {
            @Override
            public void onTaskStart(TaskListener<SyllabusResult> t) {
                presenter.refreshCurrentLessons();
            }

            @Override
            public void onTaskComplete(TaskListener<SyllabusResult> t, SyllabusResult taskResult, Exception e) {
                presenter.reloadAll();
                onSyllabusTaskRefreshComplete(taskResult, e, date);
            }

            @Override
            public void onCancel() {
            }
        };
        new SyllabusTask(context, task).execute();
    }

    private void onSyllabusTaskRefreshComplete(SyllabusResult taskResult, Exception e, CalendarDate date) {
        // Any error simply returns the presenter to day mode. A null result with no error does
        // nothing further.
        if (e != null) {
            presenter.onLoadStateChanged(SyllabusPresenter.MODE_DAY);
        } else {
            if (taskResult != null) {
                refreshMarkDateDataSuccess(taskResult, date);
            }
        }
    }

    /**
     * Example: if markDateData has a key equal to date.toString(), that day's lessons are fetched.
     * If the map is null, empty, or lacks the key, presenter.loadCurrentLessons runs instead.
     */
    private void refreshMarkDateDataSuccess(SyllabusResult result, CalendarDate date) {
        markDateData = result.convertToMarkDateHashMap();
        presenter.onLessonDatesLoaded(markDateData);
        if (markDateData != null && markDateData.size() > 0) {
            if (markDateData.containsKey(date.toString())) {
                loadSelectedDayLessonListData(date);
            } else {
                presenter.loadCurrentLessons();
            }
        } else {
            presenter.loadCurrentLessons();
        }
    }

    /**
     * A BusinessException's message is shown as a toast and the syllabus is reported as empty. Any
     * other exception is reported as a network error. On success, SYLLABUS_NORMAL is reported
     * before the dates are processed.
     */
    private void onSyllabusTaskComplete(SyllabusResult taskResult, Exception e, CalendarDate date) {
        if (e != null) {
            if (e instanceof BusinessException) {
                ToastUtils.showToast(context, e.getMessage());
                presenter.onLessonStateLoaded(SYLLABUS_NULL);
            } else {
                presenter.onLessonStateLoaded(SYLLABUS_NETERROR);
            }
        } else {
            if (taskResult != null) {
                presenter.onLessonStateLoaded(SYLLABUS_NORMAL);
                loadMarkDateDataSuccess(taskResult, date);
            }
        }
    }

    /**
     * Mirrors refreshMarkDateDataSuccess, except that the matching date is fetched through
     * loadCurrentLessonListData. That method signals neither refreshCurrentLessons nor reloadAll.
     */
    private void loadMarkDateDataSuccess(SyllabusResult result, CalendarDate date) {
        markDateData = result.convertToMarkDateHashMap();
        presenter.onLessonDatesLoaded(markDateData);
        if (markDateData != null && markDateData.size() > 0) {
            if (markDateData.containsKey(date.toString())) {
                loadCurrentLessonListData(date);
            } else {
                presenter.loadCurrentLessons();
            }
        } else {
            presenter.loadCurrentLessons();
        }
    }

    /**
     * Fetches one date's lessons without touching the presenter's refresh signals. Results go to
     * onLessonsLoaded; failures produce only a toast.
     */
    @Override
    public void loadCurrentLessonListData(CalendarDate date) {
        TaskListener task = new TaskListener<CurrentLessonResult>() {
            @Override
            public void onTaskStart(TaskListener<CurrentLessonResult> t) {
            }

            @Override
            public void onTaskComplete(TaskListener<CurrentLessonResult> t, CurrentLessonResult taskResult, Exception e) {
                onCurrentLessonTaskComplete(taskResult, e);
            }

            @Override
            public void onCancel() {
            }
        };
        new CurrentLessonTask(context, task, date).execute();
    }

    /**
     * A BusinessException shows its own message, while any other exception shows the generic
     * network-error string. A null result without an error is ignored.
     */
    private void onCurrentLessonTaskComplete(CurrentLessonResult taskResult, Exception e) {
        if (e != null) {
            if (e instanceof BusinessException) {
                ToastUtils.showToast(context, e.getMessage());
            } else {
                ToastUtils.showToast(context,
                        context.getResources().getString(R.string.network_error));
            }
        } else {
            if (taskResult != null) {
                loadCurrentLessonDataSuccess(taskResult);
            }
        }
    }

    private void loadCurrentLessonDataSuccess(CurrentLessonResult result) {
        ArrayList<CurrentLesson> list = result.convertToCurrentLessonList();
        presenter.onLessonsLoaded(list);
    }

    /**
     * Day fetch used on the refresh path. Unlike loadCurrentLessonListData, it also calls
     * reloadAll when cancelled, so reloadAll follows refreshCurrentLessons on cancel as well as on
     * completion.
     */
    @Override
    public void loadSelectedDayLessonListData(CalendarDate date) {
        TaskListener task = new TaskListener<CurrentLessonResult>() {
            @Override
            public void onTaskStart(TaskListener<CurrentLessonResult> t) {
                presenter.refreshCurrentLessons();
            }

            @Override
            public void onTaskComplete(TaskListener<CurrentLessonResult> t, CurrentLessonResult taskResult, Exception e) {
                presenter.reloadAll();
                onSelectedDayLessonTaskComplete(taskResult, e);
            }

            @Override
            public void onCancel() {
                presenter.reloadAll();
            }
        };
        new CurrentLessonTask(context, task, date).execute();
    }

    /**
     * Both exception branches switch the presenter to day mode, and no toast is shown.
     */
    private void onSelectedDayLessonTaskComplete(CurrentLessonResult taskResult, Exception e) {
        if (e != null) {
            if (e instanceof BusinessException) {
                presenter.onLoadStateChanged(SyllabusPresenter.MODE_DAY);
            } else {
                presenter.onLoadStateChanged(SyllabusPresenter.MODE_DAY);
            }
        } else {
            if (taskResult != null) {
                loadSelectedDayLessonDataSuccess(taskResult);
            }
        }
    }

    private void loadSelectedDayLessonDataSuccess(CurrentLessonResult result) {
        ArrayList<CurrentLesson> list = result.convertToCurrentLessonList();
        presenter.onLessonsLoaded(list);
    }
}
