/*
 * Parcel.writeList writes each BookDetail as a Serializable, because BookDetail is not Parcelable.
 * Each book's KnowledgeDetail list therefore travels inside that serialized form, which is why
 * both nested classes implement Serializable. Reading creates a new ArrayList and fills it from
 * the parcel. All values stay strings, with no parsing or validation here.
 */
package com.peltaren.uschool.model.knowledgegraph;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Forecast data as a list of books, each holding its knowledge points. The list goes through the
 * Parcel with its books written in serialized form.
 */
public class ForcastModel implements Parcelable {

    private List<BookDetail> bookDetailList;

    public ForcastModel(List<BookDetail> bookDetailList) {
        this.bookDetailList = bookDetailList;
    }

    public List<BookDetail> getBookDetailList() {
        return bookDetailList;
    }

    public void setBookDetailList(List<BookDetail> bookDetailList) {
        this.bookDetailList = bookDetailList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList picks an encoding per element. BookDetail elements go through Java
        // serialization, together with everything they reference.
        dest.writeList(this.bookDetailList);
    }

    /**
     * Leaves bookDetailList null until set, unlike the Parcel constructor, which always creates a
     * list.
     */
    public ForcastModel() {
    }

    /**
     * Always starts from a fresh ArrayList, and readList appends into it. BookDetail's class
     * loader is passed so the serialized elements can be resolved when read back.
     */
    protected ForcastModel(Parcel in) {
        this.bookDetailList = new ArrayList<ForcastModel.BookDetail>();
        in.readList(this.bookDetailList, BookDetail.class.getClassLoader());
    }

    public static final Parcelable.Creator<ForcastModel> CREATOR = new Parcelable.Creator<ForcastModel>() {
        @Override
        public ForcastModel createFromParcel(Parcel source) {
            return new ForcastModel(source);
        }

        @Override
        public ForcastModel[] newArray(int size) {
            return new ForcastModel[size];
        }
    };

    /**
     * Serializable rather than Parcelable, so every field, including the list object a caller
     * sets, must itself be serializable (ArrayList is; some list views are not). Otherwise writing
     * the outer model fails.
     */
    public static class BookDetail implements Serializable {
        private String name;
        private String importance;
        private String knowledgeCount;
        private String hitRatio;
        /**
         * Serialized together with the book it belongs to.
         */
        private List<KnowledgeDetail> knowledgeDetailList;

        public BookDetail() {
        }

        public BookDetail(String name, String importance, String knowledgeCount, String hitRatio, List<KnowledgeDetail> knowledgeDetailList) {
            this.name = name;
            this.importance = importance;
            this.knowledgeCount = knowledgeCount;
            this.hitRatio = hitRatio;
            this.knowledgeDetailList = knowledgeDetailList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImportance() {
            return importance;
        }

        public void setImportance(String importance) {
            this.importance = importance;
        }

        public String getKnowledgeCount() {
            return knowledgeCount;
        }

        public void setKnowledgeCount(String knowledgeCount) {
            this.knowledgeCount = knowledgeCount;
        }

        public String getHitRatio() {
            return hitRatio;
        }

        public void setHitRatio(String hitRatio) {
            this.hitRatio = hitRatio;
        }

        public List<KnowledgeDetail> getKnowledgeDetailList() {
            return knowledgeDetailList;
        }

        public void setKnowledgeDetailList(List<KnowledgeDetail> knowledgeDetailList) {
            this.knowledgeDetailList = knowledgeDetailList;
        }

        /**
         * Declared static so a serialized instance carries no hidden reference to an enclosing
         * object. It is written as part of its book's knowledgeDetailList.
         */
        public static class KnowledgeDetail implements Serializable {
            private String id;
            private String name;
            private String predictScore;
            private String hitRatio;

            public KnowledgeDetail() {
            }

            public KnowledgeDetail(String id, String name, String predictScore, String hitRatio) {
                this.id = id;
                this.name = name;
                this.predictScore = predictScore;
                this.hitRatio = hitRatio;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPredictScore() {
                return predictScore;
            }

            public void setPredictScore(String predictScore) {
                this.predictScore = predictScore;
            }

            public String getHitRatio() {
                return hitRatio;
            }

            public void setHitRatio(String hitRatio) {
                this.hitRatio = hitRatio;
            }
        }

    }
}
