/*
 * Runs LoginPresenter and SignUpPresenter against a local HttpServer and checks both the JSON each
 * one sends and where the reply ends up. setUp starts the server on a free port and writes its
 * address to the epicon.api.base system property. The shared handler stores each request body in
 * `request` and replies with whatever the test last put in `answer`. Each test sets `answer`,
 * calls a presenter, and then polls the main looper until the GlobalModel or a toast shows the
 * outcome. Only after that does it inspect the stored request.
 */
package com.raltevik.epicon.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Parcel;

import com.raltevik.epicon.getset.ErrorResponse;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** Sign-in with password and social sign-up on the older screens: what the presenters send and where their answers land. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPresenterTest {

    private HttpServer server;
    /**
     * Written on the server's dispatcher thread and read on the test thread. It holds only the
     * most recent request body.
     */
    private final AtomicReference<JSONObject> request = new AtomicReference<>();
    /**
     * Must be set before the presenter call, because the handler reads it for every reply. It is
     * volatile so the server thread sees the test thread's write.
     */
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the OS pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpHandler handler = exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                int n;
                // Reads until end of stream (-1), so a body of any length is collected in 1 KB
                // chunks.
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            // A body that is not a JSON object stores null, so any later
            // request.get().getString(...) fails instead of checking an older body.
            try {
                request.set(new JSONObject(body.toString("UTF-8")));
            } catch (Exception e) {
                request.set(null);
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Declares a fixed body length equal to the bytes written below. This must happen
            // before getResponseBody is written to.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
        // Only these two paths are served, and both share the single handler and `request`.
        server.createContext("/users/loginWithPassword", handler);
        server.createContext("/users/register", handler);
        server.start();
        // Set after start so the actual bound port is known.
        System.setProperty("epicon.api.base", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Cleared so that later test classes do not inherit this server's address.
        System.clearProperty("epicon.api.base");
        server.stop(0);
    }

    /**
     * Polls for up to 10 seconds, idling the main looper on each pass so that posted main-thread
     * work can run. On timeout it returns quietly and leaves the following assertions to fail.
     */
    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void signInPutsTheUserInTheModel() throws Exception {
        answer = "{\"success\":true,\"session_id\":\"s-42\",\"user_data\":{\"user_id\":\"9876543210\",\"name\":\"Asha\",\"subscriptions\":{\"device\":\"android\"}}}";
        GlobalModel model = new GlobalModel();
        new LoginPresenter(RuntimeEnvironment.getApplication()).getLogin(model, "9876543210", "secret");
        await(() -> model.getUserLiveData().getValue() != null);

        GetSetUserData user = model.getUserLiveData().getValue();
        assertNotNull(user);
        assertEquals("Asha", user.getUserData().getName());
        // The presenter must send the id and password exactly as passed, under the keys user_id
        // and password.
        assertEquals("9876543210", request.get().getString("user_id"));
        assertEquals("secret", request.get().getString("password"));
        assertNull(model.getSetError().getValue());

        // The user goes into an intent's extras as a parcel and comes back whole.
        Parcel parcel = Parcel.obtain();
        // The object is written and then read back from position 0, the same round trip an intent
        // extra goes through. The parcel is recycled once it has been read.
        user.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GetSetUserData passed = GetSetUserData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("Asha", passed.getUserData().getName());
        // The nested subscriptions object must survive the round trip as well.
        assertEquals("android", passed.getUserData().getSubscriptions().getDevice());
    }

    @Test
    public void unverifiedAccountReachesTheModelAsAnError() throws Exception {
        // A reply with success false and errorcode 1026 is expected to reach getSetError rather
        // than the user LiveData.
        answer = "{\"success\":false,\"message\":\"Please verify your account\",\"errorcode\":1026}";
        GlobalModel model = new GlobalModel();
        new LoginPresenter(RuntimeEnvironment.getApplication()).getLogin(model, "9876543210", "secret");
        await(() -> model.getSetError().getValue() != null);

        ErrorResponse error = model.getSetError().getValue();
        assertNotNull(error);
        assertEquals(1026, error.getErrocode());
        // The failure must not also post a user.
        assertNull(model.getUserLiveData().getValue());
    }

    @Test
    public void socialSignUpSendsTheSocialFlag() throws Exception {
        // A failing reply makes sign-up end in a toast of the server's message. That toast signals
        // that the request arrived, so `request` can be read.
        answer = "{\"success\":false,\"message\":\"Please try again\",\"errorcode\":1010}";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The "GP" argument makes the presenter send the third argument as gp_id.
        new SignUpPresenter(activity).getSocialSignUp(new GlobalModel(), "Asha", "asha@example.com", "g-42", "GP");
        await(() -> "Please try again".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("g-42", request.get().getString("gp_id"));
        assertTrue(request.get().getBoolean("is_social_user"));
    }
}
