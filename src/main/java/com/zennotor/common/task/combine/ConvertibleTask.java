package com.zennotor.common.task.combine;

import com.zennotor.common.network.BaseHttpTask;
import com.zennotor.common.task.chain.ResultConverter;

/**
 * A task of a TaskCombiner with the converter of its result.
 */
public class ConvertibleTask {

    final ResultConverter converter;
    final BaseHttpTask task;

    public ConvertibleTask(ResultConverter converter, BaseHttpTask task) {
        this.converter = converter;
        this.task = task;
    }
}
