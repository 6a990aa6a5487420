/*
 * API response with the list of subjects. getResultMenus maps each raw SubjectsItem into a
 * SubjectResultModel carrying the id, name and image URL, and leaves out the two practice-enable
 * flags. For Parcel transport the items are written with writeList after the base HttpResult
 * fields and read back with readList into a fresh list.
 */
package com.peltaren.uschool.model.apiresult;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.businessmoudle.SubjectResultModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 科目列表返回
 *
 */
public class SubjectMenuResult extends HttpResult {

    private List<SubjectsItem> subjects;

    /**
     * Creates one model per item in list order, so three items give three models in the same
     * positions.
     */
    public ArrayList<SubjectResultModel> getResultMenus() {
        ArrayList<SubjectResultModel> arrayList = new ArrayList<>();
        for (SubjectsItem item : subjects) {
            SubjectResultModel model = new SubjectResultModel();
            model.setSubjectId(item.getId());
            model.setSubjectName(item.getName());
            model.setImageUrl(item.getImage_url());
            arrayList.add(model);
        }
        return arrayList;
    }


    public List<SubjectsItem> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<SubjectsItem> subjects) {
        this.subjects = subjects;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each element is written as a serialized object, so all its fields, including the two
        // enable flags, travel with it.
        dest.writeList(this.subjects);
    }

    public SubjectMenuResult() {
    }

    protected SubjectMenuResult(Parcel in) {
        super(in);
        // readList appends into an existing list, so a new empty list is created first; the class
        // loader given is the one used to resolve the serialized item class.
        this.subjects = new ArrayList<SubjectsItem>();
        in.readList(this.subjects, SubjectsItem.class.getClassLoader());
    }

    public static final Creator<SubjectMenuResult> CREATOR = new Creator<SubjectMenuResult>() {
        @Override
        public SubjectMenuResult createFromParcel(Parcel source) {
            return new SubjectMenuResult(source);
        }

        @Override
        public SubjectMenuResult[] newArray(int size) {
            return new SubjectMenuResult[size];
        }
    };

    // Serializable so that Parcel.writeList/readList can marshal the items
    public static class SubjectsItem implements Serializable {

        private String id;
        private String name;
        private String image_url;
        /**
         * Kept as the raw strings from the response; getResultMenus does not copy this flag or the
         * next one into the menu model.
         */
        private String enable_sync_practice;
        private String enable_knowledge_practice;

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

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getEnable_sync_practice() {
            return enable_sync_practice;
        }

        public void setEnable_sync_practice(String enable_sync_practice) {
            this.enable_sync_practice = enable_sync_practice;
        }

        public String getEnable_knowledge_practice() {
            return enable_knowledge_practice;
        }

        public void setEnable_knowledge_practice(String enable_knowledge_practice) {
            this.enable_knowledge_practice = enable_knowledge_practice;
        }
    }
}
