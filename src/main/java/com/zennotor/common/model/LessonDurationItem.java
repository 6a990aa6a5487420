package com.zennotor.common.model;

import java.io.Serializable;

/** A free time slot of a day, the leaf of the year/month/day map handed to AdjustDatePickerActivity. */
public class LessonDurationItem implements Serializable {
    private static final long serialVersionUID = 1L;
}
