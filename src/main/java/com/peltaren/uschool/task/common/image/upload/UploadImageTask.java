/*
 * Uploads an image through the LegacyHttpTask path instead of UploadFileHttpUtils. It sends the
 * File as the "file" parameter by POST to the same upload endpoint, with a 20-second timeout, and
 * parses the reply into UploadImageResult. Context and listener are marked as nullable.
 */
package com.peltaren.uschool.task.common.image.upload;

import com.hq.hqlib.util.PathBuilder;
import android.content.Context;
import android.support.annotation.Nullable;

import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.net.RequestParam;
import com.peltaren.uschool.net.LegacyHttpTask;

import java.io.File;
import java.util.List;

public class UploadImageTask extends LegacyHttpTask<UploadImageResult> {

	File file;

	public UploadImageTask(@Nullable Context context, String filePath, @Nullable TaskListener<UploadImageResult> listener) {
		super(context, listener, UploadImageResult.class);
		// The File is only built from the path here; nothing checks that the file exists.
		this.file = new File(filePath);
	}

	@Override
	protected void addParam(List<RequestParam> params) {
		params.add(new RequestParam("file", file));
	}

	@Override
	protected int getTimeOutMS() {
		// 20000 ms is 20 seconds, twice the 10-second limits set in UploadFileHttpUtils.
		return 20000;
	}

	@Override
	protected boolean isGetMethod() {
		return false;
	}

	@Override
	protected String getPath() {
		return PathBuilder.build("common/image", "v1.0.0", "upload");
	}
}
