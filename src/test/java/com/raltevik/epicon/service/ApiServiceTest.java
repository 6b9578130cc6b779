/*
 * Runs a login request through ApiService.callResponse against a local HTTP server and records
 * which callback receives the result. Each test sets the server's status, body and optional x-cc
 * header. login waits on the main looper for the callback and returns what it got: a JSONObject
 * from onResponse or an ErrorResponse from onError. Both callbacks must run on the main thread.
 * The cases are a success that stores the country header in StatVariables.XCC, a refusal in the
 * body, a server error status and an unreachable server.
 */
package com.raltevik.epicon.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.utils.StatVariables;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The older screens' request path: ApiService sorts each answer into onResponse or onError. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {

    /**
     * Written on the server thread and read by the test after the callback, hence the atomic and
     * volatile fields.
     */
    private HttpServer server;
    private final AtomicReference<String> requestBody = new AtomicReference<>();
    private final AtomicReference<String> requestPath = new AtomicReference<>();
    private volatile int status;
    private volatile String answer;
    private volatile String country;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestPath.set(exchange.getRequestURI().getPath());
            requestBody.set(read(exchange.getRequestBody()));
            // The x-cc header is sent only when a test sets country. JUnit builds a new instance
            // per test, so country is null unless that test set it.
            if (country != null) {
                exchange.getResponseHeaders().add("x-cc", country);
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // status is sent as given, so a test can answer 500 with a body that isn't JSON.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // ApiService finds the server through this system property.
        System.setProperty("epicon.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
        // XCC is static and would otherwise carry a country over from an earlier test, so it is
        // reset before each test.
        StatVariables.XCC = null;
    }

    @After
    public void tearDown() {
        System.clearProperty("epicon.api.base");
        server.stop(0);
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** Runs a login request and waits, turning the main looper, until one callback arrives. */
    private Object login() throws Exception {
        ApiService apiService = new ApiService(RuntimeEnvironment.getApplication());
        JsonObject body = new JsonObject();
        body.addProperty("user_id", "9876543210");
        body.addProperty("password", "secret");
        AtomicReference<Object> result = new AtomicReference<>();
        // Passes the Retrofit call for the login endpoint together with the callbacks; the first
        // test checks the path that call uses.
        apiService.callResponse(apiService.getRetrofitInstance().getLogin(body), new ApiService.ApiCallbacks() {
            @Override
            public void onResponse(JSONObject response) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                result.set(response);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                assertTrue(Looper.getMainLooper().isCurrentThread());
                result.set(errorResponse);
            }
        });
        // Polls for up to 10 seconds, draining the main looper so that a callback posted to it can
        // run.
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no callback", result.get());
        return result.get();
    }

    @Test
    public void successfulAnswerReachesOnResponseAndKeepsTheCountry() throws Exception {
        // A success reply with country IN: the body must reach onResponse and the header must land
        // in XCC.
        status = 200;
        country = "IN";
        answer = "{\"success\":true,\"session_id\":\"s-1\",\"user_data\":{\"name\":\"Asha\"}}";
        Object result = login();
        assertTrue(result instanceof JSONObject);
        assertEquals("s-1", ((JSONObject) result).getString("session_id"));
        assertEquals("/users/loginWithPassword", requestPath.get());
        assertEquals("9876543210", new JSONObject(requestBody.get()).getString("user_id"));
        assertEquals("IN", StatVariables.XCC);
    }

    @Test
    public void refusedAnswerReachesOnErrorWithItsCode() throws Exception {
        status = 200;
        answer = "{\"success\":false,\"message\":\"Please verify your account\",\"errorcode\":1026}";
        Object result = login();
        assertTrue(result instanceof ErrorResponse);
        assertEquals(1026, ((ErrorResponse) result).getErrocode());
        assertEquals("Please verify your account", ((ErrorResponse) result).getMessage());
        // No x-cc header was sent, so XCC stays as setUp left it.
        assertNull(StatVariables.XCC);
    }

    @Test
    public void serverErrorReachesOnErrorWithTheStatusWhenTheBodyHasNoCode() throws Exception {
        // A 500 with a non-JSON body: with no errorcode to read, the error code falls back to the
        // HTTP status.
        status = 500;
        answer = "oops";
        Object result = login();
        assertTrue(result instanceof ErrorResponse);
        assertEquals(500, ((ErrorResponse) result).getErrocode());
    }

    @Test
    public void noServerReachesOnError() throws Exception {
        // Stopping the server before the call leaves nothing listening on the port; the failure
        // must still reach onError with a message.
        server.stop(0);
        status = 200;
        answer = "{}";
        Object result = login();
        assertTrue(result instanceof ErrorResponse);
        assertNotNull(((ErrorResponse) result).getMessage());
    }
}
