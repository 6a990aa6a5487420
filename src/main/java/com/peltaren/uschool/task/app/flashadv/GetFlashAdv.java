package com.peltaren.uschool.task.app.flashadv;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.network.BaseHttpTask;

import java.util.List;

/**
 * 获取闪屏广告
 */

public class GetFlashAdv extends BaseHttpTask<HRFlashAdv> {

  /**
   * Both arguments are annotated nullable and passed straight to BaseHttpTask, unlike the
   * LegacyHttpTask calls beside it.
   */
  public GetFlashAdv(@Nullable Context context,
                     @Nullable TaskListener<HRFlashAdv> taskListener) {
    super(context, taskListener, HRFlashAdv.class);
  }

  @Override
  protected void addParam(List<RequestParam> params) {
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("app", "v1.7.0", "flashAdv");
  }
}
