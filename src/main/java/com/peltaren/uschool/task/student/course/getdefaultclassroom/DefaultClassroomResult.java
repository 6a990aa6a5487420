/*
 * Carries the classroom record from the default-classroom response and converts it into the shared
 * Classroom model, with an Address built from the record's flat fields.
 */
package com.peltaren.uschool.task.student.course.getdefaultclassroom;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Address;
import com.zennotor.common.model.Classroom;

public class DefaultClassroomResult extends HttpResult {
    public TeacherClassroomInfo classroom;

    /**
     * Needs classroom to be non-null, because its fields are read without a check; the single
     * address string fills both summary and detail.
     */
    public Classroom convertToClassroom() {
        Classroom classroom = new Classroom();
        classroom.setId(this.classroom.id);
        classroom.setName(this.classroom.name);
        Address address = new Address();
        address.setSummary(this.classroom.address);
        address.setDetail(this.classroom.address);
        address.setLongitude(this.classroom.longitude);
        address.setLatitude(this.classroom.latitude);
        classroom.setAddress(address);
        return classroom;
    }

    public class TeacherClassroomInfo {
        public String id;
        public String name;
        public String address;
        public double longitude;
        public double latitude;
    }
}
