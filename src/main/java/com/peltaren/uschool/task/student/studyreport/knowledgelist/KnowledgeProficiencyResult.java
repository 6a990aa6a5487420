/*
 * Turns a knowledge point list response into the beans the list screen shows. The data field holds
 * the raw records, each with five string values. convert walks them in order and builds one
 * KnowledgePointBean per non-null record, so callers get the records in response order with null
 * entries dropped.
 */
package com.peltaren.uschool.task.student.studyreport.knowledgelist;

import android.annotation.SuppressLint;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListResult;
import com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment.KnowledgePointBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学情数据列表返回数据
 */
@SuppressLint("ParcelCreator")
public class KnowledgeProficiencyResult extends BaseListResult {
    /**
     * data list
     */
    private List<KPData> data;

    /**
     * Overrides the list base class's conversion and returns a new list on each call. The list is
     * empty rather than null when data is null, and null records are skipped, so the result can be
     * shorter than data.
     */
    @Override
    public List<KnowledgePointBean> convert() {
        List<KnowledgePointBean> pointBeans = new ArrayList<KnowledgePointBean>();

        if (null != data) {
            for (KPData kpData : data) {
                if (null != kpData) {
                    // Values go to the bean constructor in this order: id, name, frequency level,
                    // question count, a fixed empty string, then accuracy. They are passed
                    // unchanged, so a null field stays null in the bean.
                    pointBeans.add(new KnowledgePointBean(kpData.knowledge_id, kpData.knowledge_name, kpData.frequency_level, kpData.total_question_count, "", kpData.accuracy));
                }
            }
        }

        return pointBeans;
    }

    public void setData(List<KPData> data) {
        this.data = data;
    }

    public List<KPData> getData() {
        return data;
    }

    /**
     * One raw record, with counts and accuracy kept as the strings received. It is a non-static
     * inner class, so each instance belongs to an enclosing result.
     */
    public class KPData {

        /**
         * 知识点id
         */
        private String knowledge_id;

        /**
         * 知识点名称
         */
        private String knowledge_name;

        /**
         * 知识点频率等级
         */
        private String frequency_level;

        /**
         * 知识点累计做题数
         */
        private String total_question_count;

        /**
         * 正确率
         */
        private String accuracy;

        public void setKnowledge_id(String knowledge_id) {
            this.knowledge_id = knowledge_id;
        }

        public String getKnowledge_id() {
            return knowledge_id;
        }

        public void setKnowledge_name(String knowledge_name) {
            this.knowledge_name = knowledge_name;
        }

        public String getKnowledge_name() {
            return knowledge_name;
        }

        public void setFrequency_level(String frequency_level) {
            this.frequency_level = frequency_level;
        }

        public String getFrequency_level() {
            return frequency_level;
        }

        public void setTotal_question_count(String total_question_count) {
            this.total_question_count = total_question_count;
        }

        public String getTotal_question_count() {
            return total_question_count;
        }

        public void setAccuracy(String accuracy) {
            this.accuracy = accuracy;
        }

        public String getAccuracy() {
            return accuracy;
        }
    }
}
