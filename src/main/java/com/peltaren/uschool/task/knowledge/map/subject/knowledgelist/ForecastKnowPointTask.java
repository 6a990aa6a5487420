/*
 * Requests one page of high-frequency knowledge points for a syllabus category, parsed into
 * HRForecastKnowPoint. start and count are turned into strings when the task is built, and
 * addParam sends them with the category id. KnowPointParam keeps its values in static fields and
 * writes nothing to a Parcel.
 */
package com.peltaren.uschool.task.knowledge.map.subject.knowledgelist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 课程宝典知识点录----高频知识点列表
 */

public class ForecastKnowPointTask extends LegacyHttpTask<HRForecastKnowPoint> {

    private String start;
    private String count;
    private String categoryId;

    /**
     * With start 20 and count 10, the fields hold "20" and "10", and they are sent as those
     * strings.
     */
    public ForecastKnowPointTask(Context context, TaskListener<HRForecastKnowPoint> listener, int start, int count, String categoryId) {
        super(context, listener, HRForecastKnowPoint.class);
        this.start = String.valueOf(start);
        this.count = String.valueOf(count);
        this.categoryId = categoryId;
    }

    @Override
    protected void addParam(List<RequestParam> list) {
        list.add(new RequestParam("start",start));
        list.add(new RequestParam("count",this.count));
        // The category id goes under the key "syllabus_category_id".
        list.add(new RequestParam("syllabus_category_id",categoryId));

    }

    @Override
    protected String getPath() {
        // The action has the same name as in KnowledgeListTask, but the module is
        // "knowledge/map/subject" and the version is "v1.3.0", so it is a different endpoint.
        return PathBuilder.build("knowledge/map/subject", "v1.3.0", "knowledgeList");
    }

    /**
     * Its three fields are static, so every instance shares one set of values, and those values
     * never go into the Parcel.
     */
    public static class KnowPointParam implements Parcelable {

        public static int start;
        public static int count;
        public static String categroyId;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written here, and the Parcel constructor reads nothing, so the two stay
         * matched. Anything added to one must be added to the other in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public KnowPointParam() {
        }

        protected KnowPointParam(Parcel in) {
        }

        public static final Parcelable.Creator<KnowPointParam> CREATOR = new Parcelable.Creator<KnowPointParam>() {

            @Override
            public KnowPointParam createFromParcel(Parcel source) {
                return new KnowPointParam(source);
            }

            @Override
            public KnowPointParam[] newArray(int size) {
                return new KnowPointParam[size];
            }
        };
    }

}
