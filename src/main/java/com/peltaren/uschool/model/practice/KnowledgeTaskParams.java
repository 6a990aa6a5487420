/*
 * Bundles the request parameters of the knowledge point list; stage, subject and city are fixed at
 * construction, while major_type alone may be set later or left null.
 */
package com.peltaren.uschool.model.practice;

/** Request parameters of the knowledge point list. */
public class KnowledgeTaskParams {
    private final String stage;
    /**
     * Field names keep their underscores, so a serializer that writes field names emits them
     * exactly as spelled here.
     */
    private final String subject_id;
    private final String city;
    private String major_type;

    public KnowledgeTaskParams(String stage, String subject_id, String city) {
        this.stage = stage;
        this.subject_id = subject_id;
        this.city = city;
    }

    public String getStage() { return stage; }
    public String getSubject_id() { return subject_id; }
    public String getCity() { return city; }
    public String getMajor_type() { return major_type; }
    public void setMajor_type(String major_type) { this.major_type = major_type; }
}
