/*
 * RxJava consumer that hands each emitted Duration, together with the list supplied at creation,
 * to ConfirmArrangeAdapter.addEnabledDuration. The stream must emit Duration objects or the cast
 * fails.
 */
package com.peltaren.uschool.activities.confirmarrange;

import com.zennotor.common.model.Duration;

import java.util.List;

final class DurationListConsumer implements io.reactivex.functions.Consumer {
    private final List durations;

    private DurationListConsumer(List durations) {
        this.durations = durations;
    }

    public static io.reactivex.functions.Consumer create(List durations) {
        return new DurationListConsumer(durations);
    }

    @Override
    public void accept(Object obj) throws Exception {
        ConfirmArrangeAdapter.addEnabledDuration(durations, (Duration) obj);
    }
}
