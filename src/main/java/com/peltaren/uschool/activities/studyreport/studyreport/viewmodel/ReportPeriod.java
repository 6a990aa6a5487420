/*
 * Two report periods, each with a string code and a display label; parcels store their ordinal.
 */
package com.peltaren.uschool.activities.studyreport.studyreport.viewmodel;

public enum ReportPeriod {
    WEEK ("2", "周"), MONTH ("3", "月");

    public String code;
    public String label;

    ReportPeriod(String code, String label) {
        this.code = code;
        this.label = label;
    }
}
