/*
 * Requests one page of student comments for a teacher, taking the start offset and teacher id from
 * the CommentParams given at construction.
 */
package com.peltaren.uschool.task.comment.list;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.activities.teacherpage.fragment.studentcomment.StudentCommentFragment;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 点评列表
 */

public class CommentListTask extends LegacyHttpTask<CommentListResult> {
  private StudentCommentFragment.CommentParams param;

  public CommentListTask(Context context, TaskListener<CommentListResult> taskListener, StudentCommentFragment.CommentParams param) {
    super(context, taskListener, CommentListResult.class);
    this.param = param;
  }

  @Override
  protected void addParam(List<RequestParam> params) {
    // param must be non-null when parameters are built; the page size is fixed at 20 and is not
    // taken from the caller.
    params.add(new RequestParam("start", param.offset));
    params.add(new RequestParam("count", "20"));
    params.add(new RequestParam("teacher_id", param.teacherId));
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("teacher/comment", "v1.1.0", "list");
  }
}
