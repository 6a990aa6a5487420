/*
 * Turns the list of reportable error kinds into ErrorType objects, skipping null entries and
 * keeping the reply's order.
 */
package com.peltaren.uschool.task.question.error.list;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.ErrorType;

import java.util.ArrayList;
import java.util.List;

/** The kinds of errors a question can be reported for: list [{type, name}]. */
public class ErrorTypeListResult extends HttpResult {
    private List<Item> list;

    /**
     * Returns an empty list, never null, when the reply has no list.
     */
    public List<ErrorType> convertToErrorTypes() {
        List<ErrorType> types = new ArrayList<>();
        if (list != null) {
            for (Item item : list) {
                if (item != null) {
                    types.add(new ErrorType(item.type, item.name));
                }
            }
        }
        return types;
    }

    public static class Item {
        public String type;
        public String name;
    }
}
