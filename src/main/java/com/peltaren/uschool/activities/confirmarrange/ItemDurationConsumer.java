/*
 * RxJava consumer that passes each emitted Duration, together with the list supplied at creation,
 * to ConfirmArrangeAdapter.addDuration. Any other emitted type fails the cast with a
 * ClassCastException.
 */
package com.peltaren.uschool.activities.confirmarrange;

import com.zennotor.common.model.Duration;

import java.util.List;

final class ItemDurationConsumer implements io.reactivex.functions.Consumer {
    private final List durations;

    private ItemDurationConsumer(List durations) {
        this.durations = durations;
    }

    public static io.reactivex.functions.Consumer create(List durations) {
        return new ItemDurationConsumer(durations);
    }

    @Override
    public void accept(Object obj) throws Exception {
        ConfirmArrangeAdapter.addDuration(durations, (Duration) obj);
    }
}
