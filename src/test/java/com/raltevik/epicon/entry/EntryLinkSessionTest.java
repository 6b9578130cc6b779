/*
 * Drives MainActivity with deep-link intents against the test API server from ApiServerTest. Each
 * test checks which screen the activity starts, what session or code it stores, and which toast or
 * message it shows. The Branch tests reach into Branch's singleton by reflection. branchSession
 * puts it into a chosen session state with an empty request queue before the activity is built.
 * sessionTheAppAskedBranchFor then pulls the callback of the init request the activity queued, and
 * answerOpensTheLinksScreen answers that callback as Branch's server would, so it can only run
 * after the listener has been found.
 */
package com.raltevik.epicon.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.data.local.AppPreferences;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.customShow.CustomShowActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.PrefHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Deep links that need a session: a tokenised link signs in silently, an activatetv link pairs a TV, a Branch
 * link opens what its Branch session carries.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryLinkSessionTest extends ApiServerTest {

    /**
     * The tests build fresh AppPreferences on this context to read back values MainActivity
     * stored, such as SESSION_ID and CODE.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void tokenisedLinkSignsInSilentlyAndOpensTheTitle() throws Exception {
        // The link carries a token from a sign-in made elsewhere as ref, together with the user as
        // user.
        String linkToken = loginElsewhere("ravi@example.com", "pass1234", "web-1").getString("token");
        MainActivity main = open("https://www.streaming.example/movies/laugh-lines?ref=" + linkToken + "&user=ravi@example.com");

        Intent[] started = new Intent[1];
        // A lambda can't assign a local, so the one-slot array keeps the intent the condition
        // found; nextStarted is polled until it returns one.
        waitFor("the title to open", () -> (started[0] = nextStarted(main)) != null);
        assertEquals(ContentDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertTrue(started[0].getStringExtra("CONTENT_URL").startsWith("movies/laugh-lines"));
        // The stored session must be non-empty and differ from the link's token: the silent
        // sign-in has to store a session of its own rather than copy ref.
        String session = new AppPreferences(app).getString2("SESSION_ID", "");
        assertTrue(session.length() > 0);
        assertNotEquals(linkToken, session);
        assertEquals("Logged in successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activateTvLinkPairsTheTvForTheSignedInUserAndAUsedCodeIsRefused() throws Exception {
        // Seeds a signed-in session before the link arrives, so activation runs for that user.
        new AppPreferences(app).putString("SESSION_ID", loginElsewhere("9876543210", "secret123", "phone-1").getString("token"));
        String code = server.newTvCode();
        open("https://www.streaming.example/activatetv/" + code);
        waitFor("the TV to be activated", () -> "TV activated.".equals(ShadowToast.getTextOfLatestToast()));
        // Once the success toast shows, the paired code must be kept under CODE.
        assertEquals(code, new AppPreferences(app).getString2("CODE", ""));

        // A second, fresh MainActivity given the same code must show the already-used message
        // instead of pairing again.
        MainActivity again = open("https://www.streaming.example/activatetv/" + code);
        waitFor("the refusal", () -> shows(again, "The code " + code + " has already been used."));
    }

    @Test
    public void branchLinkOpensTheScreenOfTheLinkItsSessionCarriesAndAFailedSessionOpensNothing() throws Exception {
        // UNINITIALISED mimics a cold start, so building the activity makes MainActivity ask
        // Branch for a session.
        branchSession("UNINITIALISED");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, branchLink()).create();
        // Taken between create and start, where the init request is expected to be queued; holding
        // the listener lets the test decide when and how Branch answers.
        Branch.BranchReferralInitListener session = sessionTheAppAskedBranchFor();
        MainActivity main = controller.start().postCreate(null).resume().visible().get();

        // A failed answer comes first: null params with a connectivity error. After the looper
        // drains, no screen may have started.
        session.onInitFinished(null, new BranchError("Trouble reaching Branch.", BranchError.ERR_BRANCH_NO_CONNECTIVITY));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(main));

        // The same listener then gets a successful answer, which must still open the link's
        // screen.
        answerOpensTheLinksScreen(session, main);
    }

    @Test
    public void branchLinkReachingTheRunningMainScreenGetsASessionOfItsOwn() throws Exception {
        // INITIALISED mimics a running app whose session was already set up, so only the new
        // intent may trigger a fresh request.
        branchSession("INITIALISED");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        // A link for a running app asks Branch for a new session (Branch's intent extra for that).
        controller.newIntent(branchLink().putExtra("branch_force_new_session", true));
        // Null here means the new intent queued no init request with a callback.
        Branch.BranchReferralInitListener session = sessionTheAppAskedBranchFor();
        assertNotNull("no Branch session for the link", session);
        answerOpensTheLinksScreen(session, controller.get());
    }

    private Intent branchLink() {
        // A custom-scheme Branch link with referrer and click id query parameters, addressed
        // explicitly to MainActivity.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("streamapp://open?_branch_referrer=abc&link_click_id=1234")).setClass(app, MainActivity.class);
    }

    /** Branch's answer for the link: the session's params, kept as Branch keeps them, then its callback; the link's screen opens. */
    private void answerOpensTheLinksScreen(Branch.BranchReferralInitListener session, MainActivity main) throws Exception {
        // The canonical_url points at custom-page/festive-picks, so the app must open
        // CustomShowActivity with the slug festive-picks.
        JSONObject params = new JSONObject().put("+clicked_branch_link", true)
                .put("$canonical_url", "https://www.streaming.example/custom-page/festive-picks");
        // Stored in Branch's preferences before the callback fires, so code that reads the session
        // params from Branch rather than from the callback argument sees the same values.
        PrefHelper.getInstance(app).setSessionParams(params.toString());
        session.onInitFinished(params, null);
        Intent[] started = new Intent[1];
        waitFor("the link's screen", () -> (started[0] = nextStarted(main)) != null);
        assertEquals(CustomShowActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("festive-picks", started[0].getStringExtra("CATALOG_SLUG"));
    }

    /**
     * Branch's session as a new process (UNINITIALISED) or a running app (INITIALISED) has it, with no request
     * waiting, watching this test's activities: other tests in this JVM leave theirs.
     */
    private void branchSession(String stateName) throws Exception {
        // Points Branch's lifecycle observer at this test's Application so it watches the
        // activities built here.
        Method watch = Branch.class.getDeclaredMethod("setActivityLifeCycleObserver", Application.class);
        watch.setAccessible(true);
        watch.invoke(Branch.getInstance(), app);
        // The enum is private to Branch, so its constants are matched by name; a name that matches
        // none leaves the state unchanged without any error.
        Class<?> state = Class.forName("io.branch.referral.Branch$SESSION_STATE");
        Method setInitState = Branch.class.getDeclaredMethod("setInitState", state);
        setInitState.setAccessible(true);
        for (Object value : state.getEnumConstants()) {
            if (((Enum<?>) value).name().equals(stateName)) setInitState.invoke(Branch.getInstance(), value);
        }
        // Clearing the queue drops requests left by earlier tests, so the later lookup only sees
        // what this test's activity queued.
        Object queue = branchQueue();
        Method clear = queue.getClass().getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(queue);
    }

    private static Object branchQueue() throws Exception {
        // Both helpers read Branch's queue through this field, so they work on the same queue.
        Field queueField = Branch.class.getDeclaredField("requestQueue_");
        queueField.setAccessible(true);
        return queueField.get(Branch.getInstance());
    }

    /** The callback of the session MainActivity asked Branch for (its init request waits in Branch's queue for the server's answer). */
    private static Branch.BranchReferralInitListener sessionTheAppAskedBranchFor() throws Exception {
        Object queue = branchQueue();
        Method size = queue.getClass().getDeclaredMethod("getSize");
        size.setAccessible(true);
        Method peekAt = queue.getClass().getDeclaredMethod("peekAt", int.class);
        peekAt.setAccessible(true);
        Class<?> initRequest = Class.forName("io.branch.referral.ServerRequestInitSession");
        Field callback = initRequest.getDeclaredField("callback_");
        callback.setAccessible(true);
        Branch.BranchReferralInitListener found = null;
        // Scans the whole queue and keeps the last init request that has a callback, so the one at
        // the highest index wins; found stays null when none matches.
        for (int i = 0; i < (int) size.invoke(queue); i++) {
            Object request = peekAt.invoke(queue, i);
            if (initRequest.isInstance(request) && callback.get(request) != null) found = (Branch.BranchReferralInitListener) callback.get(request);
        }
        return found;
    }

    private MainActivity open(String link) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity.class);
        // setup runs the full create, start and resume cycle, so the link is handled as on a
        // normal launch before the activity is returned.
        return Robolectric.buildActivity(MainActivity.class, view).setup().get();
    }
}
