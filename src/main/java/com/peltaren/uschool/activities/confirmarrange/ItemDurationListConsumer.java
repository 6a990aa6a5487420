/*
 * RxJava consumer that passes each emitted Duration, together with the list supplied at creation,
 * to ConfirmArrangeAdapter.addSelectableDuration. Emitting anything but a Duration fails the cast
 * with a ClassCastException.
 */
package com.peltaren.uschool.activities.confirmarrange;

import com.zennotor.common.model.Duration;

import java.util.List;

final class ItemDurationListConsumer implements io.reactivex.functions.Consumer {
    private final List durations;

    private ItemDurationListConsumer(List durations) {
        this.durations = durations;
    }

    public static io.reactivex.functions.Consumer create(List durations) {
        return new ItemDurationListConsumer(durations);
    }

    @Override
    public void accept(Object obj) throws Exception {
        ConfirmArrangeAdapter.addSelectableDuration(durations, (Duration) obj);
    }
}
