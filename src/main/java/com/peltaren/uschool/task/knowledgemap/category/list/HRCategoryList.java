/*
 * Holds the category list response and converts it to KnowledgeCategory models, keeping the order
 * the entries arrive in: each entry's ids and name pass through MessageFormatter as strings, and
 * its two counts as ints.
 */
package com.peltaren.uschool.task.knowledgemap.category.list;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.knowledgegraph.KnowledgeCategory;

import java.util.ArrayList;

public class HRCategoryList extends HttpResult{

    public ArrayList<HRData> data;

    /**
     * One category entry; it carries both a category id and a syllabus category id, and both are
     * copied into the model.
     */
    public class HRData{
        public String category_id;
        public String syllabus_category_id;
        public String category_name;
        public String high_frequency_knowledge_count;
        public String total_knowledge_count;
    }

    public  ArrayList<KnowledgeCategory> getCategoryList(){
        ArrayList<KnowledgeCategory> list = new ArrayList<>();
        // A null or empty data list gives back an empty list, never null, so callers can iterate
        // the result directly.
        if (null != data && data.size() > 0) {
            for(HRData sectionData:data){
                KnowledgeCategory category = new KnowledgeCategory();
                category.setCategoryId(MessageFormatter.getString(sectionData.category_id));
                category.setSyllabusCategoryId(MessageFormatter.getString(sectionData.syllabus_category_id));
                category.setCategoryName(MessageFormatter.getString(sectionData.category_name));
                category.setHighFrequencyKnowledgeCount(MessageFormatter.getInt(sectionData.high_frequency_knowledge_count));
                category.setTotalKnowledgeCount(MessageFormatter.getInt(sectionData.total_knowledge_count));
                list.add(category);
            }
        }
        return list;
    }

}
