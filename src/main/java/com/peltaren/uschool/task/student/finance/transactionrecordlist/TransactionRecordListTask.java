/*
 * Requests one page of transaction records from the student/finance list path. The constructor
 * copies start and count from a Parameter object, and addParam sends both as decimal strings. The
 * reply is parsed into TransactionRecordListResult.
 */
package com.peltaren.uschool.task.student.finance.transactionrecordlist;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

/**
 * 交易记录列表 Task
 */
public class TransactionRecordListTask extends LegacyHttpTask<TransactionRecordListResult> {


// ------------------------------ FIELDS ------------------------------

    private int start;

    private int count;


// --------------------------- CONSTRUCTORS ---------------------------


    public TransactionRecordListTask(Context context, TaskListener<TransactionRecordListResult> callback,
                                     Parameter par) {
        super(context, callback, TransactionRecordListResult.class);

        // A null Parameter leaves both ints at their default 0, so the request goes out with start
        // "0" and count "0".
        if (par != null) {
            this.start = par.start;
            this.count = par.count;
        }
    }

// -------------------------- OTHER METHODS --------------------------

    @Override
    protected void addParam(List<RequestParam> param) {
        // Integers become text by concatenation; for example, start 20 is sent as "20".
        param.add(new RequestParam("start", start + ""));

        param.add(new RequestParam("count", count + ""));
    }

    @Override
    protected void setHeader(HashMap<String, String> header) {
        // Adds nothing beyond the base header setup.
        super.setHeader(header);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("student/finance", "", "list");
    }

// -------------------------- INNER CLASSES --------------------------


    public static class Parameter {
        /**
         * Plain ints copied at construction, so later changes to the Parameter do not affect a
         * task already built.
         */
        public int start;

        public int count;
    }
}
