/*
 * Drives CheckPhoneTask and LegacyHttpRequest against a local HTTP server under Robolectric. setUp
 * writes two JSON answers into a temporary folder, starts a StubServer on a free port and points
 * the app at it through the ApiConfig.HOST_PROPERTY system property. Tests that need a dead
 * address or their own server overwrite that property, and tearDown clears it. Listener callbacks
 * come through the main looper, so each test pumps that looper in waitForMainLooper until its
 * Recorder logs "complete" or a deadline passes.
 */
package com.zennotor.common.network;

import android.app.Activity;
import android.os.Looper;

import com.hq.hqlib.exception.BusinessException;
import com.hq.hqlib.task.TaskListener;
import com.peltaren.uschool.HQApplication;
import com.peltaren.uschool.net.ApiConfig;
import com.peltaren.uschool.net.LegacyHttpRequest;
import com.peltaren.uschool.task.student.checkPhone.CheckPhoneResult;
import com.peltaren.uschool.task.student.checkPhone.CheckPhoneTask;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One real task of the app (CheckPhoneTask) against a local server: the signed POST arrives, and
 * the listener gets the parsed result, a BusinessException for a non-success state, the network
 * exception for a dead server, and onCancel when the calling screen cancels its requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HQApplication.class)
public class BaseHttpTaskTest {

    /**
     * JUnit deletes this folder after each test, so every test starts from just the two answer
     * files written in setUp.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A new server is started in setUp and stopped in tearDown, so request logs never carry over
     * between tests.
     */
    private StubServer server;

    /** What a listener was told, in order. */
    static class Recorder implements TaskListener<CheckPhoneResult> {
        /**
         * Callback names in arrival order. Tests compare its toString, for example "[start,
         * complete]", and waitForMainLooper polls it for "complete".
         */
        final List<String> calls = new ArrayList<>();
        CheckPhoneResult result;
        Exception error;

        @Override
        public void onTaskStart(TaskListener<CheckPhoneResult> task) {
            calls.add("start");
        }

        @Override
        public void onTaskComplete(TaskListener<CheckPhoneResult> task, CheckPhoneResult result, Exception e) {
            // The assertion runs inside the callback, so a completion delivered on any thread
            // other than the main one fails there.
            assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
            calls.add("complete");
            this.result = result;
            this.error = e;
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }
    }

    @Before
    public void setUp() throws IOException {
        File data = folder.newFolder("data");
        // Default answer for checkPhone: any phone without a variant file, such as 13900000001 or
        // 13900000003, gets state 200.
        write(new File(data, "student/v1.0.0/checkPhone.json"), "{\"state\":200,\"message\":\"registered\"}");
        // The "@phone=" variant is served instead of the default when the request carries that
        // phone. This is how 13900000002 gets state 60002.
        write(new File(data, "student/v1.0.0/checkPhone@phone=13900000002.json"),
                "{\"state\":60002,\"message\":\"phone locked\"}");
        // Port 0 lets the system choose a free port, and getBaseUrl reports the address the server
        // actually got.
        server = StubServer.start(0, data, null);
        System.setProperty(ApiConfig.HOST_PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        // System properties last for the whole JVM, so the host is cleared to keep the next test
        // from reaching a stopped server.
        System.clearProperty(ApiConfig.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void successReachesListenerParsed() {
        Recorder listener = run("13900000001");
        assertEquals("[start, complete]", listener.calls.toString());
        assertNull(listener.error);
        assertNotNull(listener.result);
        assertEquals(200, listener.result.getState());
        assertEquals("registered", listener.result.getMessage());
        // State 200 is read as an existing user.
        assertTrue(listener.result.isExistUser());
        // Index 0 is the first request this server logged: method, path and phone must all appear
        // in it.
        String logged = server.getRequests().get(0);
        assertTrue(logged, logged.contains("POST"));
        assertTrue(logged, logged.contains("/student/v1.0.0/checkPhone"));
        assertTrue(logged, logged.contains("13900000001"));
    }

    @Test
    public void otherStateReachesListenerAsBusinessException() {
        Recorder listener = run("13900000002");
        assertEquals("[start, complete]", listener.calls.toString());
        // A non-success state still hands the parsed result to the listener, alongside the
        // exception.
        assertNotNull(listener.result);
        assertTrue(listener.error instanceof BusinessException);
        // The exception carries the server's state as its code and the server's message as its
        // message.
        assertEquals(60002, ((BusinessException) listener.error).code);
        assertEquals("phone locked", listener.error.getMessage());
    }

    @Test
    public void deadServerReachesListenerAsNetworkException() throws IOException {
        // A free port is reserved and closed again at once, so nothing is listening there when the
        // task connects.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        System.setProperty(ApiConfig.HOST_PROPERTY, "http://127.0.0.1:" + port);
        Recorder listener = run("13900000001");
        assertEquals("[start, complete]", listener.calls.toString());
        assertNull(listener.result);
        assertNotNull(listener.error);
        // A failed connection is reported through some exception other than BusinessException,
        // with no result.
        assertFalse(listener.error instanceof BusinessException);
    }

    @Test
    public void requestIsSigned() throws IOException {
        final Map<String, String> headers = new ConcurrentHashMap<>();
        // A bare HttpServer replaces StubServer here so the request headers can be read.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", ex -> {
            // Only these four headers are kept. A header that is missing is simply absent from the
            // map, and get then returns null.
            for (String name : new String[]{"TOKEN", "TIME", "PLATFORM", "DEVICEID"}) {
                String v = ex.getRequestHeaders().getFirst(name);
                if (v != null) {
                    headers.put(name, v);
                }
            }
            // The body is read to the end before the response is sent.
            try (InputStream in = ex.getRequestBody()) {
                while (in.read() >= 0) {
                    // drain
                }
            }
            byte[] body = "{\"state\":200,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        capture.start();
        try {
            System.setProperty(ApiConfig.HOST_PROPERTY, "http://127.0.0.1:" + capture.getAddress().getPort());
            Recorder listener = run("13900000001");
            assertNull(listener.error);
            assertEquals("android", headers.get("PLATFORM"));
            assertNotNull(headers.get("TIME"));
            // Only the token's length is checked: 32 characters.
            assertEquals(32, headers.get("TOKEN").length());
        } finally {
            // Stopping in finally frees the port even when an assertion fails. The argument 0
            // means no grace period.
            capture.stop(0);
        }
    }

    @Test
    public void leavingTheScreenCancelsItsRequests() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        Recorder listener = new Recorder();
        // execute() with no argument registers the task under its activity, as the next assertion
        // shows.
        new CheckPhoneTask(activity, listener, "13900000001").execute();
        assertTrue(BaseHttpTask.isActivityHasRequesting(activity));
        BaseHttpTask.cancelActivityAllRequests(activity);
        assertFalse(BaseHttpTask.isActivityHasRequesting(activity));
        // No "complete" is expected, so this loop runs the full 300 ms. The final idle then
        // delivers the cancel.
        waitForMainLooper(listener, 300);
        assertEquals("[start, cancel]", listener.calls.toString());

        Recorder unregistered = new Recorder();
        // execute(false) leaves the task out of the activity's registry, so the earlier cancel
        // does not touch it and it runs to completion.
        new CheckPhoneTask(activity, unregistered, "13900000001").execute(false);
        assertFalse(BaseHttpTask.isActivityHasRequesting(activity));
        waitForMainLooper(unregistered, 5000);
        assertEquals("[start, complete]", unregistered.calls.toString());
    }

    @Test
    public void requestRunsItsTasksInTurnAndStopsAtTheFirstFailure() {
        final List<String> calls = new ArrayList<>();
        final Object[] outcome = new Object[2];
        TaskListener requestListener = new TaskListener() {
            @Override
            public void onTaskStart(TaskListener task) {
                calls.add("start");
            }

            @Override
            public void onTaskComplete(TaskListener task, Object result, Exception e) {
                calls.add("complete");
                outcome[0] = result;
                outcome[1] = e;
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }
        };
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // The first task gets state 60002. The request stops there: the second listener hears
        // nothing, and the server logs one request.
        new LegacyHttpRequest(RuntimeEnvironment.getApplication(), requestListener).addTasks(
                new CheckPhoneTask(RuntimeEnvironment.getApplication(), first, "13900000002"),
                new CheckPhoneTask(RuntimeEnvironment.getApplication(), second, "13900000001")).execute(false);
        waitForMainLooper(first, 5000);
        // Nothing is expected for the second task, so only a short wait is spent proving its
        // silence.
        waitForMainLooper(second, 300);
        assertEquals("[start, complete]", calls.toString());
        assertEquals("[start, complete]", first.calls.toString());
        assertTrue(second.calls.isEmpty());
        assertTrue(outcome[1] instanceof BusinessException);
        assertEquals(1, server.getRequests().size());

        calls.clear();
        Recorder third = new Recorder();
        Recorder fourth = new Recorder();
        // Both phones get state 200 here. The request listener receives the last task's result,
        // and the log's third entry overall, index 2, is the fourth task's call.
        new LegacyHttpRequest(RuntimeEnvironment.getApplication(), requestListener).withTasks(
                new CheckPhoneTask(RuntimeEnvironment.getApplication(), third, "13900000001"),
                new CheckPhoneTask(RuntimeEnvironment.getApplication(), fourth, "13900000003")).execute(false);
        waitForMainLooper(third, 5000);
        waitForMainLooper(fourth, 5000);
        assertEquals("[start, complete]", calls.toString());
        assertNull(outcome[1]);
        assertEquals(fourth.result, outcome[0]);
        assertTrue(server.getRequests().get(2).contains("13900000003"));
    }

    /**
     * Uses the application context and execute(false), so the task is not tied to any activity.
     */
    private Recorder run(String phone) {
        Recorder listener = new Recorder();
        new CheckPhoneTask(RuntimeEnvironment.getApplication(), listener, phone).execute(false);
        waitForMainLooper(listener, 5000);
        return listener;
    }

    /**
     * Idles the main looper every 20 ms until "complete" is logged or ms elapse, whichever is
     * first. The last idle delivers anything posted after the final check, such as onCancel.
     */
    private static void waitForMainLooper(Recorder listener, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end && !listener.calls.contains("complete")) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns at once, skipping the final idle.
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(File file, String text) throws IOException {
        // Creates the nested "student/v1.0.0" folders. Its boolean result is ignored, and the
        // write below fails if they could not be made.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
