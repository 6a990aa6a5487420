/*
 * A plain holder of a subject's id, name and picture URL, filled through its setters after the
 * empty constructor.
 */
package com.peltaren.uschool.model.businessmoudle;

/** A subject of the subject menu. */
public class SubjectResultModel {
    /**
     * All three fields start null until set.
     */
    private String subjectId;
    private String subjectName;
    private String imageUrl;

    public SubjectResultModel() {
    }

    public String getSubjectId() { return subjectId; }
    public void setSubjectId(String subjectId) { this.subjectId = subjectId; }
    public String getSubjectName() { return subjectName; }
    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
