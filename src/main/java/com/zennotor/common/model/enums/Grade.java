package com.zennotor.common.model.enums;

/**
 * School grades. GradeSettingActivity tags its 13 grade buttons with values()[0..12], so the
 * declaration order is the button order and UNKNOWN comes last. Stage 1 primary, 2 junior, 3 senior.
 */
public enum Grade {
    GRADE_1(1, 1, "一年级"), GRADE_2(2, 1, "二年级"), GRADE_3(3, 1, "三年级"), GRADE_4(4, 1, "四年级"),
    GRADE_5(5, 1, "五年级"), GRADE_6(6, 1, "六年级"), GRADE_6_54(6, 2, "六年级"),
    GRADE_7(7, 2, "七年级"), GRADE_8(8, 2, "八年级"), GRADE_9(9, 2, "九年级"),
    SENIOR_1(10, 3, "高一"), SENIOR_2(11, 3, "高二"), SENIOR_3(12, 3, "高三"),
    UNKNOWN(-1, -1, "");

    public final int gradeId;
    public final int stageId;
    public final String gradeName;
    public final String stageName;

    Grade(int gradeId, int stageId, String gradeName) {
        this.gradeId = gradeId;
        this.stageId = stageId;
        this.gradeName = gradeName;
        this.stageName = stageId == 1 ? "小学" : stageId == 2 ? "初中" : stageId == 3 ? "高中" : "";
    }

    /** The name that tells the two sixth grades apart: the 5-4 system one is marked. */
    public String getRealGradeName() {
        return this == GRADE_6_54 ? gradeName + "(五四制)" : gradeName;
    }

    public static Grade getEnum(int gradeId, int stageId) {
        for (Grade grade : values()) {
            if (grade.gradeId == gradeId && grade.stageId == stageId) {
                return grade;
            }
        }
        // A grade saved without a matching stage still maps by its id (grade 6 falls to primary).
        for (Grade grade : values()) {
            if (grade.gradeId == gradeId) {
                return grade;
            }
        }
        return UNKNOWN;
    }
}
