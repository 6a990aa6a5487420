/*
 * Asks the server to send a captcha to one phone number. The request is a POST whose "body"
 * parameter is a JSON object with just the phone, and the reply is parsed as a plain HttpResult.
 * It is built the same way as the check task, minus the code field.
 */
package com.peltaren.uschool.task.common.captcha.sendcaptcha;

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
 * 发送验证码
 */
public class SendCaptchaTask extends LegacyHttpTask<HttpResult> {

	private String phone;

	public SendCaptchaTask(Context context, TaskListener<HttpResult> listener, String phone) {
		super(context, listener, HttpResult.class);
		this.phone = phone;
	}

	@Override
	protected boolean isGetMethod() {
		return false;
	}

	@Override protected void addParam(List<RequestParam> params) {
		// The body is built when parameters are gathered, from the phone given to the constructor.
		params.add(new RequestParam("body", getBody()));
	}

	private String getBody(){

		JSONObject result = new JSONObject();
		try {
			result.put("phone", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// For example, phone "123" gives the body {"phone":"123"}.
		return result.toString();
	}

	@Override
	protected String getPath() {
		return PathBuilder.build("common/captcha", "v1.0.0", "sendCaptcha");
	}
}
