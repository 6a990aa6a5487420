/*
 * Maps the recommended-practice response onto RecommendPractice view models. The data list holds
 * raw records, each with five string fields. getRecommendPractice walks the list by index, skips
 * null records, and copies every field through MessageFormatter.format into a new
 * RecommendPractice, keeping response order.
 */
package com.peltaren.uschool.task.student.studyreport.practice;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.RecommendPractice;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper class for the recommend practice data object.
 * 
 * 
 */
public class HRRecommendPractice extends HttpResult {

    /** List of the temporary nested class representing the usable data object. */
    private List<HRData> data;



    /**
     * Gets the recommend practice.
     * 通过解析数据，获取真实需要的业务层对象集合。
     * 
     * @return the recommend practice
     */
    public ArrayList<RecommendPractice> getRecommendPractice() {
        // The method always returns this list, never null. It stays empty when data fails the
        // emptiness check.
        ArrayList<RecommendPractice> practices = new ArrayList<RecommendPractice>();

        if (MessageFormatter.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                if (MessageFormatter.isNotNull(data.get(i))) {
                    HRData recommendPractice = data.get(i);

                    RecommendPractice practice = new RecommendPractice();
                    // Every field passes through MessageFormatter.format rather than being copied
                    // directly, so the view model gets the formatter's output for each value.
                    practice.setKnowledgeId(MessageFormatter.format(recommendPractice.knowledge_id));
                    practice.setKnowledgeName(MessageFormatter.format(recommendPractice.knowledge_name));
                    practice.setFrequencyLevel(MessageFormatter.format(recommendPractice.frequency_level));
                    practice.setTotalQuestionCount(MessageFormatter.format(recommendPractice.total_question_count));
                    practice.setAccuracy(MessageFormatter.format(recommendPractice.accuracy));

                    // Only records that pass the null check are added. For two records where the
                    // second is null, the result holds one entry.
                    practices.add(practice);
                }
            }
        }

        return practices;

    }



    /**
     * A temporary nested class representing the usable data object
     * 
     * 
     */
    public static class HRData {

        private String knowledge_id;
        private String knowledge_name;
        private String frequency_level;
        private String total_question_count;
        private String accuracy;

    }
}
