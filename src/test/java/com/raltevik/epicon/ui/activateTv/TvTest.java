/*
 * Drives the TV screens through MainActivity opened from links, against the test server provided
 * by SignedInTest. The tests cover the pairing PIN and its regeneration, a TV code entered on the
 * profile page (too short, unknown, valid), an activation sent while offline and then retried, and
 * the activatetv/<code> link. After each activation, used() confirms from a separate login that
 * the server now treats the code as consumed.
 */
package com.raltevik.epicon.ui.activateTv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.OtpVerificationBinding;
import com.raltevik.epicon.databinding.SubscriptionBinding;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The TV pairing PIN (the generatepin link), a TV activated by its code (profile page, and the activatetv/<code> link). */
@RunWith(RobolectricTestRunner.class)
public class TvTest extends SignedInTest {

    /**
     * Signs in as another account on another device and posts the code to /users/verifyCode. It
     * returns true only when the reply carries errorcode "1019", the answer these tests expect
     * once a code has been activated.
     */
    private static boolean used(String code) throws Exception {
        String token = loginElsewhere("ravi@example.com", "pass1234", "ravi-phone").getString("token");
        return "1019".equals(post("/users/verifyCode", new JSONObject().put("code", code), "Authorization", "Bearer " + token).optString("errorcode"));
    }

    @Test
    public void syncDeviceShowsANewPairingPinFromTheServer() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main("https://www.streaming.example/generatepin");
        SubscriptionBinding sync = shown(main, SyncDeviceFragment.class).getViewDataBinding();
        // The PIN must be exactly six digits.
        waitFor("the PIN", () -> sync.titleText.getText().toString().matches("\\d{6}"));
        String first = sync.titleText.getText().toString();
        // The same PIN must also be visible somewhere on the screen.
        assertTrue(shows(main, first));
        assertTrue(shows(sync.secondText, main.getString(R.string.sync_device_instruction)));

        assertTrue(shows(sync.actionButton, main.getString(R.string.regenerate_pin)));
        tap(sync.actionButton);
        // Waits for both a value that differs from the first PIN and that value being shown on
        // screen.
        waitFor("a new PIN", () -> !first.equals(sync.titleText.getText().toString()) && shows(main, sync.titleText.getText().toString()));
        assertTrue(sync.titleText.getText().toString().matches("\\d{6}"));
        assertNotEquals(first, sync.titleText.getText().toString());
    }

    @Test
    public void aTvCodeIsActivatedFromTheProfilePageAndAWrongOneRefused() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        assertTrue(shows(page.detailText2, main.getString(R.string.activate_tv)));
        tap(page.detailText2);
        OtpVerificationBinding tv = shown(main, ActivateTvFragment.class).getViewDataBinding();

        // A three-character code is refused with a local toast, which is checked right after the
        // tap without waiting.
        tv.otpTextView.setOTP("TV1");
        tapAgain(tv.buttonSubmit);
        assertEquals("Please Enter Valid Activation Code", ShadowToast.getTextOfLatestToast());

        // A six-character code the server does not know gets the server's message shown on screen.
        tv.otpTextView.setOTP("ZZ9999");
        tapAgain(tv.buttonSubmit);
        waitFor("the refusal", () -> shows(main, "The code ZZ9999 is not valid."));

        // A fresh code from the server, so that used() can prove this activation consumed it.
        String code = server.newTvCode();
        tv.otpTextView.setOTP(code);
        tapAgain(tv.buttonSubmit);
        waitFor("the activation", () -> "TV activated.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(used(code));
    }

    /** No network when a TV code is sent: the code screen stays under the no-internet dialog, whose retry sends the code again. */
    @Test
    public void aFailedActivationKeepsTheScreenAndIsSentAgainFromTheRetry() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        tap(shown(main, ManageProfileFragment.class).getViewDataBinding().detailText2);
        OtpVerificationBinding tv = shown(main, ActivateTvFragment.class).getViewDataBinding();
        String code = server.newTvCode();
        tv.otpTextView.setOTP(code);
        // Obtained before going offline so that the test can watch this dialog's state.
        Dialog noInternet = main.noInternetDialog();
        offline(() -> {
            tap(tv.buttonSubmit);
            waitFor("the no-internet dialog", noInternet::isShowing);
        });
        // The code screen must still be on screen beneath the dialog.
        assertTrue(onScreen(tv.buttonSubmit));

        // The retry happens after offline has returned, so the resent request can succeed.
        tap(noInternet.findViewById(R.id.tv_no_internet_tap_to_retry));
        waitFor("the activation", () -> "TV activated.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(used(code));
    }

    @Test
    public void anActivateTvLinkActivatesItsCode() throws Exception {
        signIn("asha@example.com", "secret123");
        String code = server.newTvCode();
        // The link alone activates the code, with no tap needed, and also stores it under "CODE".
        main("https://www.streaming.example/activatetv/" + code);
        waitFor("the activation", () -> "TV activated.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(code, prefs.getString("CODE", null));
        assertTrue(used(code));
    }
}
