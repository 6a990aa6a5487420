/*
 * Typed PictureList of lesson-plan pictures; a null list given to the constructor leaves it empty.
 */
package com.zennotor.common.model.lesson;

import java.util.List;

/** Pictures of a lesson's plan. */
public class LessonPlan extends PictureList<LessonPlan.SingleLessonPlan> {
    public static class SingleLessonPlan extends PictureList.Picture {
    }

    public LessonPlan(List<SingleLessonPlan> plans) {
        super(plans);
    }
}
