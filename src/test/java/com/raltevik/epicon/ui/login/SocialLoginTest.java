/*
 * Drives the login screen's social buttons end to end: each test taps Google, Facebook or Twitter,
 * feeds back the activity result the sign-in SDK expects, then checks the next screen, the toast,
 * the saved preferences and the server's view of the account. Google's result is built by hand;
 * Facebook's SDK gets a LoginClient result built through reflection and then fetches the profile
 * over https. A process-wide URL handler answers that fetch from facebookProfiles, keyed by access
 * token. A test registers a profile before tapping Facebook under "fb-token-" plus the user id,
 * the token facebookAnswer issues.
 */
package com.raltevik.epicon.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.NoPasteEditTextLayoutBinding;
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment;
import com.raltevik.epicon.ui.login.activity.LoginActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.plans.activity.PlansActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Social login from the login screen's Google and Facebook buttons. The real sign-in SDKs run;
 * the test hands back the account as the system would: Google's sign-in activity result, and for
 * Facebook the login activity's result plus Facebook's answer to the profile request (Graph /me).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginTest extends ApiServerTest {

    /** Facebook's answers to /me, by access token. */
    private static final Map<String, JSONObject> facebookProfiles = new ConcurrentHashMap<>();

    /** Https requests (this machine has no network) are answered here: Facebook's Graph /me with the token's profile, anything else an error. */
    @BeforeClass
    public static void answerFacebook() {
        try {
            // Returning null for any other protocol leaves it to the JDK's default handlers.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    // Every https URL gets a FacebookAnswer; anything but a known Graph /me
                    // request gets the error body.
                    return new FacebookAnswer(url);
                }
            });
        } catch (Error alreadySet) {
            // set by an earlier sandbox of this JVM
        }
    }

    /**
     * A connection with no network behind it: connect and disconnect do nothing, written output is
     * dropped, and the answer is worked out once from the URL alone.
     */
    private static final class FacebookAnswer extends HttpURLConnection {
        private byte[] body;

        FacebookAnswer(URL url) {
            super(url);
        }

        @Override
        public void connect() {
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public OutputStream getOutputStream() {
            return new ByteArrayOutputStream();
        }

        @Override
        public int getResponseCode() {
            // body doubles as the flag that the answer is worked out, so repeated calls from the
            // stream getters give the same code and bytes.
            if (body == null) {
                String token = null;
                // A missing query becomes the text "null", which holds no access_token pair, so
                // token stays null; substring(13) skips the 13 characters of "access_token=", e.g.
                // "access_token=fb-token-fb-asha" gives "fb-token-fb-asha".
                for (String pair : String.valueOf(url.getQuery()).split("&")) {
                    if (pair.startsWith("access_token=")) token = URLDecoder.decode(pair.substring(13), StandardCharsets.UTF_8);
                }
                // Only a graph.* host, a path ending in /me and a registered token give a profile;
                // e.g. a test that put "fb-token-fb-asha" gets that JSON back.
                JSONObject profile = url.getHost().startsWith("graph.") && url.getPath().endsWith("/me") && token != null
                        ? facebookProfiles.get(token) : null;
                // Any other request gets 400 and an OAuthException-shaped error body.
                responseCode = profile != null ? 200 : 400;
                body = (profile != null ? profile.toString()
                        : "{\"error\":{\"message\":\"Not answered here\",\"type\":\"OAuthException\",\"code\":1}}").getBytes(StandardCharsets.UTF_8);
            }
            return responseCode;
        }

        @Override
        public InputStream getInputStream() {
            getResponseCode();
            // Returns the body for 200 and 400 alike.
            return new ByteArrayInputStream(body);
        }

        @Override
        public InputStream getErrorStream() {
            // A reader that takes the error stream on 400 sees the same error JSON.
            return getInputStream();
        }
    }

    /** The system starts the app's content providers with its process (Robolectric only on first use): Facebook's initialises its SDK. */
    @Before
    public void startFacebookProvider() {
        // Runs before each test so the provider's start-up runs in that test's sandbox before the
        // Facebook button is used; the second argument is its authority.
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.raltevik.epicon.FacebookInitProvider");
    }

    private static LoginActivity openLogin() {
        // setup() drives the activity through create, start and resume, so its views are laid out
        // and tappable.
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)).setup().get();
    }

    private static NoPasteEditTextLayoutBinding screen(LoginActivity login) {
        // imageView1, imageView2 and imageView3 on this binding are the Facebook, Google and
        // Twitter buttons as these tests tap them.
        return (NoPasteEditTextLayoutBinding) login.getViewDataBinding();
    }

    /** Taps Google on the login screen; returns the sign-in activity the app started for its result. */
    private static Intent tapGoogle(LoginActivity login) {
        tap(screen(login).imageView2);
        // getNextStartedActivity takes the intent off the queue; it is then passed to
        // receiveResult as the request being answered.
        return shadowOf(login).getNextStartedActivity();
    }

    /** A Google ID token (a JWT) naming the account. */
    private static String idToken(String sub, String email, String name) throws Exception {
        // URL-safe Base64 without padding, as JWT parts use; the header and claims are encoded,
        // while the third part is a fixed literal not computed from them.
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String claims = new JSONObject().put("iss", "https://accounts.google.com").put("sub", sub).put("email", email).put("name", name).toString();
        return b64.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".c2lnbmF0dXJl";
    }

    /** The sign-in activity's answer: the chosen Google account. */
    private static Intent googleAccount(String sub, String email, String name) throws Exception {
        GoogleSignInAccount account = GoogleSignInAccount.zaa(sub, idToken(sub, email, name), email, name, name, null, null,
                System.currentTimeMillis() / 1000 + 3600, sub, new HashSet<>());
        // The result carries a success Status and the account as extras under the names given
        // here.
        return new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account);
    }

    /** Taps Facebook; returns Facebook's login activity, started by the SDK for its result. */
    private static Intent tapFacebook(LoginActivity login) {
        tap(screen(login).imageView1);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Facebook's login activity answers (the SDK's LoginClient.Result, not public): a token for the user, or the error. */
    private static Intent facebookAnswer(Intent started, String userId, String error) throws Exception {
        // Reads back the request the SDK put in the started intent, so the result answers that
        // same login request.
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // LoginClient's Request and Result are not public, so their classes and static factories
        // are reached by name and setAccessible.
        Class<?> requestClass = Class.forName("com.facebook.login.LoginClient$Request");
        Class<?> resultClass = Class.forName("com.facebook.login.LoginClient$Result");
        // With no error a token result is built; with one, createErrorResult gets the error text
        // and a null second string.
        Method answer = error == null
                ? resultClass.getDeclaredMethod("createTokenResult", requestClass, AccessToken.class)
                : resultClass.getDeclaredMethod("createErrorResult", requestClass, String.class, String.class);
        answer.setAccessible(true);
        // The token string is "fb-token-" plus the user id, e.g. "fb-token-fb-asha", the key a
        // test puts in facebookProfiles; it grants email and public_profile and expires one hour
        // (3_600_000 ms) ahead.
        Object result = error == null
                ? answer.invoke(null, request, new AccessToken("fb-token-" + userId, FacebookSdk.getApplicationId(), userId,
                        Arrays.asList("email", "public_profile"), null, null, AccessTokenSource.WEB_VIEW,
                        new Date(System.currentTimeMillis() + 3_600_000), null, null))
                : answer.invoke(null, request, error, null);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result);
    }

    @Test
    public void newGoogleAccountIsSignedUpAtTheServerAndOfferedThePlans() throws Exception {
        LoginActivity login = openLogin();
        Intent signIn = tapGoogle(login);
        // Delivers the account as the result of the taken sign-in intent, as the system would
        // after the user picks one.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, googleAccount("g-20931", "meera@example.com", "Meera Iyer"));

        // Sign-up goes to the server asynchronously, so this waits until an activity is queued;
        // peek leaves it there for the get below.
        waitFor("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PlansActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Registration successful.", ShadowToast.getTextOfLatestToast());
        String token = prefs().getString("SESSION_ID", "");
        // Reads the session's account ID, then logs in with the same Google id; getting the same
        // ID back shows the first tap created that account rather than a second one.
        String id = call("POST", "/users/viewProfile", new JSONObject(), token).getJSONObject("user_data").getString("ID");
        JSONObject again = post("/users/socialLogin", new JSONObject().put("gp_id", "g-20931").put("user_signup_method", "GP"));
        assertEquals("Logged in successfully.", again.getString("message"));
        assertEquals(id, again.getJSONObject("user_data").getString("ID"));
        assertEquals("GP", prefs().getString("USER_SIGNUP_METHOD", null));
    }

    @Test
    public void knownFacebookAccountWithAPlanGoesToTheMainScreen() throws Exception {
        // Registered under the token facebookAnswer issues for "fb-asha", so the Graph /me request
        // finds this profile.
        facebookProfiles.put("fb-token-fb-asha", new JSONObject().put("id", "fb-asha").put("first_name", "Asha").put("email", "asha@example.com"));
        LoginActivity login = openLogin();
        Intent started = tapFacebook(login);
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, facebookAnswer(started, "fb-asha", null));

        waitFor("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Logged in successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs().getString("PROFILE_ID", null));
        JSONObject profile = call("POST", "/users/viewProfile", new JSONObject(), prefs().getString("SESSION_ID", null));
        assertEquals("asha@example.com", profile.getJSONObject("user_data").getString("email"));
    }

    @Test
    public void twitterSaysItIsNotAvailable() {
        LoginActivity login = openLogin();
        // Twitter gives only a toast and starts nothing.
        tap(screen(login).imageView3);
        assertEquals(login.getString(R.string.twitter_message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void failedFacebookLoginShowsTheMessage() throws Exception {
        LoginActivity login = openLogin();
        Intent started = tapFacebook(login);
        // No user id and an error take the createErrorResult path, so no token exists and no
        // profile request is made.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, facebookAnswer(started, null, "access_denied"));

        waitFor("the message", () -> "Oops! Looks like something went wrong. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void refusedSocialLoginShowsTheServersMessage() throws Exception {
        // Facebook's profile answer lacks the id, so the app sends none.
        facebookProfiles.put("fb-token-fb-5521", new JSONObject().put("first_name", "Nobody"));
        LoginActivity login = openLogin();
        Intent started = tapFacebook(login);
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, facebookAnswer(started, "fb-5521", null));

        waitFor("the message", () -> shows(login, "No social account id was sent."));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The server's refusal leaves no session saved.
        assertFalse(prefs().contains("SESSION_ID"));
    }

    @Test
    public void socialLoginBeyondTheDeviceLimitAsksToRemoveADevice() throws Exception {
        // Three sessions are opened elsewhere for the same account first, so this Facebook login
        // ends on the device list instead of a next screen.
        for (String device : new String[]{"phone-1", "phone-2", "tablet"}) loginElsewhere("asha@example.com", "secret123", device);
        facebookProfiles.put("fb-token-fb-asha", new JSONObject().put("id", "fb-asha").put("first_name", "Asha"));
        LoginActivity login = openLogin();
        Intent started = tapFacebook(login);
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, facebookAnswer(started, "fb-asha", null));

        waitFor("the device list", () -> login.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ActiveDevicesFragment);
        assertNull(shadowOf(login).getNextStartedActivity());
        // A session is still saved while the device list is shown.
        assertTrue(prefs().getString("SESSION_ID", "").length() > 0);
    }
}
