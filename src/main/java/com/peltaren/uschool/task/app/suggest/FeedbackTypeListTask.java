/*
 * Requests the list of feedback types, sending no parameters to the path built from app/suggest,
 * version v1.7.0 and typeList; like the submit call it returns false from isGetMethod, and the
 * response is parsed into the class the caller supplies.
 */
package com.peltaren.uschool.task.app.suggest;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

/**
 * 反馈类型列表
 */

public class FeedbackTypeListTask extends LegacyHttpTask<FeedbackTypeListResult> {
  public FeedbackTypeListTask(Context context, TaskListener<FeedbackTypeListResult> taskListener, Class<FeedbackTypeListResult> cls) {
    super(context, taskListener, cls);
  }

  @Override
  protected boolean isGetMethod() {
    return false;
  }

  @Override
  protected void addParam(List<RequestParam> params) {
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("app/suggest", "v1.7.0", "typeList");
  }
  @Override
  protected void setHeader(HashMap<String, String> params) {
    super.setHeader(params);
  }
}
