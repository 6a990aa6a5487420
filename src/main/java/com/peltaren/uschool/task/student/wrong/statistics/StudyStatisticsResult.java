/*
 * Turns the student's practice totals into a StudyStatistics, copying the four values as strings.
 */
package com.peltaren.uschool.task.student.wrong.statistics;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.StudyStatistics;

/** The student's practice totals: data {accuracy, practice_count, question_count, practice_time}. */
public class StudyStatisticsResult extends HttpResult {
    private Data data;

    public StudyStatistics convertToStudyStatistics() {
        if (data == null) {
            // A missing data block gives a StudyStatistics built with no arguments, never null.
            return new StudyStatistics();
        }
        return new StudyStatistics(data.accuracy, data.practice_count, data.question_count, data.practice_time);
    }

    public static class Data {
        public String accuracy;
        public String practice_count;
        public String question_count;
        public String practice_time;
    }
}
