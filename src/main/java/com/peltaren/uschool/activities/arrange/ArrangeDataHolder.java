/*
 * Keeps one shared store for a class arrangement: three insertion-ordered date maps plus the
 * chosen classroom and course. getInstance creates the single instance lazily under a class lock,
 * and the getters hand out the live maps, so whatever one screen puts or clears is what the next
 * screen reads. The classroom and course are static fields, so they are shared no matter which
 * instance sets them. Only getInstance is locked; the maps themselves are plain LinkedHashMaps.
 */
package com.peltaren.uschool.activities.arrange;

import com.zennotor.common.model.Classroom;
import com.zennotor.common.model.Course;

import java.util.LinkedHashMap;

public class ArrangeDataHolder {
    private static ArrangeDataHolder instance;
    /**
     * Starts as an empty Classroom, so getClassroomCopy can build an object even before
     * setClassroom is called.
     */
    private static Classroom classroom = new Classroom();
    private static Course course = new Course();

    private final LinkedHashMap<String, Object> dateSelections = new LinkedHashMap<>();

    /** Date->Duration，可用日期 */
    private final LinkedHashMap<String, Object> dateDurationMap = new LinkedHashMap<>();

    /** Date->Duration，可选日期 */
    private final LinkedHashMap<String, Object> enableDurationMap = new LinkedHashMap<>();

    public static ArrangeDataHolder getInstance(){
        synchronized (ArrangeDataHolder.class){
            if(instance == null){
                instance = new ArrangeDataHolder();
            }
            // Returning inside the lock means no caller can see the field before the constructor
            // has finished.
            return instance;
        }
    }

    /**
     * Returns the map itself, not a copy, so callers' changes land in the holder.
     */
    public LinkedHashMap<String, Object> getDateSelections() {
        return dateSelections;
    }

    public LinkedHashMap<String, Object> getDateDurationMap() {
        return dateDurationMap;
    }

    public LinkedHashMap<String, Object> getEnableDurationMap() {
        return enableDurationMap;
    }

    public void putDateSelection(String key, Object object){
        dateSelections.put(key, object);
    }

    public void putDateDuration(String key, Object object) {
        dateDurationMap.put(key, object);
    }

    public void clearDateSelections(){
        dateSelections.clear();
    }

    public void clearDateDurations(){
        dateDurationMap.clear();
    }

    public void putEnableDuration(String key, Object object) {
        enableDurationMap.put(key, object);
    }

    public void clearEnableDurations(){
        enableDurationMap.clear();
    }

    public void setClassroom(Classroom classroom) {
        ArrangeDataHolder.classroom = classroom;
    }

    //新建一个classroom对象返回
    public Classroom getClassroomCopy(){
        // Builds a new object from id, name and address, so changing fields on the result leaves
        // the stored classroom as it was.
        return new Classroom(classroom.getId(), classroom.getName(), classroom.getAddress());
    }

    public void setCourse(Course course) {
        ArrangeDataHolder.course = course;
    }

    public Course getCourse() {
        // Unlike the classroom, returns the stored reference itself.
        return course;
    }
}
