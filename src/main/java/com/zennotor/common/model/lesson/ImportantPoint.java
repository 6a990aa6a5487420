/*
 * Wraps a lesson's chapters and turns them into display names.
 */
package com.zennotor.common.model.lesson;

import com.zennotor.common.model.Chapter;

import java.util.ArrayList;
import java.util.List;

/** The key points (chapters) of a lesson plan. */
public class ImportantPoint {
    private final List<Chapter> chapters;

    public ImportantPoint(List<Chapter> chapters) {
        // Null becomes an empty list, so getImportantPointNames returns an empty list instead of
        // failing.
        this.chapters = chapters == null ? new ArrayList<Chapter>() : chapters;
    }

    public List<String> getImportantPointNames() {
        List<String> names = new ArrayList<>();
        for (Chapter chapter : chapters) {
            names.add(chapter.getName());
        }
        return names;
    }
}
