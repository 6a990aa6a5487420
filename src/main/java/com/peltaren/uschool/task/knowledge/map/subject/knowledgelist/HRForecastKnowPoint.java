/*
 * Holds the high-frequency knowledge response and converts its rows into KnowledgePoint models,
 * keeping the order of knowledge_list.
 */
package com.peltaren.uschool.task.knowledge.map.subject.knowledgelist;

import android.support.annotation.NonNull;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.knowledgegraph.KnowledgePoint;

import java.util.ArrayList;

/**
 * Http result: forecast knowledge list
 */
public class HRForecastKnowPoint extends HttpResult {

    public HRData data;

    /**
     * data must be non-null, or this throws a NullPointerException. The method returns null when
     * knowledge_list is missing, and otherwise a list, which may be empty.
     */
    public ArrayList<KnowledgePoint> transformToKnowPointList() {
        if (data.knowledge_list != null) {
            return getForecastKnowPointList();
        }
        return null;
    }

    @NonNull
    private ArrayList<KnowledgePoint> getForecastKnowPointList() {
        //高频知识点


        ArrayList<KnowledgePoint> knowledgePointList = new ArrayList<>();
        // This check repeats the caller's, so the private method also returns an empty list rather
        // than null if it is reached another way.
        if (data.knowledge_list != null) {
            for (KnowPoint point : data.knowledge_list) {
                KnowledgePoint knowPoint = new KnowledgePoint();
                knowPoint.setId(point.knowledge_id);
                knowPoint.setName(point.knowledge_name);
                // The int importance is copied unchanged through setImportant.
                knowPoint.setImportant(point.importance);
                knowledgePointList.add(knowPoint);
            }
        }
        return knowledgePointList;
    }

    public static class HRData {
        public ArrayList<KnowPoint> knowledge_list;
        public String total;
    }

    public static class KnowPoint {
        public String knowledge_id;
        public String knowledge_name;
        public int importance;
    }

}
