/*
 * Sets up an account that already holds three other sessions, stores a fourth session token as
 * this device's login, and launches SplashActivity, which shows ActiveDevicesFragment instead of
 * going straight on. The test finds the row for one device, taps its remove icon and confirms the
 * dialog. It then expects MainActivity to be started and that device's token to be refused by the
 * server. All server state is built with loginElsewhere before any activity exists, so the splash
 * sees the full list on its first request.
 */
package com.raltevik.epicon.ui.activeDevices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.databinding.DataBindingUtil;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.ViewIds;
import com.raltevik.epicon.databinding.ActiveDevicesItemBinding;
import com.raltevik.epicon.databinding.ListScreenBinding;
import com.raltevik.epicon.ui.activeDevices.fragment.ActiveDevicesFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.splash.activity.SplashActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** With the device limit reached at start, the user removes another device and goes on. */
@RunWith(RobolectricTestRunner.class)
public class ActiveDevicesTest extends ApiServerTest {

    @Test
    public void removingAnotherDeviceEndsItsSessionAndGoesOnToMain() throws Exception {
        // Only phone-1's token is kept, because the end of the test uses it to prove that session
        // was ended.
        String phone1 = loginElsewhere("asha@example.com", "secret123", "phone-1").getString("token");
        loginElsewhere("asha@example.com", "secret123", "phone-2");
        loginElsewhere("asha@example.com", "secret123", "tablet");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationProvider.getApplicationContext());
        // commit, unlike apply, writes the preferences synchronously, so the splash reads this
        // session and the WELCOME_SCREEN flag as soon as it starts. The four logins make the four
        // devices counted below.
        prefs.edit().putString("SESSION_ID", loginElsewhere("asha@example.com", "secret123", "this-phone").getString("token"))
                .putBoolean("WELCOME_SCREEN", true).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class)).setup().get();
        // The fragment appears, and its adapter is attached, only after the device list comes
        // back, so both the fragment type and a non-null adapter are awaited.
        waitFor("the device list", () -> {
            Object f = splash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            return f instanceof ActiveDevicesFragment && ((ListScreenBinding) ((ActiveDevicesFragment) f).getViewDataBinding())
                    .itemList.getAdapter() != null;
        });
        ActiveDevicesFragment fragment = (ActiveDevicesFragment) splash.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        RecyclerView list = ((ListScreenBinding) fragment.getViewDataBinding()).itemList;
        assertEquals(4, list.getAdapter().getItemCount());

        // Scans the laid-out children by their titles rather than by adapter position, so the
        // server's order of devices does not matter. If phone-1 is not among the visible children,
        // row stays null and the tap below throws.
        ActiveDevicesItemBinding row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            ActiveDevicesItemBinding b = DataBindingUtil.getBinding(list.getChildAt(i));
            if ("phone-1".contentEquals(b.titleText.getText())) row = b;
        }
        // Global visible rectangles compare positions on the screen: the toolbar title's bottom
        // must not pass the first row's top, so the header does not overlap the list.
        android.graphics.Rect header = new android.graphics.Rect(), first = new android.graphics.Rect();
        ((ListScreenBinding) fragment.getViewDataBinding()).toolbar.titleText.getGlobalVisibleRect(header);
        list.getChildAt(0).getGlobalVisibleRect(first);
        assertTrue("the header sits above the first row", header.bottom <= first.top);
        tap(row.icon);
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), fragment.getString(R.string.sure_remove_this_account)));
        tap(confirm.findViewById(ViewIds.btn_custom_positive));

        // peekNextStartedActivity polls without consuming the intent, so the next line can still
        // read it with getNextStartedActivity.
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The removed device's token is tried on an authenticated endpoint, and errorcode 1008 is
        // what the test expects once that session is gone.
        JSONObject removed = post("/users/viewProfile", new JSONObject(), "Authorization", "Bearer " + phone1);
        assertEquals("1008", removed.getString("errorcode"));
    }
}
