package com.zennotor.common.model.enums;

/**
 * Who started a lesson adjustment (the promoter field): 1 student, 2 teacher.
 */
public enum Identity {
    UNKNOWN(0), STUDENT(1), TEACHER(2);

    public final int identityId;

    Identity(int identityId) {
        this.identityId = identityId;
    }

    public static Identity valueOf(int identityId) {
        for (Identity identity : values()) {
            if (identity.identityId == identityId) {
                return identity;
            }
        }
        return UNKNOWN;
    }
}
