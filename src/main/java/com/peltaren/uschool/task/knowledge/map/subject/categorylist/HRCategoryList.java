/*
 * Holds the raw category rows of the knowledge map and converts them into KnowledgeCategory
 * models. The server sends the counts as strings, and they are turned into ints during the
 * conversion.
 */
package com.peltaren.uschool.task.knowledge.map.subject.categorylist;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.knowledgegraph.KnowledgeCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Http result: knowledge category list
 */
public class HRCategoryList extends HttpResult {

    public List<HRData> data;

    /**
     * Always returns a list, which is empty when data is null or empty. Each row gives one
     * KnowledgeCategory in the same order. The id and name pass through
     * MessageFormatter.safeString, and the two counts pass through MessageFormatter.parseInt.
     */
    public List<KnowledgeCategory> getForecastList() {
        List<KnowledgeCategory> knowledgeCategoryList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (HRData hrData : data) {
                KnowledgeCategory knowledgeCategory = new KnowledgeCategory();
                knowledgeCategory.setCategoryId(MessageFormatter.safeString(hrData.syllabus_category_id));
                knowledgeCategory.setCategoryName(MessageFormatter.safeString(hrData.syllabus_category_name));
                knowledgeCategory.setTotalKnowledgeCount(MessageFormatter.parseInt(hrData.total_knowledge_count));
                knowledgeCategory.setHighFrequencyKnowledgeCount(MessageFormatter.parseInt(hrData.high_frequency_knowledge_count));
                knowledgeCategoryList.add(knowledgeCategory);
            }
        }
        return knowledgeCategoryList;
    }

    /**
     * Inner, non-static class matching one row of the response. Every field is a String, including
     * the counts.
     */
    public class HRData{
        public String syllabus_category_id;
        public String syllabus_category_name;
        public String total_knowledge_count;
        public String high_frequency_knowledge_count;
    }
}
