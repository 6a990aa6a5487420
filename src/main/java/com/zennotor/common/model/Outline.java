package com.zennotor.common.model;

import java.util.ArrayList;
import java.util.List;

/** The outline of a course: the knowledge ids of its syllabus. */
public class Outline {
    private final List<String> ids;
    private final String syllabusId;

    public Outline(List<String> ids, String syllabusId) {
        this.ids = ids == null ? new ArrayList<String>() : ids;
        this.syllabusId = syllabusId;
    }

    public List<String> getIds() { return ids; }
    public String getSyllabusId() { return syllabusId; }
}
