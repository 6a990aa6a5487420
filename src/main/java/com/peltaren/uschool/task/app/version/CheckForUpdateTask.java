/*
 * Asks the server for version information, sending no parameters to the path built from app,
 * version v1.0.0 and version, and hands the parsed VersionResult to the listener.
 */
package com.peltaren.uschool.task.app.version;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 检查版本更新
 */

public class CheckForUpdateTask extends LegacyHttpTask<VersionResult> {

  public CheckForUpdateTask(Context context, TaskListener<VersionResult> taskListener){
    super(context, taskListener, VersionResult.class);
  }

  @Override
  protected void addParam(List<RequestParam> params) {
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("app", "v1.0.0", "version");
  }

}
