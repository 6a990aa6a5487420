/*
 * Turns a page of knowledge points into KnowledgePointBean objects, one per non-null entry, in
 * list order. If data or its list is missing, the result is an empty list rather than null.
 */
package com.peltaren.uschool.task.knowledgemap.knowledge.list;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.KnowledgePointBean;

import java.util.ArrayList;
import java.util.List;

/** A page of knowledge points: data {total, knowledge_list [{knowledge_id, knowledge_name, frequency_level, total_question_count, accuracy}]}. */
public class KnowledgePointResult extends HttpResult {
    private Data data;

    public List<KnowledgePointBean> convertToKnowledgePointBean() {
        List<KnowledgePointBean> beans = new ArrayList<>();
        if (data != null && data.knowledge_list != null) {
            for (Knowledge k : data.knowledge_list) {
                if (k != null) {
                    // The fifth constructor argument is always an empty string because the reply
                    // has no value for it; the total in Data is not read here.
                    beans.add(new KnowledgePointBean(k.knowledge_id, k.knowledge_name, k.frequency_level,
                            k.total_question_count, "", k.accuracy));
                }
            }
        }
        return beans;
    }

    public static class Data {
        /**
         * Parsed but unused by the conversion; callers have no getter for it.
         */
        public String total;
        public List<Knowledge> knowledge_list;
    }

    public static class Knowledge {
        public String knowledge_id;
        public String knowledge_name;
        public String frequency_level;
        public String total_question_count;
        public String accuracy;
    }
}
