/*
 * Holds the parsed summary response and turns it into app models. The payload under data carries a
 * title and a list of per-subject entries whose fields all arrive as strings. getSubTitle passes
 * the title through MessageFormatter, and convertToSubjectKnowledgeData walks the subject list,
 * converting each string field to the string, int or float that SubjectKnowledge takes.
 */
package com.peltaren.uschool.task.knowledgegraph;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.knowledgegraph.SubjectKnowledge;

import java.util.ArrayList;

public class SummaizeResult extends HttpResult {

    public SummaizeResult.Summaize data;

    private class Summaize {
        public String title;
        public ArrayList<Subject> subject_info;
    }

    /**
     * One subject entry; counts and scores are kept as text here and only become numbers inside
     * convertToSubjectKnowledgeData.
     */
    public class Subject {
        private String syllabus_id;
        private String subject_id;
        private String name;
        private String total_knowledge_count;
        private String total_score;

        private String high_frequency_knowledge_count;
        private String high_frequency_knowledge_score;
        private String image_url;
        private String enable_sync_practice;
    }

    /**
     * Reads data.title directly, so data must be non-null when this is called.
     */
    public String getSubTitle() {

        return MessageFormatter.getString(this.data.title);
    }

    public ArrayList<SubjectKnowledge> convertToSubjectKnowledgeData(){

        ArrayList<SubjectKnowledge> injectSubjectArray = new ArrayList<>();
        Summaize summaize = data;
        // A null payload or null subject list yields an empty list rather than null, and null
        // entries inside the list are skipped by the next check.
        if (summaize != null && summaize.subject_info != null) {
            for (Subject subject : summaize.subject_info) {
                if (subject != null) {
                    SubjectKnowledge subjectKnowledge = new SubjectKnowledge();
                    subjectKnowledge.setSyllabusId(MessageFormatter.getString(subject.syllabus_id));
                    subjectKnowledge.setSubjectId(MessageFormatter.getString(subject.subject_id));
                    subjectKnowledge.setSubjectName(MessageFormatter.getString(subject.name));
                    subjectKnowledge.setAllKnowledgeCount(MessageFormatter.getInt(subject.total_knowledge_count));
                    subjectKnowledge.setTotalScore(MessageFormatter.getFloat(subject.total_score));
                    subjectKnowledge.setHighKnowledgeCount(MessageFormatter.getInt(subject.high_frequency_knowledge_count));
                    subjectKnowledge.setHighFreqScore(MessageFormatter.getFloat(subject.high_frequency_knowledge_score));
                    subjectKnowledge.setImageUrl(MessageFormatter.getString(subject.image_url));
                    // Only a value that converts to 1 turns sync on: "1" gives true, while "0" or
                    // any other number gives false.
                    if(MessageFormatter.getInt(subject.enable_sync_practice) == 1){
                        subjectKnowledge.setEnableSync(true);
                    }else{
                        subjectKnowledge.setEnableSync(false);
                    }

                    injectSubjectArray.add(subjectKnowledge);
                }
            }
        }
        return injectSubjectArray;
    }



}
