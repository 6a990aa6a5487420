package com.zennotor.common.model;

/** A kind of error a student can report on a question. */
public class ErrorType {
    private String type;
    private String name;

    public ErrorType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() { return type; }
    public String getName() { return name; }
}
