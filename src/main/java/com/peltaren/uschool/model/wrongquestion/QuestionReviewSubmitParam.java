/*
 * Holds one reviewed question's answer as string fields named to match the request keys, with a
 * no-argument constructor and setters so it can be filled field by field before it is serialized.
 */
package com.peltaren.uschool.model.wrongquestion;

import java.io.Serializable;

/** A reviewed wrong question as sent with Gson; is_correct is 0 unanswered, 1 right, 2 wrong. */
public class QuestionReviewSubmitParam implements Serializable {
    /**
     * Pinned so the Java serialization id stays the same when members change; a mismatch when
     * reading would throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String question_id;
    private String id;
    private String answer;
    private String duration;
    /**
     * Kept as a string code rather than a boolean so that the unanswered state fits alongside
     * right and wrong.
     */
    private String is_correct;

    public QuestionReviewSubmitParam() {
    }

    public String getQuestion_id() { return question_id; }
    public void setQuestion_id(String question_id) { this.question_id = question_id; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAnswer() { return answer; }
    public void setAnswer(String answer) { this.answer = answer; }
    public String getDuration() { return duration; }
    public void setDuration(String duration) { this.duration = duration; }
    public String getIs_correct() { return is_correct; }
    public void setIs_correct(String is_correct) { this.is_correct = is_correct; }
}
