/*
 * Sends a teacher search as a non-GET request whose single body parameter is the JSON form of a
 * Param object, and the reply is declared as HRSearchTeacher. The Param fields default to "0"
 * filters, sort type "1" and 20 entries starting at 0.
 */
package com.peltaren.uschool.task.search.teacher.search;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

public class SearchTeacherTask extends LegacyHttpTask<HRSearchTeacher> {
    private Param param;

    public SearchTeacherTask(Context context, TaskListener<HRSearchTeacher> listener, Param param) {
        super(context, listener, HRSearchTeacher.class);
        this.param = param;
    }


    @Override
    protected String getPath() {
        return PathBuilder.build("search/teacher", "v1.5.0", "search");
    }

    @Override
    protected boolean isGetMethod() {
        // Returning false selects a non-GET request to carry the JSON body.
        return false;
    }

    @Override
    protected void addParam(List<RequestParam> params) {
        // Gson names each key by its SerializedName and by default leaves out null fields, so an
        // unset city or keyword is absent from the body rather than sent as null.
        Gson gson = new Gson();
        params.add(new RequestParam("body", gson.toJson(param)));
    }

    public static class Param {
        @SerializedName("city")
        public String city;
        @SerializedName("latitude")
        public String latitude;
        @SerializedName("longitude")
        public String longitude;
        @SerializedName("teach_subject_id")
        public String teachSubjectId;
        /**
         * The keyword of a keyword search; null (left out) in a subject search.
         */
        @SerializedName("keyword")
        public String keyword;
        @SerializedName("star")
        public String star = "0";
        @SerializedName("stage")
        public String stage = "0";
        @SerializedName("grade")
        public String grade = "0";
        @SerializedName("teach_years")
        public String teachYears = "0";
        @SerializedName("gender")
        public String gender = "0";
        @SerializedName("teach_day")
        public String teachDay = "0";
        @SerializedName("start_time")
        public String startTime = "0";
        @SerializedName("end_time")
        public String endTime = "0";
        @SerializedName("sort_type")
        public String sortType = "1";
        @SerializedName("start")
        public String start = "0";
        /**
         * All values are strings, so numbers reach the JSON quoted, e.g. "count":"20".
         */
        @SerializedName("count")
        public String count = "20";

    }
}
