/*
 * Holds a teacher's text feedback and three integer scores for a student in one lesson, with a
 * flag that separates filled feedback from the default.
 */
package com.zennotor.common.model.lesson;

/** The teacher's feedback on the student in a lesson; empty until charge() marks it present. */
public class LessonStudentBehavior {
    /**
     * Only charge() clears it; setting the content or the scores leaves it true.
     */
    private boolean empty = true;
    private String content;
    private int learningAttitudeScore;
    private int learningEffectScore;
    private int learningResultScore;

    public LessonStudentBehavior() {
    }

    public void charge() { empty = false; }
    public boolean isEmpty() { return empty; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getLearningAttitudeScore() { return learningAttitudeScore; }
    public void setLearningAttitudeScore(int score) { this.learningAttitudeScore = score; }
    public int getLearningEffectScore() { return learningEffectScore; }
    public void setLearningEffectScore(int score) { this.learningEffectScore = score; }
    public int getLearningResultScore() { return learningResultScore; }
    public void setLearningResultScore(int score) { this.learningResultScore = score; }

    /** Mean of the three scores. */
    public float getAverageScore() {
        // Dividing by 3f makes this float math: scores 4, 5 and 5 give 14 / 3 = 4.6667, not the
        // integer 4.
        return (learningAttitudeScore + learningEffectScore + learningResultScore) / 3f;
    }
}
