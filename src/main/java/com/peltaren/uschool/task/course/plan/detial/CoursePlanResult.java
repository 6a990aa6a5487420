/*
 * Parses a course plan detail reply, whose data holds a comma-separated string of knowledge ids
 * and a syllabus id. The two helper methods fall back to an empty list and an empty string when
 * data is absent, so callers need not check for null data.
 */
package com.peltaren.uschool.task.course.plan.detial;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.LessonUtils;

import java.util.ArrayList;
import java.util.List;

public class CoursePlanResult extends HttpResult{

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each Data instance belongs to an enclosing
     * CoursePlanResult.
     */
    public class Data{

        private String knowledge_ids;

        private String syllabus_id;

        public String getKnowledge_ids() {
            return knowledge_ids;
        }

        public void setKnowledge_ids(String knowledge_ids) {
            this.knowledge_ids = knowledge_ids;
        }

        public String getSyllabus_id() {
            return syllabus_id;
        }

        public void setSyllabus_id(String syllabus_id) {
            this.syllabus_id = syllabus_id;
        }
    }

    /**
     * 获取所有知识点
     */
    public List<String> convertToList() {
        if(data==null) {
            // A new empty list is returned, not null, when the reply had no data.
            return new ArrayList<>();
        }
        // The knowledge_ids string is handed to splitToList with "," as the separator.
        return LessonUtils.splitToList(getData().getKnowledge_ids(), ",");
    }

    /**
     * 获取大纲id
     */
    public String getSyllabusId() {

        // Returns an empty string when data is null; otherwise the syllabus id goes through
        // objectToString.
        return data==null ? "" : LessonUtils.objectToString(data.getSyllabus_id());
    }
}
