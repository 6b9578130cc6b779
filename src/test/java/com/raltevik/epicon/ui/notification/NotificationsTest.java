/*
 * Signs in, opens the main screen at the profile link, taps the profile page's notifications
 * button and checks that the inbox fragment shows what the service returned. It waits for the list
 * to hold three rows, lays the list out and then waits for two of the notification texts.
 */
package com.raltevik.epicon.ui.notification;

import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.ProfileDetailsBinding;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.notification.fragment.NotificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notifications inbox, from the profile page's bell, filled by the notifications service's REST call. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends SignedInTest {

    @Test
    public void theInboxListsTheNotificationsFromTheService() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        tap(((DetailScreenBinding) shown(main, ManageProfileFragment.class).getViewDataBinding()).notificationsButton);
        ProfileDetailsBinding inbox = shown(main, NotificationFragment.class).getViewDataBinding();

        // The adapter stays null until the fragment has set it, so it is checked before it is
        // counted. Three is the number of notifications this test expects from the service.
        waitFor("the notifications", () -> inbox.list.getAdapter() != null && inbox.list.getAdapter().getItemCount() == 3);
        // Lays the list out so its rows are bound to views, because shows() looks for text in
        // views that exist.
        layOut(inbox.list);
        waitFor("their texts", () -> shows(main, "River of Stars is now streaming") && shows(main, "Tales of the Court season 2 is here"));
    }
}
