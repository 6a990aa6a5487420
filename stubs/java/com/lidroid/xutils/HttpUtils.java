// Stand-in for xUtils' HttpUtils (com.lidroid.xutils, not served by any registry): sends a request
// with HttpURLConnection on a background thread and reports to a RequestCallBack on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

    private static final String CHARSET = "UTF-8";

    private int connectTimeout = 15 * 1000;
    private int soTimeout = 15 * 1000;
    private int poolSize = 3;
    private ExecutorService executor;

    public HttpUtils configTimeout(int timeout) {
        connectTimeout = timeout;
        return this;
    }

    public HttpUtils configSoTimeout(int timeout) {
        soTimeout = timeout;
        return this;
    }

    public HttpUtils configRequestThreadPoolSize(int size) {
        if (size > 0) {
            poolSize = size;
        }
        return this;
    }

    private synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(poolSize, r -> {
                Thread t = new Thread(r, "xutils-http");
                t.setDaemon(true);
                return t;
            });
        }
        return executor;
    }

    public <T> HttpHandler<T> send(final HttpRequest.HttpMethod method, final String url,
                                   final RequestParams params, final RequestCallBack<T> callback) {
        // This handle has no methods, so a sent request cannot be cancelled, unlike xUtils'
        // HttpHandler, which offers cancel.
        final HttpHandler<T> handler = new HttpHandler<>();
        if (callback != null) {
            callback.onStart();
        }
        executor().execute(() -> {
            try {
                String body = request(method, url, params, callback);
                @SuppressWarnings("unchecked")
                final ResponseInfo<T> info = new ResponseInfo<>((T) body);
                main().post(() -> {
                    if (callback != null) {
                        callback.onSuccess(info);
                    }
                });
            } catch (final HttpException e) {
                main().post(() -> {
                    if (callback != null) {
                        callback.onFailure(e, e.getMessage());
                    }
                });
            } catch (final Exception e) {
                final HttpException he = new HttpException(0, String.valueOf(e.getMessage()));
                main().post(() -> {
                    if (callback != null) {
                        callback.onFailure(he, he.getMessage());
                    }
                });
            }
        });
        return handler;
    }

    private String request(HttpRequest.HttpMethod method, String url, RequestParams params,
                           final RequestCallBack<?> callback) throws IOException, HttpException {
        boolean get = method == HttpRequest.HttpMethod.GET;
        if (get && params != null && !params.getBodyParams().isEmpty()) {
            url = url + (url.contains("?") ? "&" : "?") + encodeForm(params.getBodyParams());
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(connectTimeout);
            c.setReadTimeout(soTimeout);
            c.setRequestMethod(method.name());
            if (params != null) {
                for (RequestParams.HeaderItem item : params.getHeaders()) {
                    String name = item.header.getName();
                    // A header needs a name.
                    if (name != null && !name.isEmpty()) {
                        String value = item.header.getValue();
                        c.setRequestProperty(name, value == null ? "" : value);
                    }
                }
            }
            if (!get && params != null) {
                c.setDoOutput(true);
                if (!params.getFileParams().isEmpty()) {
                    String boundary = "----xutils" + System.currentTimeMillis();
                    c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    long total = 0;
                    for (File f : params.getFileParams().values()) {
                        total += f.length();
                    }
                    try (OutputStream out = c.getOutputStream()) {
                        writeMultipart(out, boundary, params, total, callback);
                    }
                } else {
                    c.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=" + CHARSET);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(encodeForm(params.getBodyParams()).getBytes(CHARSET));
                    }
                }
            }
            int code = c.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, c.getResponseMessage());
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    bos.write(buf, 0, n);
                }
                return bos.toString(CHARSET);
            }
        } finally {
            c.disconnect();
        }
    }

    private static String encodeForm(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(e.getKey(), CHARSET)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), CHARSET));
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, String boundary, RequestParams params,
                                       final long total, final RequestCallBack<?> callback) throws IOException {
        for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n").getBytes(CHARSET));
            out.write((e.getValue() == null ? "" : e.getValue()).getBytes(CHARSET));
            out.write("\r\n".getBytes(CHARSET));
        }
        long sent = 0;
        for (Map.Entry<String, File> e : params.getFileParams().entrySet()) {
            File file = e.getValue();
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
            try (InputStream in = new FileInputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    sent += n;
                    final long current = sent;
                    if (callback != null) {
                        // Progress is posted only while file bytes are uploaded; xUtils also
                        // reports download progress to onLoading, with isUploading false.
                        main().post(() -> callback.onLoading(total, current, true));
                    }
                }
            }
            out.write("\r\n".getBytes(CHARSET));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
