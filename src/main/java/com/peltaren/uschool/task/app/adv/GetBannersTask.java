/*
 * Requests the banner ad list with no parameters from the path built from app, version v1.6.0 and
 * adv; the response is parsed into BannerResult, whose convertToModel gives Image objects.
 */
package com.peltaren.uschool.task.app.adv;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

/**
 * 获取广告图
 */

public class GetBannersTask extends LegacyHttpTask<BannerResult> {
  public GetBannersTask(Context context, TaskListener<BannerResult> taskListener) {
    super(context, taskListener, BannerResult.class);
  }

  @Override
  protected void addParam(List<RequestParam> params) {
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("app", "v1.6.0","adv");
  }
}
