/*
 * Tests the settings screen reached from the profile page's settings button. It checks the
 * Wi-Fi-only switch, clearing search history, and each link's target screen and IS_FROM extra. It
 * also covers choosing the display and content languages with the app restarting in Hindi, and
 * picking interests that the server then stores. settings() sets the main field and drains the
 * intents started on opening, so opened(), genres() and started(main) must be called after it.
 * genres() keeps the interests screen in personalization so a test can see what that screen
 * starts. interests() reads the server's genre list with the current session to confirm what was
 * saved.
 */
package com.raltevik.epicon.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.RecyclerContentBinding;
import com.raltevik.epicon.databinding.RecyclerSectionBinding2;
import com.raltevik.epicon.databinding.SettingsBinding2;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage1Activity;
import com.raltevik.epicon.ui.language.activity.DisplayContentLanguageSelectionActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.personalization.activity.PersonalizationActivity;
import com.raltevik.epicon.ui.settings.fragment.SettingsFragment;
import com.raltevik.epicon.ui.staticWebView.StaticWebViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Settings (Wi-Fi-only switch, its links), display and content language (Hindi shows Hindi text), interests: from the profile page's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends SignedInTest {

    /**
     * The current main screen; each settings() call replaces it, so bindings taken from an earlier
     * call still belong to the old screen.
     */
    private MainActivity main;
    /**
     * Set by genres() and read later to see which screen the interests screen starts next.
     */
    private PersonalizationActivity personalization;

    private SettingsBinding2 openSettings() throws Exception {
        signIn("asha@example.com", "secret123");
        return settings();
    }

    private List<String> interests() throws Exception {
        // Needs the SESSION_ID that sign-in stored; the slugs come back in server order, which the
        // tests' list comparisons depend on.
        JSONArray list = get("/index/v2profilecontent/genrelist", prefs.getString("SESSION_ID", null)).getJSONArray("data");
        List<String> chosen = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject genre = list.getJSONObject(i);
            // Only genres flagged is_selected count as chosen.
            if (genre.getBoolean("is_selected")) chosen.add(genre.getString("slug"));
        }
        return chosen;
    }

    private RecyclerSectionBinding2 genres(SettingsBinding2 settings, String expectedMode) throws Exception {
        tap(settings.rowValue1);
        Intent next = started(main);
        // The same link opens UPDATE_INTEREST or CHOOSE_INTEREST depending on the account, so the
        // caller says which mode to expect.
        assertEquals(expectedMode, next.getStringExtra("IS_FROM"));
        // Under Robolectric a started activity is only recorded, so its intent is replayed into a
        // freshly built PersonalizationActivity.
        PersonalizationActivity screen = org.robolectric.Robolectric.buildActivity(PersonalizationActivity.class, next).setup().get();
        personalization = screen;
        RecyclerSectionBinding2 genres = (RecyclerSectionBinding2) screen.getViewDataBinding();
        // The adapter may still be null when the screen first shows, so its presence is checked
        // before its count of six.
        waitFor("the genres", () -> genres.sectionList.getAdapter() != null && genres.sectionList.getAdapter().getItemCount() == 6);
        return genres;
    }

    /** A touch on the interests screen's Next (which takes touches again once its double-tap guard has passed). */
    private static void next(RecyclerSectionBinding2 genres) {
        tapAgain(genres.sectionDivider);
    }

    /** A main screen on the profile link, and a tap on its settings button. */
    private SettingsBinding2 settings() throws Exception {
        main = main(PROFILE_LINK);
        tap(((DetailScreenBinding) shown(main, ManageProfileFragment.class).getViewDataBinding()).settingsButton);
        SettingsBinding2 settings = shown(main, SettingsFragment.class).getViewDataBinding();
        // Draining these means the next started(main), as in opened(), returns the link's own
        // screen instead of a leftover one.
        started(main);  // screens the main screen asked for on opening
        return settings;
    }

    /** The link reads its word on screen, and a tap on it opens its screen. */
    private Intent opened(View link, int word, Class<? extends Activity> screen) {
        assertTrue(shows(link, main.getString(word)));
        tap(link);
        Intent next = started(main);
        // Only the target class is checked here; each caller checks the extras it cares about.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void wifiOnlySwitchIsKeptAndEachLinkOpensItsScreen() throws Exception {
        SettingsBinding2 settings = openSettings();
        assertTrue(shows(settings.rowValue11, main.getString(R.string.wi_fi_only)));
        tap(settings.notifySwitch);
        // Each default is the opposite of the expected value, so the check fails if the key was
        // never written.
        assertTrue(prefs.getBoolean("WIFI_ONLY", false));
        // tapAgain makes the second touch count, as it does for the interests screen's Next.
        tapAgain(settings.notifySwitch);
        assertFalse(prefs.getBoolean("WIFI_ONLY", true));

        assertEquals("UPDATE_INTEREST", opened(settings.rowValue1, R.string.manage_preferences, PersonalizationActivity.class).getStringExtra("IS_FROM"));
        assertEquals("DISPLAY_LANGUAGE", opened(settings.rowLabel7, R.string.display_language, DisplayContentLanguageSelectionActivity.class).getStringExtra("IS_FROM"));
        assertEquals("CONTENT_LANGUAGE", opened(settings.rowLabel2, R.string.content_language, DisplayContentLanguageSelectionActivity.class).getStringExtra("IS_FROM"));
        // The web-view links pass their own localized title as IS_FROM, so these expectations
        // follow the string resources.
        assertEquals(main.getString(R.string.about_us), opened(settings.titleText, R.string.about_us, StaticWebViewActivity.class).getStringExtra("IS_FROM"));
        assertEquals(main.getString(R.string.terms_of_use), opened(settings.rowValue10, R.string.terms_of_use, StaticWebViewActivity.class).getStringExtra("IS_FROM"));
        assertEquals(main.getString(R.string.privacy_policy), opened(settings.rowValue2, R.string.privacy_policy, StaticWebViewActivity.class).getStringExtra("IS_FROM"));
        opened(settings.rowLabel6, R.string.delete_account, DeleteAccountPage1Activity.class);

        prefs.edit().putString("RECENT_SEARCHES", "river").commit();
        assertTrue(shows(settings.rowLabel1, main.getString(R.string.clear_all_search_history)));
        tap(settings.rowLabel1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.btn_custom_positive));
        // The getString default is null, so "" shows the history was overwritten with an empty
        // string rather than removed.
        assertEquals("", prefs.getString("RECENT_SEARCHES", null));
        // The positive button must also dismiss the dialog.
        assertFalse(dialog.isShowing());

        assertTrue(shows(settings.rowValue9, main.getString(R.string.sync_device)));
        tap(settings.rowValue9);
        shown(main, com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment.class);
    }

    @Test
    public void displayAndContentLanguagesAreChosenAndKept() throws Exception {
        SettingsBinding2 settings = openSettings();
        tap(settings.rowLabel7);
        DisplayContentLanguageSelectionActivity display = follow(main, DisplayContentLanguageSelectionActivity.class);
        // Row 1 of the display-language list is Hindi; picking it saves the name and sets the
        // application locale to hi.
        clickRow(((RecyclerContentBinding) display.getViewDataBinding()).recyclerView, 1);
        assertEquals("Hindi", prefs.getString("SELECTED_DISPLAY_LANGUAGE", null));
        assertEquals("hi", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        Intent restart = started(display);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so no screen in the old language remains below the new main
        // screen.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The system applies the app's locale to the screens it starts; the restarted main screen reads Hindi.
        RuntimeEnvironment.setQualifiers("+" + AppCompatDelegate.getApplicationLocales().toLanguageTags());
        MainActivity hindi = org.robolectric.Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertTrue(shows(hindi, "होम"));
        // The Explore and Search tabs read differently.
        assertTrue(shows(hindi, "एक्सप्लोर") && shows(hindi, "खोजें"));

        tap(settings.rowLabel2);
        DisplayContentLanguageSelectionActivity content = follow(main, DisplayContentLanguageSelectionActivity.class);
        // In the content-language list, row 1 is English rather than Hindi: the two lists order
        // their languages differently.
        clickRow(((RecyclerContentBinding) content.getViewDataBinding()).recyclerView, 1);
        assertEquals("English", prefs.getString("SELECTED_CONTENT_LANGUAGE", null));

        // Settings reopened under the Hindi qualifiers: the display-language label reads in Hindi,
        // while the chosen languages keep their English names.
        SettingsBinding2 again = settings();
        assertTrue(shows(again.rowLabel7, "प्रदर्शन की भाषा"));
        assertTrue(shows(again.rowLabel8, "Hindi"));
        assertTrue(shows(again.rowLabel3, "English"));
    }

    @Test
    public void interestsNeedFiveGenresAndAreSavedOnTheServer() throws Exception {
        RecyclerSectionBinding2 genres = genres(openSettings(), "UPDATE_INTEREST");
        // Rows 2 and 3 join the two genres this account already has, making four, so Next refuses
        // with the five-genre minimum.
        clickRow(genres.sectionList, 2);
        clickRow(genres.sectionList, 3);
        next(genres);
        assertEquals("Please select atleast 5 genres", ShadowToast.getTextOfLatestToast());

        clickRow(genres.sectionList, 5);
        // The third pick reaches the minimum: 2 already chosen plus rows 2, 3 and 5 gives 5 of 5.
        assertEquals("5 of 5", genres.sectionSubtitle.getText().toString());
        next(genres);
        waitFor("the save", () -> "Your interests are saved.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("drama", "comedy", "history", "mythology", "devotional"), interests());
    }

    @Test
    public void firstInterestsAreSavedAndAnUnsubscribedUserIsOfferedThePlans() throws Exception {
        signIn("ravi@example.com", "pass1234");
        // This account opens the first-time CHOOSE_INTEREST mode from the same link.
        RecyclerSectionBinding2 genres = genres(settings(), "CHOOSE_INTEREST");
        next(genres);
        // With nothing chosen, this mode gives its own refusal, different from the update mode's
        // five-genre message.
        assertEquals("Please select genres", ShadowToast.getTextOfLatestToast());
        // Rows 0 to 4 give exactly five, the minimum.
        for (int i = 0; i < 5; i++) clickRow(genres.sectionList, i);
        next(genres);
        // The plans screen starts only after the save, so the test waits for any started activity
        // before taking it.
        waitFor("the plans", () -> shadowOf(personalization).peekNextStartedActivity() != null);
        assertEquals(com.raltevik.epicon.ui.plans.activity.PlansActivity.class.getName(), started(personalization).getComponent().getClassName());
        // Rows 0 to 4 map to these five slugs, with kids as row 4.
        assertEquals(List.of("drama", "comedy", "history", "mythology", "kids"), interests());
    }

    @Test
    public void passwordUserOpensChangePasswordFromSettings() throws Exception {
        // Set before openSettings so the screen is built for an email sign-up, which the
        // set/change-password row expects.
        prefs.edit().putString("USER_SIGNUP_METHOD", "EMAIL").commit();
        SettingsBinding2 settings = openSettings();
        assertTrue(shows(settings.rowValue4, main.getString(R.string.set_change_password)));
        tap(settings.rowValue4);
        shown(main, com.raltevik.epicon.ui.changePassword.fragment.ChangePasswordFragment.class);
    }
}
