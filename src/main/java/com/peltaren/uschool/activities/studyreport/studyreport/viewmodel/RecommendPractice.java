package com.peltaren.uschool.activities.studyreport.studyreport.viewmodel;

/**
 * One recommended practice of the study report: a knowledge point to practise, with its
 * frequency level ("1" = high frequency), question count and accuracy.
 */
public class RecommendPractice {

    private String knowledgeId;
    private String knowledgeName;
    private String frequencyLevel;
    private String totalQuestionCount;
    private String accuracy;

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public void setFrequencyLevel(String frequencyLevel) {
        this.frequencyLevel = frequencyLevel;
    }

    public void setTotalQuestionCount(String totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    /** The knowledge point id. */
    public String getId() {
        return knowledgeId;
    }

    /** The knowledge point name. */
    public String getTitle() {
        return knowledgeName;
    }

    /** Number of questions on the point. */
    public String getCount() {
        return totalQuestionCount;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getHighPointFlag() {
        return frequencyLevel;
    }
}
