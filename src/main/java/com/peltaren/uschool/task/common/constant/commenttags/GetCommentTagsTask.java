/*
 * Requests the comment tags from "common/constant", action "commentTags", at v1.1.0. It sends no
 * parameters and hands the reply to GetCommentTagsResult.
 */
package com.peltaren.uschool.task.common.constant.commenttags;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 评论标签
 */
public class GetCommentTagsTask extends LegacyHttpTask<GetCommentTagsResult>{

    public GetCommentTagsTask(Context context, TaskListener<GetCommentTagsResult> listener){
        super(context, listener, GetCommentTagsResult.class);
    }

    @Override
    protected String getPath() {
        return PathBuilder.build("common/constant", "v1.1.0", "commentTags");
    }

    /**
     * The raw List type is harmless here because nothing is added to it.
     */
    @Override
    protected void addParam(List params) {
    }

}
