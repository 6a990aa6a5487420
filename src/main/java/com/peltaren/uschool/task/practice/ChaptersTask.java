/*
 * Fetches the chapter list of one textbook for synchronized practice, and reads the reply as
 * ChaptersResult. The textbook id is the only parameter.
 */
package com.peltaren.uschool.task.practice;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.PathBuilder;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.model.practice.ChaptersResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 *
 * classname:ChaptersTask <BR>
 * classdescription: 根据教材id取教材对应的章节列表
 */
public class ChaptersTask extends LegacyHttpTask<ChaptersResult> {

    /**
     * Kept as an int and turned into text only when the parameters are built.
     */
    private int mTextBookId;

    public ChaptersTask(Context context, TaskListener<ChaptersResult> taskListener,
                        int textBookId) {
        super(context, taskListener, ChaptersResult.class);
        this.mTextBookId = textBookId;
    }

    @Override
    protected void addParam(List<RequestParam> paramList) {
        // Adding "" turns the int into its decimal text, for example 42 becomes "42".
        paramList.add(new RequestParam("textbook_id", mTextBookId + ""));
    }

    @Override
    protected String getPath() {
        // The "student/practice/synchro" base path is shared with the material list and practice
        // start tasks.
        return PathBuilder.build("student/practice/synchro",
                "v1.0.0", "chapterList");
    }
}
