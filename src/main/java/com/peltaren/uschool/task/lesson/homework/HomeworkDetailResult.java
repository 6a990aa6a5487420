/*
 * Holds a parsed homework detail response and turns it into a HomeworkDetailModel for display. The
 * response carries one DataBean, which wraps a PictureHomeworkBean of plain string fields.
 * getHomeWorkDetail copies each non-null field of that bean onto a fresh model. The class is also
 * Parcelable: writeToParcel writes the superclass state and then the DataBean as a Serializable,
 * and the Parcel constructor reads them back in the same order, so the two must change together.
 */
package com.peltaren.uschool.task.lesson.homework;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.LessonUtils;
import com.zennotor.common.utils.TimeUtils;
import com.peltaren.uschool.activities.imageforanswer.HomeworkDetailModel;

public class HomeworkDetailResult extends HttpResult {
    /**
     * Null until setData or the Parcel constructor fills it; getHomeWorkDetail checks it for null
     * before reading.
     */
    private DataBean data;

    /**
     * Always returns a new model, even when data or picture_homework is missing; the model then
     * keeps whatever its own constructor gives it.
     */
    public HomeworkDetailModel getHomeWorkDetail() {
        HomeworkDetailModel model = new HomeworkDetailModel();
        // A field is copied only when present, so a missing field leaves its model setter uncalled
        // instead of passing null.
        if (data != null && data.getPicture_homework() != null) {
            if (data.getPicture_homework().comment != null) {
                model.setComment(data.getPicture_homework().comment);
            }
            if (data.getPicture_homework().achievement != null) {
                model.setAchievement(data.getPicture_homework().achievement);
            }
            if (data.getPicture_homework().create_at != null) {
                // The title is the formatted create_at date with a fixed suffix appended; a null
                // create_at skips the title entirely.
                model.setTitleName(TimeUtils.formatDate(data.getPicture_homework().create_at) + "作业");
            }
            if (data.getPicture_homework().getQuestion_urls() != null) {
                // Question and answer URLs arrive as one comma-separated string, for example
                // "u1,u2", which splitToList receives together with the comma separator.
                model.setQuestionImageUrls(LessonUtils.splitToList(data.getPicture_homework().getQuestion_urls(), ","));
            }
            if (data.getPicture_homework().getAnswer_urls() != null) {
                model.setAnswerImageUrls(LessonUtils.splitToList(data.getPicture_homework().getAnswer_urls(), ","));
            }
        }
        return model;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both nested beans implement Serializable so writeToParcel can store the whole tree with
     * writeSerializable; any field added to them must be serializable too.
     */
    public static class DataBean implements Serializable {

        private PictureHomeworkBean picture_homework;

        public PictureHomeworkBean getPicture_homework() {
            return picture_homework;
        }

        public void setPicture_homework(PictureHomeworkBean picture_homework) {
            this.picture_homework = picture_homework;
        }

        public static class PictureHomeworkBean implements Serializable {
            private String create_at;
            private String question_urls;

            public String getCreate_at() {
                return create_at;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            private String answer_urls;
            private String comment;
            private String achievement;

            public String getQuestion_urls() {
                return question_urls;
            }

            public void setQuestion_urls(String question_urls) {
                this.question_urls = question_urls;
            }

            public String getAnswer_urls() {
                return answer_urls;
            }

            public void setAnswer_urls(String answer_urls) {
                this.answer_urls = answer_urls;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getAchievement() {
                return achievement;
            }

            public void setAchievement(String achievement) {
                this.achievement = achievement;
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Superclass state goes first because the Parcel constructor calls super(in) before
     * readSerializable, and Parcel reads must follow the write order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(data);
    }

    public static final Creator<HomeworkDetailResult> CREATOR = new Creator<HomeworkDetailResult>() {

        public HomeworkDetailResult createFromParcel(Parcel source) {
            return new HomeworkDetailResult(source);
        }

        public HomeworkDetailResult[] newArray(int size) {
            return new HomeworkDetailResult[size];
        }
    };

    public HomeworkDetailResult() {}

    protected HomeworkDetailResult(Parcel in) {
        super(in);
        // The cast is needed because readSerializable returns a Serializable; here it is the
        // DataBean written by writeToParcel.
        this.data = (DataBean) in.readSerializable();
    }

}
