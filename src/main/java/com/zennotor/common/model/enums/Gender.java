package com.zennotor.common.model.enums;

/**
 * Gender as the server sends it (0 unknown, 1 male, 2 female). User parcels it by ordinal().
 */
public enum Gender {
    UNKNOWN(0, "未知"), MALE(1, "男"), FEMALE(2, "女");

    public final int genderId;
    public final String genderName;

    Gender(int genderId, String genderName) {
        this.genderId = genderId;
        this.genderName = genderName;
    }

    public static Gender valueOf(int genderId) {
        for (Gender gender : values()) {
            if (gender.genderId == genderId) {
                return gender;
            }
        }
        return UNKNOWN;
    }

    public static Gender getEnum(int genderId) {
        return valueOf(genderId);
    }
}
