/*
 * Sends a phone number and the code the user typed to the captcha check endpoint. The request is a
 * POST with one "body" parameter holding a JSON object, and the reply is parsed as a plain
 * HttpResult. The param object is kept from construction and read only when the request parameters
 * are built.
 */
package com.peltaren.uschool.task.common.captcha.checkcaptcha;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查验证码
 */
public class CheckCaptchaTask extends LegacyHttpTask<HttpResult> {

	/**
	 * 校验验证码参数
	 */
	public static class CheckCaptchaParam{
		public String phone; // 需要获取验证码的手机号
		public String code;  // 用户输入的验证码
	}

	/**
	 * Read in getBody, so it must be non-null when the request builds its parameters. On Android's
	 * org.json, a null phone or code is left out of the JSON rather than sent as null.
	 */
	CheckCaptchaParam param;

	public CheckCaptchaTask(Context context, TaskListener<HttpResult> listener, CheckCaptchaParam param) {
		super(context, listener, HttpResult.class);
		this.param = param;
	}

	@Override
	protected boolean isGetMethod() {
		// Returning false makes this request a POST, so the JSON goes in the request body.
		return false;
	}

	@Override protected void addParam(List<RequestParam> params) {
		params.add(new RequestParam("body", getBody()));
	}

	private String getBody(){

		JSONObject result = new JSONObject();
		try {
			result.put("phone", param.phone);
			result.put("code", param.code);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result.toString();
	}

	@Override
	protected String getPath() {
		// The path is built from the module "common/captcha", version "v1.0.0" and action
		// "checkCaptcha".
		return PathBuilder.build("common/captcha", "v1.0.0", "checkCaptcha");
	}
}
