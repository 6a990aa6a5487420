package com.peltaren.uschool.task.student.studyreport.summarize;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.format.MessageFormatter;
import com.peltaren.uschool.activities.studyreport.studyreport.viewmodel.StudyReportSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper class for the study report summarize data object.
 * 
 * 
 */
public class HRSummarize extends HttpResult {

    /** List of the temporary nested class representing the usable data object. */
    private List<HRData> data;



    /**
     * Gets the study report summarizes.
     *
     * @return the study report summarizes
     */
    public ArrayList<StudyReportSummary> getStudyReportSummarizes() {
        // The result is never null; it stays empty when data is null or empty.
        ArrayList<StudyReportSummary> summarizes = new ArrayList<StudyReportSummary>();

        if (MessageFormatter.isNotEmpty(data)) {
            for (int i = 0; i < data.size(); i++) {
                // Null entries are dropped, so the summary count can be lower than data.size().
                if (MessageFormatter.isNotNull(data.get(i))) {
                    HRData summarize = data.get(i);

                    StudyReportSummary reportSummary = new StudyReportSummary();
                    reportSummary.setTitle(MessageFormatter.format(summarize.date_range));
                    reportSummary.setConclusion(MessageFormatter.format(summarize.question_count));
                    reportSummary.setStartDate(MessageFormatter.format(summarize.accuracy));
                    reportSummary.setEndDate(MessageFormatter.format(summarize.duration));
                    reportSummary.setNote(MessageFormatter.format(summarize.ranking));
                    // period_timestamp is kept as formatted text; no conversion to a number or
                    // date happens here.
                    reportSummary.setFooter(MessageFormatter.format(summarize.period_timestamp));

                    summarizes.add(reportSummary);
                }
            }
        }

        return summarizes;
    }

    /**
     * A temporary nested class representing the usable data object.
     * 
     * 
     */
    public static class HRData {

        private String question_count;
        private String date_range;
        private String duration;
        private String accuracy;
        private String ranking;
        /**
         * No code in this class assigns these fields; they are only read in
         * getStudyReportSummarizes.
         */
        private String period_timestamp;

    }
}
