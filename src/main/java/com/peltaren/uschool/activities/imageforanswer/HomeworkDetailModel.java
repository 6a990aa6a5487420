/*
 * Holds the details of one homework: a title, a comment, an achievement text, and two lists of
 * image URLs, one for questions and one for answers. It exposes plain getters and setters, and the
 * lists are stored as the same references the caller passes in.
 */
package com.peltaren.uschool.activities.imageforanswer;

import java.util.List;

public class HomeworkDetailModel {

    private String titleName;
    private String comment;
    private String achievement;
    /**
     * URLs of the question images that the activity shows in its grid; this can be null, in which
     * case the activity keeps whatever list it already had.
     */
    private List<String> questionImageUrls;
    private List<String> answerImageUrls;

    public HomeworkDetailModel() {
    }

    /**
     * Leaves titleName null, so getTitleName returns null until setTitleName is called, and the
     * activity then keeps its current toolbar title.
     */
    public HomeworkDetailModel(String comment, String achievement, List<String> questionImageUrls, List<String> answerImageUrls) {

        this.comment = comment;
        this.achievement = achievement;
        this.questionImageUrls = questionImageUrls;
        this.answerImageUrls = answerImageUrls;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public List<String> getQuestionImageUrls() {
        return questionImageUrls;
    }

    public void setQuestionImageUrls(List<String> questionImageUrls) {
        this.questionImageUrls = questionImageUrls;
    }

    public List<String> getAnswerImageUrls() {
        return answerImageUrls;
    }

    public void setAnswerImageUrls(List<String> answerImageUrls) {
        this.answerImageUrls = answerImageUrls;
    }
}
