/*
 * Holds one homework as filled from the server: its id, creation time, question count, done state,
 * how it was given, its questions or photo answer, and the teacher's verdict. The two nested enums
 * turn the server's string codes into constants. Unknown codes fall back to NOT_DONE and
 * INTELLIGENCE, so the fields never hold an unmatched code. The defaults at construction are the
 * same fallbacks.
 */
package com.zennotor.common.model;

import com.zennotor.common.model.evaluate.EvaluateTag;
import com.zennotor.common.model.lesson.PhotoQuestion;

import java.util.ArrayList;
import java.util.List;

/** The homework of a lesson: its questions or photo answer, state and the teacher's verdict. */
public class Homework {
    /** Done state; the server sends "1" for done and "0" for not done. */
    public enum CompleteStatus {
        NOT_DONE("0", "未完成"), DONE("1", "已完成");

        public final String statusId;
        public final String statusName;

        CompleteStatus(String statusId, String statusName) {
            this.statusId = statusId;
            this.statusName = statusName;
        }

        public static CompleteStatus getEnum(String statusId) {
            // Only "1" maps to DONE. Null, "0" and any other text give NOT_DONE, since
            // equals(null) is false.
            return DONE.statusId.equals(statusId) ? DONE : NOT_DONE;
        }
    }

    /** How the homework is given: 1 picked by the system, 2 picked by the teacher, 3 answered by photo. */
    public enum ProvideType {
        INTELLIGENCE(1), MANUAL(2), PHOTOGRAPH(3);

        public final int typeId;

        ProvideType(int typeId) {
            this.typeId = typeId;
        }

        /**
         * Takes the code as text. For example, "3" gives PHOTOGRAPH, while "03", null or "9" fall
         * back to INTELLIGENCE.
         */
        public static ProvideType getEnum(String typeId) {
            for (ProvideType type : values()) {
                if (String.valueOf(type.typeId).equals(typeId)) {
                    return type;
                }
            }
            return INTELLIGENCE;
        }
    }

    private String id;
    private String createdTime;
    private int questionAmount;
    private CompleteStatus completeStatus = CompleteStatus.NOT_DONE;
    private String completeStatusDeprecated;
    private ProvideType provideType = ProvideType.INTELLIGENCE;
    /**
     * Starts empty, and the setter keeps it non-null.
     */
    private List<ChoiceQuestion> choiceQuestions = new ArrayList<>();
    /**
     * Stays null unless set.
     */
    private PhotoQuestion photoQuestion;
    private String teacherEvaluateMsg;
    private EvaluateTag teacherEvaluateTag;

    public Homework() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCreatedTime() { return createdTime; }
    public void setCreatedTime(String createdTime) { this.createdTime = createdTime; }
    public int getQuestionAmount() { return questionAmount; }
    public void setQuestionAmount(int questionAmount) { this.questionAmount = questionAmount; }
    public CompleteStatus getCompleteStatus() { return completeStatus; }
    public void setCompleteStatus(CompleteStatus completeStatus) { this.completeStatus = completeStatus; }
    /** The raw status text as the lesson lists send it. */
    public void setCompleteStatusDeprecated(String status) { this.completeStatusDeprecated = status; }
    public ProvideType getProvideType() { return provideType; }
    public void setProvideType(ProvideType provideType) { this.provideType = provideType; }
    public List<ChoiceQuestion> getChoiceQuestions() { return choiceQuestions; }
    public void setChoiceQuestions(List<ChoiceQuestion> questions) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // here.
        this.choiceQuestions = questions == null ? new ArrayList<ChoiceQuestion>() : questions;
    }
    public PhotoQuestion getPhotoQuestion() { return photoQuestion; }
    public void setPhotoQuestion(PhotoQuestion photoQuestion) { this.photoQuestion = photoQuestion; }
    public String getTeacherEvaluateMsg() { return teacherEvaluateMsg; }
    public void setTeacherEvaluateMsg(String msg) { this.teacherEvaluateMsg = msg; }
    public EvaluateTag getTeacherEvaluateTag() { return teacherEvaluateTag; }
    public void setTeacherEvaluateTag(EvaluateTag tag) { this.teacherEvaluateTag = tag; }
}
