/*
 * Groups the three roles of the syllabus screen: a Model that loads calendar and lesson data for a
 * CalendarDate, a LessonView that draws it, and a LessonPresenter between them. In the code shown,
 * SyllabusFragment implements LessonView and calls the presenter's refreshLessons,
 * refreshSelectedDay and loadDateLessons. Results come back into the presenter through its on…
 * methods, and the presenter passes them on to the view's show… and set… methods.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import com.zennotor.common.model.CurrentLesson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 课程表
 */
public interface SyllabusContract {
    //定义Model的接口
    interface Model {
        /**
         * Each Model call takes the day in question as an argument; no day is held in the
         * interface itself.
         */
        void refreshCalendarData(com.zennotor.ldf.calendar.model.CalendarDate selectedDay);

        void loadSelectedDayLessonListData(com.zennotor.ldf.calendar.model.CalendarDate selectDay);

        void loadCurrentLessonListData(com.zennotor.ldf.calendar.model.CalendarDate selectedDay);

        void loadCalendarData(com.zennotor.ldf.calendar.model.CalendarDate selectedDay);
    }

    //定义View的接口
    interface LessonView {
        //设置有课的日期
        void setLessonDates(HashMap<String, String> dates);

        //显示空的课程列表
        void showEmptyLessons();

        //根据加载状态显示课程列表
        void showLessonsByState(int type);

        //显示课程列表的数据
        void showLessons(ArrayList<CurrentLesson> lessonList);

        //根据加载状态切换正常界面和错误界面
        void setViewState(int type);

        //显示刷新的加载圈
        void showRefreshing();

        //延时停止刷新的加载圈状态
        void stopRefreshDelayed();
    }

    //定义Presenter的接口
    interface LessonPresenter {

        /**
         * refreshLessons refreshes everything for the given day, while refreshSelectedDay reloads
         * only that day; the fragment uses the second one for pull-to-refresh.
         */
        void refreshLessons(com.zennotor.ldf.calendar.model.CalendarDate selectDay);

        void refreshSelectedDay(com.zennotor.ldf.calendar.model.CalendarDate selectedDate);

        void refreshCurrentLessons();

        void loadDateLessons(com.zennotor.ldf.calendar.model.CalendarDate selectedDate);

        void loadCurrentLessons();

        /**
         * Callbacks through which loaded lessons and lesson dates reach the presenter. The dates
         * map ends up in the view's setLessonDates, keyed by date strings.
         */
        void onLessonsLoaded(ArrayList<CurrentLesson> lessonList);

        void onLessonDatesLoaded(HashMap<String, String> dates);

        /**
         * The int load states are the values that the fragment's setViewState compares with the
         * SyllabusModel constants.
         */
        void onLoadStateChanged(int loadState);

        void onLessonStateLoaded(int loadState);

        void reloadAll();
    }
}
