/*
 * Holds one page of knowledge points and converts it to KnowledgePoint models. Ids and names are
 * copied as they arrive, frequency_level becomes a boolean, and the question count and accuracy go
 * through MessageFormatter.getInt.
 */
package com.peltaren.uschool.task.knowledgemap.knowledge.list;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;

import java.util.ArrayList;

public class HRKnowPointList extends HttpResult {

    public HRData data;

    class HRData{
        public String total;
        public ArrayList<HRKnowledge> knowledge_list;
    }

    class HRKnowledge {
        public String knowledge_id;
        public String knowledge_name;
        public String frequency_level;

        public String total_question_count;
        public String accuracy;
        public String correct_question_count;
    }
    public ArrayList<KnowledgePoint> transformToKnowPointList(){
        ArrayList<KnowledgePoint> knowledgeList = new ArrayList<>();
        // A null payload, a null list or an empty list all give an empty result.
        if(data != null && data.knowledge_list!=null && data.knowledge_list.size() > 0) {
            for (HRKnowledge hrKnowledge : data.knowledge_list) {
                KnowledgePoint knowledgePoint = new KnowledgePoint();
                // The id and name skip MessageFormatter, so a null in the response stays null in
                // the model.
                knowledgePoint.setId(hrKnowledge.knowledge_id);
                knowledgePoint.setName(hrKnowledge.knowledge_name);
                // Only the exact string "1" marks a high-frequency point: null, "0" or "2" all
                // give false, and a null can't throw because equals is called on the literal.
                knowledgePoint.setFrequency("1".equals(hrKnowledge.frequency_level));
                knowledgePoint.setAnswerCount(MessageFormatter.getInt(hrKnowledge.total_question_count));
                knowledgePoint.setAccuracy(MessageFormatter.getInt(hrKnowledge.accuracy));
                knowledgeList.add(knowledgePoint);
            }
        }
        return knowledgeList;
    }

}
