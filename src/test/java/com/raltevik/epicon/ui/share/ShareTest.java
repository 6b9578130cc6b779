/*
 * Checks the two share paths. The content detail page builds a send intent carrying the title's
 * link text and a poster stream. The refer-a-friend sheet, reached from the profile page, builds a
 * plain-text invitation. In both, the app wraps its send intent in a system chooser, so each test
 * unwraps EXTRA_INTENT before checking action, type and text.
 */
package com.raltevik.epicon.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.ContentDetailsBinding;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.HomeHeaderBinding2;
import com.raltevik.epicon.databinding.SettingsMenuBinding;
import com.raltevik.epicon.ui.contentDetail.activity.ContentDetailActivity;
import com.raltevik.epicon.ui.home.fragment.HomeFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.bottomSheetDialogFragment.ReferFriendDialogFragment;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sharing a title from its detail page and referring a friend: the text the app builds and the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends MainScreenTest {

    @Test
    public void theDetailPageSharesTheTitlesLinkWithItsPoster() throws Exception {
        // The three extras identify the title to load; the detail page is built directly instead
        // of through navigation.
        Intent detail = new Intent(ApplicationProvider.getApplicationContext(), ContentDetailActivity.class)
                .putExtra("CONTENT_URL", "movies/silent-monsoon").putExtra("CONTENT_ID", "104")
                .putExtra("CATALOG_SLUG", "movies");
        ContentDetailActivity page = Robolectric.buildActivity(ContentDetailActivity.class, detail).setup().get();
        // The share text uses the loaded title, so share is tapped only once the view model holds
        // the content.
        waitUntil("the detail", () -> page.getViewModel().getContent() != null);

        tap(((ContentDetailsBinding) page.getViewDataBinding()).imageView7);
        // The chooser is not expected at once, so the test waits for any started activity before
        // taking it.
        waitUntil("the share sheet", () -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // startsWith leaves room for more text after the link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                "Check out Silent Monsoon on StreamBox: https://www.streambox.example/movies/silent-monsoon"));
        // A non-null stream shows the poster was attached to the share.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void referAFriendOpensTheShareSheetWithTheInvitation() throws Exception {
        signInAtServer("9876543210", "secret123");
        MainActivity main = startMain();
        // imageSix on the home header opens the profile page, and detailText15 there opens the
        // refer sheet.
        tap(((HomeHeaderBinding2) ((HomeFragment) shown(main)).getViewDataBinding()).imageSix);
        tap(((DetailScreenBinding) ((ManageProfileFragment) shown(main)).getViewDataBinding()).detailText15);
        shown(main);
        ReferFriendDialogFragment sheet = null;
        // Scans every fragment and keeps the last ReferFriendDialogFragment found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReferFriendDialogFragment) sheet = (ReferFriendDialogFragment) f;
        }
        SettingsMenuBinding screen = (SettingsMenuBinding) sheet.getViewDataBinding();
        // The sheet draws in its dialog's own window, outside the activity's view tree, so text is
        // searched in that window's decor view.
        android.view.View window = sheet.getDialog().getWindow().getDecorView();
        waitUntil("the sheet", () -> shows(window, main.getString(R.string.refer_to_a_friend)));
        assertTrue(shows(window, "https://www.app.example/"));

        tap(screen.iconFive);
        // Unlike the detail page, the chooser is expected right after the tap, with no wait.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The whole text is compared, so any added wording would fail.
        assertEquals("Join me on Epicon! Get the app: https://www.app.example/", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
