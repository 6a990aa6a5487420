/*
 * Runs one signed HTTP call off the main thread and hands the parsed result back on the main
 * thread. execute() collects the url, method, timeout, params and headers on the calling thread
 * through the subclass hooks. A shared pool thread then sends the request, parses the body and
 * posts deliver() to the main looper. The status field links the two sides: cancel() sets CANCELED
 * so a later deliver() drops the result, and deliver() sets FINISHED so a later cancel() does
 * nothing. A static map from context to live tasks backs isActivityHasRequesting and
 * cancelActivityAllRequests.
 */
package com.zennotor.common.network;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.net.RequestParam;
import com.hq.hqlib.net.TaskStatus;
import com.hq.hqlib.task.TaskListener;
import com.hq.hqlib.types.HttpResult;
import com.peltaren.uschool.net.ApiConfig;
import com.peltaren.uschool.net.RequestSigner;
import com.zennotor.common.task.BaseTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One call to the server: getHost() + getPath(), with the parameters of addParam, signed by
 * RequestSigner, sent as a GET query (isGetMethod) or a POST form (multipart when a parameter holds a
 * file). The body is parsed with Gson into the result class. The listener gets onTaskStart when the
 * task is executed, then on the main thread onTaskComplete or onCancel (see TaskListener).
 * execute() registers the task with the calling activity until it ends, so that
 * cancelActivityAllRequests(activity) cancels it.
 */
public abstract class BaseHttpTask<T extends HttpResult> extends BaseTask {

    /**
     * Used both to encode form values and to decode the response body.
     */
    private static final String CHARSET = "UTF-8";
    /**
     * Ten seconds, used for both the connect timeout and the read timeout unless getTimeOutMS is
     * overridden.
     */
    private static final int DEFAULT_TIMEOUT_MS = 10 * 1000;

    /**
     * A cached pool makes threads on demand and reuses idle ones, so many tasks can run at once.
     * Daemon threads do not keep the process alive.
     */
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "http-task");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Keys are held weakly, and every read and write of the map happens inside synchronized
     * (STACKS).
     */
    private static final Map<Context, List<BaseHttpTask<?>>> STACKS = new WeakHashMap<>();

    protected Context context;
    /**
     * INIT until execute(), then STARTED, and finally FINISHED or CANCELED.
     */
    protected TaskStatus status = TaskStatus.INIT;
    private TaskListener<T> taskListener;
    private final Class<T> resultClass;
    /**
     * The context this task is registered under, or null when it is not registered;
     * removeFromStack uses it to find the right list.
     */
    private Context stackContext;
    /**
     * Volatile because send() sets it on a pool thread while cancel() reads it on the caller's
     * thread to disconnect a request in progress.
     */
    private volatile HttpURLConnection connection;

    public BaseHttpTask(Context context, TaskListener<T> taskListener, Class<T> resultClass) {
        this.context = context;
        this.taskListener = taskListener;
        this.resultClass = resultClass;
    }

    /**
     * Relative path appended to getHost(); it is also passed to RequestSigner in setHeader.
     */
    protected abstract String getPath();

    /**
     * Subclasses add their request parameters here, and the default adds none. It is called once
     * per execute(), on the calling thread.
     */
    protected void addParam(List<RequestParam> params) {
    }

    /**
     * @return true for GET (the default), false for POST
     */
    protected boolean isGetMethod() {
        return true;
    }

    /**
     * The path is joined to this by plain string concatenation, so the two must meet with exactly
     * one slash.
     */
    protected String getHost() {
        return ApiConfig.getChannel(context);
    }

    /**
     * Fills the request headers: the common signed headers of RequestSigner for getPath().
     */
    protected void setHeader(HashMap<String, String> header) {
        // A subclass that overrides this and still needs the signed headers must call super.
        RequestSigner.getInstance().addCommonMapParams(header, getPath());
    }

    protected int getTimeOutMS() {
        return DEFAULT_TIMEOUT_MS;
    }

    public TaskListener getTaskListener() {
        return taskListener;
    }

    public void setTaskListener(TaskListener taskListener) {
        this.taskListener = taskListener;
    }

    @Override
    public void execute(boolean saveToStack) {
        status = TaskStatus.STARTED;
        // Registration happens before the request leaves, so cancelActivityAllRequests can reach
        // the task for the whole network call; deliver() or cancel() removes it again.
        if (saveToStack) {
            saveToStack(context);
        }
        if (taskListener != null) {
            taskListener.onTaskStart(taskListener);
        }
        // Every subclass hook runs here on the calling thread, and its value is captured in a
        // final, so the pool thread never calls getPath, addParam or setHeader.
        final String path = getPath();
        final String url = getHost() + path;
        final boolean get = isGetMethod();
        final int timeout = getTimeOutMS();
        final List<RequestParam> params = new ArrayList<>();
        addParam(params);
        final HashMap<String, String> header = new HashMap<>();
        setHeader(header);
        // Sending and parsing run on the shared pool, and only the outcome crosses back to the
        // main thread.
        EXECUTOR.execute(() -> {
            T result = null;
            Exception error = null;
            try {
                String body = send(url, get, params, header, timeout);
                // Gson maps the body onto the result class given to the constructor; an empty body
                // or a JSON null yields null.
                result = new Gson().fromJson(body, resultClass);
                // There are three outcomes. No object gives an IOException. An object whose
                // isSuccess() is false gives a BusinessException with its state and message, and
                // that object is still delivered. Otherwise the result goes out with no error.
                if (result == null) {
                    error = new IOException("empty response: " + url);
                } else if (!result.isSuccess()) {
                    error = new BusinessException(result.getState(), result.getMessage());
                }
            } catch (Exception e) {
                // Any exception from sending or parsing drops a partly built result, so the
                // listener gets null along with the error.
                result = null;
                error = e;
            }
            // Copied into finals because the lambda can capture only effectively final locals.
            final T resultToDeliver = result;
            final Exception errorToDeliver = error;
            // deliver() runs on the main thread after the work already queued there.
            main().post(() -> deliver(resultToDeliver, errorToDeliver));
        });
    }

    private void deliver(T result, Exception e) {
        // If cancel() ran before this post arrived, the result is dropped and the listener has
        // already had onCancel, so it hears from the task only once.
        if (status == TaskStatus.CANCELED) {
            return;
        }
        status = TaskStatus.FINISHED;
        // Unregisters before calling the listener, so isActivityHasRequesting no longer counts
        // this task inside onTaskComplete.
        removeFromStack();
        if (taskListener != null) {
            taskListener.onTaskComplete(taskListener, result, e);
        }
        // Reports the end to BaseTask with the cancelled flag set to false.
        notifyFinish(result, e, false);
    }

    @Override
    public void cancel() {
        // A second cancel, or a cancel after delivery, does nothing, so the listener gets onCancel
        // at most once and never after onTaskComplete.
        if (status == TaskStatus.CANCELED || status == TaskStatus.FINISHED) {
            return;
        }
        status = TaskStatus.CANCELED;
        removeFromStack();
        // Reads the volatile field once into a local, because send() may clear it at any moment.
        // Disconnecting makes a blocked connect or read on the pool thread fail, and deliver()
        // drops the post that follows.
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
        // The listener hears of the cancel at once on the calling thread, without waiting for the
        // pool thread.
        if (taskListener != null) {
            taskListener.onCancel();
        }
        notifyFinish(null, null, true);
    }

    /**
     * Registers this task with the activity (or other context) it runs for, until it ends.
     */
    protected void saveToStack(Context context) {
        // A null context is not registered, so such a task can't be cancelled through
        // cancelActivityAllRequests.
        if (context == null) {
            return;
        }
        synchronized (STACKS) {
            List<BaseHttpTask<?>> tasks = STACKS.get(context);
            if (tasks == null) {
                tasks = new ArrayList<>();
                STACKS.put(context, tasks);
            }
            // Keeps one entry per task, so registering the same task again does not add a second
            // entry.
            if (!tasks.contains(this)) {
                tasks.add(this);
            }
            // Remembers the key, so removal finds this list even if the context field changes
            // later.
            stackContext = context;
        }
    }

    private void removeFromStack() {
        synchronized (STACKS) {
            if (stackContext == null) {
                return;
            }
            List<BaseHttpTask<?>> tasks = STACKS.get(stackContext);
            if (tasks != null) {
                tasks.remove(this);
                // Drops empty lists, so a missing key also means that no tasks are running for
                // that context.
                if (tasks.isEmpty()) {
                    STACKS.remove(stackContext);
                }
            }
            // Cleared so that a second removal returns early.
            stackContext = null;
        }
    }

    public static boolean isActivityHasRequesting(Activity activity) {
        synchronized (STACKS) {
            // Looks up the activity as a map key, so a task registered under another context, such
            // as the application, is not counted.
            List<BaseHttpTask<?>> tasks = STACKS.get(activity);
            return tasks != null && !tasks.isEmpty();
        }
    }

    public static void cancelActivityAllRequests(Activity activity) {
        List<BaseHttpTask<?>> tasks;
        synchronized (STACKS) {
            // Takes the whole list out under the lock and cancels outside it. Each cancel() then
            // calls removeFromStack, which takes the lock again, finds the key gone and only
            // clears its own stackContext.
            tasks = STACKS.remove(activity);
        }
        if (tasks != null) {
            // Iterates over a copy so that any change to the list during a cancel can't disturb
            // the loop.
            for (BaseHttpTask<?> task : new ArrayList<>(tasks)) {
                task.cancel();
            }
        }
    }

    private String send(String url, boolean get, List<RequestParam> params,
                        Map<String, String> header, int timeout) throws IOException {
        // One parameter with a file switches the whole POST to multipart; for GET, file parameters
        // are simply left out of the query.
        boolean multipart = false;
        for (RequestParam param : params) {
            if (param.getFile() != null) {
                multipart = true;
            }
        }
        if (get && !params.isEmpty()) {
            // Joins with & when the url already has a query: host/api?v=1 with a=1 gives
            // host/api?v=1&a=1.
            url = url + (url.contains("?") ? "&" : "?") + encodeForm(params);
        }
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        // Published before any blocking call so that cancel() can disconnect it.
        connection = urlConnection;
        try {
            urlConnection.setConnectTimeout(timeout);
            urlConnection.setReadTimeout(timeout);
            urlConnection.setRequestMethod(get ? "GET" : "POST");
            for (Map.Entry<String, String> entry : header.entrySet()) {
                // Headers whose name is blank can't be sent.
                if (entry.getKey() != null && !entry.getKey().isEmpty()) {
                    // A null value is sent as an empty header rather than skipped.
                    urlConnection.setRequestProperty(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            if (!get) {
                urlConnection.setDoOutput(true);
                if (multipart) {
                    // The boundary is made from the current time in milliseconds, and
                    // writeMultipart uses the same string for every part and for the closing line.
                    String boundary = "----HttpTask" + System.currentTimeMillis();
                    urlConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    try (OutputStream out = urlConnection.getOutputStream()) {
                        writeMultipart(out, boundary, params);
                    }
                } else {
                    urlConnection.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=" + CHARSET);
                    // The form body is built the same way as a GET query, so file parameters are
                    // left out.
                    try (OutputStream out = urlConnection.getOutputStream()) {
                        out.write(encodeForm(params).getBytes(CHARSET));
                    }
                }
            }
            int code = urlConnection.getResponseCode();
            // A status of 300 or more fails with the code and url in the message, and the body of
            // such a response is not read.
            if (code >= 300) {
                throw new IOException("HTTP " + code + ": " + url);
            }
            try (InputStream in = urlConnection.getInputStream()) {
                return readAll(in);
            }
        } finally {
            // Runs after success and after failure alike, and clears the shared field so that a
            // later cancel() finds nothing to disconnect.
            urlConnection.disconnect();
            connection = null;
        }
    }

    /**
     * Builds name=value pairs joined by &, with both sides URL-encoded in UTF-8 and a null value
     * written as empty: a="x y" and b=null give a=x+y&b=.
     */
    private static String encodeForm(List<RequestParam> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (RequestParam param : params) {
            if (param.getFile() != null) {
                continue;
            }
            // Checks the builder instead of the loop index, so a file parameter skipped at the
            // start does not leave a leading &.
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(param.getName(), CHARSET)).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), CHARSET));
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream out, String boundary, List<RequestParam> params)
            throws IOException {
        for (RequestParam param : params) {
            // Each part starts with -- and the boundary, then its headers, a blank line, the
            // content and a line break.
            out.write(("--" + boundary + "\r\n").getBytes(CHARSET));
            File file = param.getFile();
            if (file != null) {
                // A file part carries the file's own name and a generic binary type, and its
                // content is streamed in 8 KB chunks instead of being loaded whole.
                out.write(("Content-Disposition: form-data; name=\"" + param.getName() + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(CHARSET));
                try (InputStream in = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            } else {
                out.write(("Content-Disposition: form-data; name=\"" + param.getName() + "\"\r\n\r\n")
                        .getBytes(CHARSET));
                out.write((param.getValue() == null ? "" : param.getValue()).getBytes(CHARSET));
            }
            out.write("\r\n".getBytes(CHARSET));
        }
        // The closing boundary ends with -- to mark the end of the body.
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        // Collects all the bytes before decoding, so a multi-byte character split across two reads
        // is still decoded whole.
        return bos.toString(CHARSET);
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }
}
