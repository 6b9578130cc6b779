package com.raltevik.epicon;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import apiserver.ApiServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the stand-in API server on loopback for a test class and points the app's hosts at it. */
public abstract class ApiServerTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("epicon.api.base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("epicon.api.base");
        server.stop();
    }

    /**
     * Runs the main looper, 50 ms of its clock at a time (debounces and delays run), until the
     * condition holds; network answers arrive from other threads. Fails after 10 s.
     */
    protected static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting for: " + what);
            Thread.sleep(50);
        }
    }

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
    }

    /** A call to the server as any client makes it (JSON body for POST), with the session when given. */
    protected static JSONObject call(String method, String path, JSONObject body, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return new JSONObject(bytes.toString(StandardCharsets.UTF_8));
        }
    }

    /**
     * Signs a seeded user in at the server and keeps the session as the login screens keep it
     * (SESSION_ID, the first profile's PROFILE_ID and PROFILE_NAME); returns the token.
     */
    protected static String signIn(String userId, String password) throws Exception {
        JSONObject answer = call("POST", "/users/loginWithPassword",
                new JSONObject().put("user_id", userId).put("password", password), null);
        JSONObject profile = answer.getJSONObject("user_data").getJSONArray("profiles").getJSONObject(0);
        String token = answer.getString("token");
        prefs().edit()
                .putString("SESSION_ID", token)
                .putString("PROFILE_ID", profile.getString("id"))
                .putString("PROFILE_NAME", profile.getString("name"))
                .putBoolean("WELCOME_SCREEN", true)
                .commit();
        return token;
    }
}
