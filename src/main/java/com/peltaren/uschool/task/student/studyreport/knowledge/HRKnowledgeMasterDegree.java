package com.peltaren.uschool.task.student.studyreport.knowledge;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.KnowledgeMasteryReport;

/**
 * A wrapper class for the knowledge master degree data object
 * 
 * 
 */
public class HRKnowledgeMasterDegree extends HttpResult {

    private HRData data;



    /**
     * Converts the response data into a knowledge mastery report.
     * 
     * @return the report, empty when there is no data
     */
    public KnowledgeMasteryReport getKnowledgeMasterDegree() {
        // The report is built before the null check, so callers always get a non-null object; when
        // data is absent, no setter runs and its fields keep KnowledgeMasteryReport's defaults.
        KnowledgeMasteryReport simpleInfo = new KnowledgeMasteryReport();

        // Each setter below is paired with exactly one response field, so moving one line changes
        // which value shows where.
        if (MessageFormatter.isNotNull(data)) {
            simpleInfo.setHomeworkCount(MessageFormatter.format(data.homework_count));
            simpleInfo.setPracticeCount(MessageFormatter.format(data.practice_count));
            simpleInfo.setQuestionCount(MessageFormatter.format(data.question_count));
            simpleInfo.setKnowKnowledgeCount(MessageFormatter.format(data.know_knowledge_count));
            simpleInfo.setKnowledgeCount(MessageFormatter.format(data.knowledge_count));
            simpleInfo.setWeakKnowledgeCount(MessageFormatter.format(data.weak_knowledge_count));
            simpleInfo.setFamiliarKnowledgeCount(MessageFormatter.format(data.familiar_knowledge_count));
            simpleInfo.setMasterKnowledgeCount(MessageFormatter.format(data.master_knowledge_count));
        }

        return simpleInfo;
    }



    /**
     * A temporary nested class representing the usable data object
     * 
     * 
     */
    public static class HRData {

        /**
         * No code in this class assigns these fields; each is read once, as a string, in
         * getKnowledgeMasterDegree.
         */
        private String homework_count;
        private String practice_count;
        private String question_count;
        private String know_knowledge_count;
        private String knowledge_count;
        private String weak_knowledge_count;
        private String familiar_knowledge_count;
        private String master_knowledge_count;
    }
}
