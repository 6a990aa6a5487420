/*
 * Receives the classroom-list result once loading ends, possibly null.
 */
package com.peltaren.uschool.activities.reservecourse.selectcoursearea;

import com.peltaren.uschool.model.reversecourse.SelectClassroomResult;

public interface ClassroomListCallback {

    void onClassroomsLoaded(SelectClassroomResult result);
}
