/*
 * Pairs a Grade with a Branch, each looked up from numeric ids, and can check whether the pair is
 * complete enough to use. It compares by value and is parcelled as its three raw ids. When
 * unparcelled, those ids go back through the same enum lookups.
 */
package com.zennotor.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennotor.common.model.enums.Branch;
import com.zennotor.common.model.enums.Grade;

/** A student's grade, and for senior high the arts/science branch. */
public class GradeAndBranch implements Parcelable {
    /** Stage names, indexed by stageId - 1. */
    public static final String[] STAGE_STR = {"小学", "初中", "高中"};

    private final Grade grade;
    private final Branch branch;

    public GradeAndBranch(int gradeId, int stageId) {
        // Gives Branch.UNKNOWN, so a senior grade built this way fails isLegal.
        this(gradeId, stageId, Branch.UNKNOWN.branchId);
    }

    public GradeAndBranch(int gradeId, int stageId, int branchId) {
        grade = Grade.getEnum(gradeId, stageId);
        branch = Branch.getEnum(branchId);
    }

    public Grade getGrade() { return grade; }
    public Branch getBranch() { return branch; }

    /** A grade is chosen, and a senior grade (above 9) also has a branch. */
    public boolean isLegal() {
        // NONE counts as a branch. For example, gradeId 10 with UNKNOWN is illegal, 10 with NONE
        // is legal, and 7 with UNKNOWN is legal.
        return grade != Grade.UNKNOWN && (grade.gradeId <= 9 || branch != Branch.UNKNOWN);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GradeAndBranch)) return false;
        GradeAndBranch that = (GradeAndBranch) o;
        return grade == that.grade && branch == that.branch;
    }

    @Override
    public int hashCode() {
        return grade.hashCode() * 31 + branch.hashCode();
    }

    /** The grade name, with 文科/理科 for a senior grade that has one. */
    @Override
    public String toString() {
        // NONE and UNKNOWN show only the grade name; for example, 高一 with NONE gives "高一".
        if (grade.stageId == 3 && (branch == Branch.HUMANITIES || branch == Branch.SCIENCE)) {
            return grade.gradeName + " " + branch.branchName;
        }
        return grade.gradeName;
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the constructor's argument order: gradeId, stageId, branchId.
        dest.writeInt(grade.gradeId);
        dest.writeInt(grade.stageId);
        dest.writeInt(branch.branchId);
    }

    protected GradeAndBranch(Parcel in) {
        // Java evaluates arguments left to right, so the three reads land in the same order as the
        // writes in writeToParcel.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    public static final Creator<GradeAndBranch> CREATOR = new Creator<GradeAndBranch>() {
        @Override
        public GradeAndBranch createFromParcel(Parcel source) { return new GradeAndBranch(source); }

        @Override
        public GradeAndBranch[] newArray(int size) { return new GradeAndBranch[size]; }
    };
}
