package com.peltaren.uschool.task.common.constant.commenttags;

import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.util.ApiPathUtils;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 评论标签
 */
public class GetCommentTagsTask extends LegacyHttpTask<GetCommentTagsResult>{

    public GetCommentTagsTask(Context context, TaskListener<GetCommentTagsResult> nListener){
        super(context, nListener, GetCommentTagsResult.class);
    }

    @Override
    protected String getPath() {
        return ApiPathUtils.buildPath("common/constant", "v1.1.0", "commentTags");
    }

    /**
     * The raw List parameter overrides addParam through erasure. No parameters are sent for
     * comment tags.
     */
    @Override
    protected void addParam(List params) {
    }

}
