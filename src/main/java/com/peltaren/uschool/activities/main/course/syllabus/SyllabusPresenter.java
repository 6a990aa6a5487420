/*
 * Relays between the syllabus screen and a SyllabusModel. View-side requests (refreshLessons,
 * refreshSelectedDay, loadDateLessons) go to the model, and the model's callbacks
 * (onLessonStateLoaded, onLessonDatesLoaded, onLessonsLoaded, onLoadStateChanged) pass straight to
 * the matching view method. loadCurrentLessons, refreshCurrentLessons and reloadAll never touch
 * the model; they only switch what the view displays. The presenter keeps no lesson data of its
 * own.
 */
package com.peltaren.uschool.activities.main.course.syllabus;

import android.content.Context;

import com.zennotor.common.model.CurrentLesson;
import com.zennotor.ldf.calendar.model.CalendarDate;

import java.util.ArrayList;
import java.util.HashMap;

public class SyllabusPresenter implements SyllabusContract.LessonPresenter {

    public static int MODE_DAY = 1;
    public static int MODE_WEEK = 2;
    public static int MODE_MONTH = 3;

    private SyllabusContract.LessonView view;
    private SyllabusContract.Model model;
    private Context context;

    public SyllabusPresenter(SyllabusContract.LessonView view) {
        this.view = view;
        // The view must really be a SyllabusFragment, or this cast throws ClassCastException. Its
        // activity becomes the context handed to every SyllabusModel this presenter creates.
        this.context = ((SyllabusFragment)view).getActivity();
        model = new SyllabusModel(context,this);
    }

    @Override
    public void refreshLessons(CalendarDate dateData) {
        // Builds the model again if the field is null, using the stored context and this presenter
        // as its callback target.
        if (model==null){
            model = new SyllabusModel(context,this);
        }
        model.loadCalendarData(dateData);
    }

    @Override
    public void refreshSelectedDay(CalendarDate dateData) {
        if (model==null){
            model = new SyllabusModel(context,this);
        }
        // Unlike refreshLessons, this calls refreshCalendarData, which is the model's entry point
        // for redrawing one selected day.
        model.refreshCalendarData(dateData);
    }


    @Override
    public void onLessonStateLoaded(int type) {
        view.setViewState(type);
    }


    @Override
    public void loadCurrentLessons() {
        view.showEmptyLessons();
    }

    @Override
    public void loadDateLessons(CalendarDate date) {
        model.loadSelectedDayLessonListData(date);
    }

    @Override
    public void onLessonDatesLoaded(HashMap<String,String> dates) {
        view.setLessonDates(dates);
    }

    @Override
    public void onLessonsLoaded(ArrayList<CurrentLesson> datas) {
        view.showLessons(datas);
    }

    @Override
    public void onLoadStateChanged(int type) {
        view.showLessonsByState(type);
    }

    @Override
    public void refreshCurrentLessons() {
        view.showRefreshing();
    }



    @Override
    public void reloadAll() {
        view.stopRefreshDelayed();
    }
}
