/*
 * A process-wide holder for one ReverseCourseInfo. A static field is set and read through static
 * accessors, so every caller sees the last value stored, and it is null until set.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursetime;

import com.peltaren.uschool.model.reversecourse.ReverseCourseInfo;

public class ReverseCourseStore {
    private static ReverseCourseInfo reverseCourseInfo;

    public static ReverseCourseInfo getReverseCourseInfo() {
        return reverseCourseInfo;
    }

    public static void setReverseCourseInfo(ReverseCourseInfo reverseCourseInfo) {
        ReverseCourseStore.reverseCourseInfo = reverseCourseInfo;
    }

}
