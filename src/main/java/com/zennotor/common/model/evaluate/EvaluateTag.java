package com.zennotor.common.model.evaluate;

/** A teacher's verdict on a homework: its level id (achievement status) and its label. */
public class EvaluateTag {
    private final int id;
    private final String name;

    private EvaluateTag(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static EvaluateTag getEvaluateTag(int id, String name) {
        return new EvaluateTag(id, name == null ? "" : name);
    }

    public int getId() { return id; }
    public String getName() { return name; }
}
