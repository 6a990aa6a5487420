/*
 * Uploads one local file by POST to the image upload path, using xUtils HttpUtils directly rather
 * than a LegacyHttpTask. The file goes in a "file" body field. The common signing params are added
 * for the path before the URL is built, and the caller's callback receives the response. Both
 * timeouts are set to 10 seconds when the object is built.
 */
package com.peltaren.uschool.task.common.image.upload;

import com.hq.hqlib.util.PathBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.peltaren.uschool.net.ApiConfig;
import com.peltaren.uschool.net.RequestSigner;

import java.io.File;

/**
 * 用来提交图片文件上传
 */

public class UploadFileHttpUtils extends HttpUtils {

    public UploadFileHttpUtils(){
        // 10 * 1000 ms is 10 seconds for the connection; the next line sets the same limit for
        // socket reads.
        configTimeout(10 * 1000);
        configSoTimeout(10 * 1000);
    }

    /**
     * 提交上传文件请求
     *
     * @param callback 请求回调
     */
    public <T> HttpHandler<T> send(String filePath, RequestCallBack<T> callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("file", new File(filePath));
        String command = PathBuilder.build("common/image", "v1.0.0", "upload");
        // Common params are attached for this path before sending, so they are computed from the
        // path string, not the full URL.
        appendHeader(params, command);
        // The full URL is the string from ApiConfig.getChannel(null) followed directly by the
        // built path.
        String url = ApiConfig.getChannel(null) + command;
        return super.send(HttpRequest.HttpMethod.POST, url, params, callback);
    }

    private void appendHeader(RequestParams params, String path) {
        RequestSigner.getInstance().addCommonParams(params, path);
    }
}
