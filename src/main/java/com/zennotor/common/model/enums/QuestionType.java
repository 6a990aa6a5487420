/*
 * Maps the server's numeric question type to a constant.
 */
package com.zennotor.common.model.enums;

/**
 * Question type as the server numbers it.
 */
public enum QuestionType {
    UNKNOWN(0), SINGLE_CHOICE(1), MULTIPLE_CHOICE(2);

    public final int typeId;

    QuestionType(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Overloads the built-in valueOf(String); any unlisted id gives UNKNOWN.
     */
    public static QuestionType valueOf(int typeId) {
        for (QuestionType type : values()) {
            if (type.typeId == typeId) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
