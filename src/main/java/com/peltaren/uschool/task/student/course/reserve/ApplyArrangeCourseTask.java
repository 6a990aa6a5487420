/*
 * Submits a course reservation. The caller builds a Params object holding the course, classroom,
 * way, unit duration and a list of time slots. addParam serialises it with Gson into one "body"
 * string, and isGetMethod reports false. The static getTimeList helper turns Duration objects into
 * DurationParam entries with string start and end values, ready for Params.time_list.
 */
package com.peltaren.uschool.task.student.course.reserve;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.google.gson.Gson;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.Duration;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.ArrayList;
import java.util.List;

public class ApplyArrangeCourseTask extends LegacyHttpTask<HttpResult> {
    private Params params;

    public ApplyArrangeCourseTask(Context context,
                                  TaskListener<HttpResult> callback,
                                  Params params) {
        super(context, callback, HttpResult.class);
        this.params = params;
    }

    @Override
    protected void addParam(List<RequestParam> param) {
        param.add(new RequestParam("body", getBody()));
    }

    /**
     * Gson uses the public field names as JSON keys, so renaming course_id, time_list, teach_at or
     * break_at changes the request body the server receives.
     */
    private String getBody() {
        Gson gson = new Gson();
        return gson.toJson(params);
    }

    @Override
    protected boolean isGetMethod() {
        return false;
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/course", "", "reserve");
    }


    /**
     * Returns a new empty list for null or empty input instead of null. Each Duration yields one
     * DurationParam in input order; for example, start 1500 and end 2100 become teach_at "1500"
     * and break_at "2100" through string concatenation.
     */
    public static ArrayList<DurationParam> getTimeList(List<Duration> validDurations) {
        ArrayList<DurationParam> param = new ArrayList<>();
        if (validDurations == null || validDurations.size() == 0) {
            return param;
        }
        for (Duration validDuration : validDurations) {
            DurationParam durationParam = new DurationParam("" + validDuration.getStart(),
                    "" + validDuration.getEnd());
            param.add(durationParam);
        }
        return param;
    }

    /**
     * The constructor assigns durationParams directly, replacing the default empty list, so
     * passing null leaves time_list null in the serialised body.
     */
    public static class Params {
        public String course_id;
        public String classroom_id;
        public String way;
        public String unit_duration;
        public ArrayList<DurationParam> time_list = new ArrayList<>();

        public Params(String courseId,
                      String classroomId,
                      String way,
                      String unitDuration,
                      ArrayList<DurationParam> durationParams) {

            this.course_id = courseId;
            this.classroom_id = classroomId;
            this.way = way;
            this.unit_duration = unitDuration;
            this.time_list = durationParams;
        }
    }


    /**
     * One reservation slot. The no-argument constructor leaves both times as empty strings.
     */
    public static class DurationParam {
        public String teach_at = "";
        public String break_at = "";

        public DurationParam() {
        }

        public DurationParam(String teachAt, String breakAt) {
            teach_at = teachAt;
            break_at = breakAt;
        }
    }
}
