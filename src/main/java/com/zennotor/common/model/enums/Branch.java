/*
 * Maps the numeric major_type to a branch constant and its display name.
 */
package com.zennotor.common.model.enums;

/**
 * Senior-high branch, sent as major_type: 0 none, 1 humanities (文科), 2 science (理科).
 */
public enum Branch {
    UNKNOWN(-1, ""), NONE(0, "不分科"), HUMANITIES(1, "文科"), SCIENCE(2, "理科");

    public final int branchId;
    public final String branchName;

    Branch(int branchId, String branchName) {
        this.branchId = branchId;
        this.branchName = branchName;
    }

    /**
     * Any unlisted id, such as 3, gives UNKNOWN.
     */
    public static Branch getEnum(int branchId) {
        for (Branch branch : values()) {
            if (branch.branchId == branchId) {
                return branch;
            }
        }
        return UNKNOWN;
    }
}
