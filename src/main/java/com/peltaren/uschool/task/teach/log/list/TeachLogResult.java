/*
 * Holds the teaching-log list reply and turns it into TeachLog objects for display. Server rows
 * arrive as DataBean items, and each has a nested list of KnowledgeBean study points.
 * getTeachLogList parses the grade and stage ids, formats the feedback time and joins the point
 * names into one string per log. Each level writes its fields to a Parcel and reads them back in
 * the same order, so the reading and writing sides must change together.
 */
package com.peltaren.uschool.task.teach.log.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.enums.Grade;
import com.zennotor.common.model.teacherpagemodel.TeachLog;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.format.MessageFormatter;
import com.zennotor.common.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TeachLogResult extends HttpResult {

    private List<DataBean> data;

    public List<TeachLog> getTeachLogList() {
        List<TeachLog> logList = new ArrayList<>();
        // With null or empty data the result is an empty list, not null.
        if (data != null && data.size() > 0) {
            for (DataBean bean : data) {
                // Grade and stage arrive as strings and are parsed to ints before Grade.getEnum is
                // given both. The feedback time goes through TimeUtils.formatTime, and the points
                // text is built by getPoint.
                TeachLog teachLog = new TeachLog(bean.name, Grade
                    .getEnum(MessageFormatter.parseInt(bean.grade),
                        MessageFormatter.parseInt(bean.stage)), TimeUtils.formatTime(bean.feedback_at),
                    bean.comment, bean.getPoint());
                logList.add(teachLog);
            }
        }
        return logList;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public TeachLogResult() {
    }

    /**
     * Reads the base fields first and the list second, matching the order writeToParcel uses.
     */
    protected TeachLogResult(Parcel in) {
        super(in);
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields so that the protected constructor can read it back with
        // createTypedArrayList in the same position.
        dest.writeTypedList(this.data);
    }

    /**
     * Parcelable needs this CREATOR so that a Parcel can rebuild a TeachLogResult through the
     * protected constructor.
     */
    public static final Creator<TeachLogResult> CREATOR = new Creator<TeachLogResult>() {
        @Override
        public TeachLogResult createFromParcel(Parcel source) {
            return new TeachLogResult(source);
        }

        @Override
        public TeachLogResult[] newArray(int size) {
            return new TeachLogResult[size];
        }
    };

    /**
     * One teaching-log row as sent by the server. Its fields stay as strings and are converted
     * only in getTeachLogList.
     */
    public static class DataBean implements Parcelable {
        /**
         * 姓名
         */
        private String name;
        /**
         * 阶段id
         */
        private String stage;
        /**
         * 年级id
         */
        private String grade;
        /**
         * 反馈时间
         */
        private String feedback_at;
        /**
         * 课堂点评
         */
        private String comment;
        /**
         * 学习重点
         */
        private List<KnowledgeBean> knowledge;

        /**
         * Collects each knowledge name in list order and passes them to LessonUtils.join with a
         * full-width semicolon. With null or empty knowledge, join is given an empty list.
         */
        public String getPoint() {
            List<String> pointList = new ArrayList<>();
            if (knowledge != null && knowledge.size() > 0) {
                for (KnowledgeBean bean : knowledge) {
                    pointList.add(bean.name);
                }
            }
            return LessonUtils.join(pointList, "；");
        }

        public DataBean() {
        }

        /**
         * Field order must match writeToParcel: five strings in the same sequence, then the
         * knowledge list.
         */
        protected DataBean(Parcel in) {
            this.name = in.readString();
            this.stage = in.readString();
            this.grade = in.readString();
            this.feedback_at = in.readString();
            this.comment = in.readString();
            // The list is created first because readList fills an existing list rather than
            // returning a new one, and the KnowledgeBean class loader is passed so its items can
            // be rebuilt.
            this.knowledge = new ArrayList<KnowledgeBean>();
            in.readList(this.knowledge, KnowledgeBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.stage);
            dest.writeString(this.grade);
            dest.writeString(this.feedback_at);
            dest.writeString(this.comment);
            // Written last and untyped, which pairs with the readList call in the Parcel
            // constructor.
            dest.writeList(this.knowledge);
        }

        public static final Parcelable.Creator<DataBean> CREATOR
            = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * One study point. name is its only field, and getPoint reads it.
         */
        public static class KnowledgeBean implements Parcelable {
            /**
             * 学点，知识点
             */
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public KnowledgeBean() {
            }

            protected KnowledgeBean(Parcel in) {
                this.name = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
            }

            public static final Creator<KnowledgeBean> CREATOR = new Creator<KnowledgeBean>() {
                @Override
                public KnowledgeBean createFromParcel(Parcel source) {
                    return new KnowledgeBean(source);
                }

                @Override
                public KnowledgeBean[] newArray(int size) {
                    return new KnowledgeBean[size];
                }
            };
        }
    }
}
