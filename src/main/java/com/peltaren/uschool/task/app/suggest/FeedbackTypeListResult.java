/*
 * Wraps the list of feedback types from a server reply.
 */
package com.peltaren.uschool.task.app.suggest;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.model.feedback.FeedbackType;

import java.util.ArrayList;

/** The kinds of feedback: list [{id, type_name}]. */
public class FeedbackTypeListResult extends HttpResult {
    private ArrayList<FeedbackType> list;

    /**
     * A missing list yields a new empty list, so callers never get null; items added to that empty
     * list are not kept.
     */
    public ArrayList<FeedbackType> getFeedbackTypeList() {
        return list == null ? new ArrayList<FeedbackType>() : list;
    }
}
