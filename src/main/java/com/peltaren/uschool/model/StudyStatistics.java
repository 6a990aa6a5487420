/*
 * Holds four study figures as strings. Each getter replaces a null or empty value with "0", so a
 * blank statistic reads as zero: a null practiceTime returns "0", while "85" returns "85".
 */
package com.peltaren.uschool.model;

import android.text.TextUtils;

public class StudyStatistics {
    /**
     * Package-private, so same-package code that reads these fields directly sees the raw null or
     * empty values that the getters hide.
     */
    String bingoPercent;
    String practiceCount;
    String questionCount;
    String practiceTime;

    public StudyStatistics(String bingoPercent, String practiceCount, String questionCount, String practiceTime) {
        this.bingoPercent = bingoPercent;
        this.practiceCount = practiceCount;
        this.questionCount = questionCount;
        this.practiceTime = practiceTime;
    }

    public StudyStatistics() {

    }

    public String getBingoPercent() {
        return TextUtils.isEmpty(bingoPercent)?"0":bingoPercent;
    }

    /**
     * Setters store the value as given, including null; the "0" default applies only when reading.
     */
    public void setBingoPercent(String bingoPercent) {
        this.bingoPercent = bingoPercent;
    }

    public String getPracticeCount() {
        return TextUtils.isEmpty(practiceCount)?"0":practiceCount;
    }

    public void setPracticeCount(String practiceCount) {
        this.practiceCount = practiceCount;
    }

    public String getQuestionCount() {
        return TextUtils.isEmpty(questionCount)?"0":questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getPracticeTime() {
        return TextUtils.isEmpty(practiceTime)?"0":practiceTime;
    }

    public void setPracticeTime(String practiceTime) {
        this.practiceTime = practiceTime;
    }
}
