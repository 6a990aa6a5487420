/*
 * Holds one student comment about a teacher: who wrote it, for which subject and grade, a star
 * level, the text, its time and its labels. Every field starts null or zero and is filled through
 * setters; nothing is checked or copied.
 */
package com.zennotor.common.model.evaluate;

import com.zennotor.common.model.Student;
import com.zennotor.common.model.Subject;

import java.util.ArrayList;

/** One student comment about a teacher. */
public class Evaluate {
    private String id;
    private Student student;
    /**
     * Uses the practice Subject model.
     */
    private Subject subject;
    private String gradeName;
    /**
     * A float, so it can hold fractional stars.
     */
    private float starLevel;
    private String content;
    private String createTime;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it show
     * here.
     */
    private ArrayList<String> evaluteLabels;

    public Evaluate() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Student getStudent() { return student; }
    public void setStudent(Student student) { this.student = student; }
    public Subject getSubject() { return subject; }
    public void setSubject(Subject subject) { this.subject = subject; }
    public String getGradeName() { return gradeName; }
    public void setGradeName(String gradeName) { this.gradeName = gradeName; }
    public float getStarLevel() { return starLevel; }
    public void setStarLevel(float starLevel) { this.starLevel = starLevel; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public ArrayList<String> getEvaluteLabels() { return evaluteLabels; }
    public void setEvaluteLabels(ArrayList<String> evaluteLabels) { this.evaluteLabels = evaluteLabels; }
}
