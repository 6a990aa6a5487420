package com.peltaren.uschool.activities.knowledgeforecast.seeallknowledge.fragment;

/**
 * One knowledge point row of the knowledge / forecast / proficiency lists.
 */
public class KnowledgePointBean {

    private final String id;
    private final String name;
    private final String frequencyLevel;
    private final String totalQuestionCount;
    private final String highPointFlag;
    private final String accuracy;

    public KnowledgePointBean(String id, String name, String frequencyLevel, String totalQuestionCount,
                              String highPointFlag, String accuracy) {
        this.id = id;
        this.name = name;
        this.frequencyLevel = frequencyLevel;
        this.totalQuestionCount = totalQuestionCount;
        this.highPointFlag = highPointFlag;
        this.accuracy = accuracy;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The name, as the forecast lists title it. */
    public String getTitle() {
        return name;
    }

    /** Number of questions answered on this point. */
    public String getRealCount() {
        return totalQuestionCount;
    }

    public String getAccuracy() {
        return accuracy;
    }

    /** "1" for a high-frequency point. */
    public String getHighFrequencyFlag() {
        return frequencyLevel;
    }

    public String getHighPointFlag() {
        return highPointFlag;
    }
}
