/*
 * Holds one answer ready to send, as a mutable bean; every field is a string, the duration
 * included, so callers convert numbers before setting them.
 */
package com.peltaren.uschool.model.question;

/** An answered practice question as sent with Gson: question_id, id (answer id), answer, durations (seconds). */
public class AnsweredQuestion {
    /**
     * Field names keep the underscores of the sent keys, so renaming a field changes the JSON Gson
     * emits unless an annotation keeps the old name.
     */
    private String question_id;
    private String id;
    private String answer;
    private String durations;

    public AnsweredQuestion() {
    }

    public String getQuestion_id() { return question_id; }
    public void setQuestion_id(String question_id) { this.question_id = question_id; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getDurations() { return durations; }
    public void setDurations(String durations) { this.durations = durations; }
}
