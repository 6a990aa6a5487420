/*
 * Submits user feedback. The constructor stores the text fields, and addParam packs them into one
 * JSON string sent as the single body parameter. isGetMethod returns false, so the base class does
 * not use GET for this call. The response is parsed into the class the caller passes in.
 */
package com.peltaren.uschool.task.app.suggest;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.text.TextUtils;

import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈接口
 */

public class FeedBackSubmitTask extends LegacyHttpTask<HttpResult> {
  private String content;
  private String osVersion;
  private String phoneModel;
  private String type;
  private String imageIds;

  public FeedBackSubmitTask(Context context, TaskListener<HttpResult> taskListener, Class<HttpResult> cls, String content, String osVersion, String phoneModel, String type, String imageIds) {
    super(context, taskListener, cls);
    this.content = content;
    this.osVersion = osVersion;
    this.phoneModel = phoneModel;
    this.type = type;
    this.imageIds = imageIds;
  }

  @Override
  protected void addParam(List<RequestParam> params) {
    params.add(new RequestParam("body", getBody()));
  }
  /**
   * Built anew on each call; org.json drops a key whose value is null, so only non-null fields
   * appear.
   */
  private String getBody() {
    JSONObject object = new JSONObject();
    try {
      object.put("content", content);
      object.put("os_version", osVersion);
      object.put("phone_model", phoneModel);
      object.put("type", type);
      // image_ids is added only when non-empty, so an empty string is also left out, unlike the
      // other fields.
      if (!TextUtils.isEmpty(imageIds)) {
        object.put("image_ids", imageIds);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object.toString();
  }


  @Override
  protected boolean isGetMethod() {
    return false;
  }

  @Override
  protected String getPath() {
    return PathBuilder.build("app/suggest", "v1.7.0", "submit");
  }
  @Override
  protected void setHeader(HashMap<String, String> params) {
    super.setHeader(params);
  }
}
