/*
 * Shared stateless comparator that casts both arguments to Duration and returns
 * CycleArrangeFragment.access$4100 on them; an argument of any other type throws
 * ClassCastException.
 */
package com.peltaren.uschool.activities.arrange;

import com.zennotor.common.model.Duration;

import java.util.Comparator;

final class DurationComparator implements Comparator {
    private static final DurationComparator instance = new DurationComparator();

    private DurationComparator() {
    }

    public static Comparator getInstance() {
        return instance;
    }

    @Override
    public int compare(Object first, Object second) {
        return CycleArrangeFragment.access$4100((Duration) first, (Duration) second);
    }
}
