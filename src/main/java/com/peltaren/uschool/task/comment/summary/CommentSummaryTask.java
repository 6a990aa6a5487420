/*
 * Requests a teacher's comment summary, sending only teacher_id to the path built from
 * teacher/comment, version v1.1.0 and summary; the parsed CommentSummaryResult can then be turned
 * into an EvaluateSummary with convertToEvaluate.
 */
package com.peltaren.uschool.task.comment.summary;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 点评概要
 */

public class CommentSummaryTask extends LegacyHttpTask<CommentSummaryResult> {

  /**
   * Fixed at construction, so another teacher needs a new task.
   */
  private String teacherId;

  public CommentSummaryTask(Context context, TaskListener<CommentSummaryResult> taskListener, String teacherId) {
    super(context, taskListener, CommentSummaryResult.class);
    this.teacherId = teacherId;
  }

  @Override
  protected void addParam(List<RequestParam> params) {
    params.add(new RequestParam("teacher_id", teacherId));
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("teacher/comment", "v1.1.0", "summary");
  }
}
