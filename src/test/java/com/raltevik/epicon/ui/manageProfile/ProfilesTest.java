/*
 * Exercises profile management for a signed-in user, checking each change both on screen and in
 * the server's own profile list. profiles() and profileNamed() read that list through
 * /users/viewProfile with the stored session token, so their assertions do not depend on what the
 * screens show. The form tests reach EditProfileActivity either by following the page's add tile
 * or by building it from the intent the profile list started for a row. tapInRow and pickBirthday
 * handle list scrolling and the Material date picker. One test recreates the edit screen while the
 * avatar picker is open and checks that a later pick still saves.
 */
package com.raltevik.epicon.ui.manageProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.TextInputLayout;
import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.AuthFormBinding;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.ProfileListBinding;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.manageProfile.activity.ManageProfileActivity;
import com.raltevik.epicon.ui.manageProfile.editProfile.activity.EditProfileActivity;
import com.raltevik.epicon.ui.manageProfile.profileAvatar.dialogFragment.ProfileAvatarDialogFragment;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Manage profiles from the profile page: create one (and a kids one) from the form, edit one (name and avatar) and delete it; the server keeps each change. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest extends SignedInTest {

    private JSONArray profiles() throws Exception {
        // Posts an empty JSON body with the Bearer session token from prefs and returns
        // user_data.profiles, in the order the server gives them.
        return post("/users/viewProfile", new org.json.JSONObject(), "Authorization", "Bearer " + prefs.getString("SESSION_ID", null))
                .getJSONObject("user_data").getJSONArray("profiles");
    }

    private JSONObject profileNamed(String name) throws Exception {
        JSONArray all = profiles();
        // Returns the first profile whose name matches exactly, or null when none does.
        for (int i = 0; i < all.length(); i++) if (name.equals(all.getJSONObject(i).getString("name"))) return all.getJSONObject(i);
        return null;
    }

    private static void tapInRow(RecyclerView list, int position, int viewId) throws InterruptedException {
        // Scrolling and a layout pass are repeated until the row has a bound view holder, since
        // RecyclerView only holds rows that are laid out.
        waitFor("row " + position, () -> {
            list.scrollToPosition(position);
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The tap goes to the child view with the given id inside that row.
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId));
    }

    private static DetailScreenBinding profilePage(MainActivity main) throws InterruptedException {
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        // Waits for at least two entries in the page's list before any of its buttons are used.
        waitFor("the profiles", () -> page.itemsList.getAdapter() != null && page.itemsList.getAdapter().getItemCount() >= 2);
        return page;
    }

    /** The form's date of birth: a tap on its row opens the picker; a typed date (or, with none, today) is confirmed. */
    private static void pickBirthday(EditProfileActivity edit, AuthFormBinding form, String typed) throws InterruptedException {
        // The date row first shows its label.
        assertTrue(shows(form.dateField, edit.getString(R.string.date_of_birth)));
        tap(form.dateField);
        // The picker is a MaterialDatePicker shown under the tag DATE_PICKER; its dialog holds the
        // buttons used below.
        waitFor("the date picker", () -> edit.getSupportFragmentManager().findFragmentByTag("DATE_PICKER") != null);
        Dialog picker = ((MaterialDatePicker<?>) edit.getSupportFragmentManager().findFragmentByTag("DATE_PICKER")).getDialog();
        if (typed != null) {
            // The header toggle switches the picker from the calendar to text input, so a date can
            // be typed as month/day/year, as in 01/15/1990.
            tap(picker.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle));
            EditText field = ((TextInputLayout) picker.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date)).getEditText();
            field.setText(typed);
        }
        // With nothing typed, confirm keeps the picker's initial selection.
        tap(picker.findViewById(com.google.android.material.R.id.confirm_button));
    }

    @Test
    public void aNewProfileAndAKidsProfileAreCreatedFromTheForm() throws Exception {
        signIn("ravi@example.com", "pass1234");
        MainActivity main = main(PROFILE_LINK);
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        waitFor("the add-profile tile", () -> shows(page.getRoot(), main.getString(R.string.add_profile)));
        // dividerTwo is the add-profile tile on the page.
        tap(page.dividerTwo);
        EditProfileActivity edit = follow(main, EditProfileActivity.class);
        AuthFormBinding form = edit.getViewDataBinding();
        assertEquals(edit.getString(R.string.profile_name), form.inputLayout.getHint().toString());
        form.inputEditText.setText("Meera");
        tapAgain(form.submitButton);
        // A name alone is not enough: submitting without a date gives a toast and sends no
        // request.
        assertEquals(edit.getString(R.string.please_enter_date_of_birth), ShadowToast.getTextOfLatestToast());
        pickBirthday(edit, form, "01/15/1990");
        // The picked 01/15/1990 is shown on the form as 1990-01-15.
        assertTrue(shows(edit, "1990-01-15"));
        assertTrue(shows(edit, edit.getString(R.string.none)));  // the maturity the form starts with
        tapAgain(form.submitButton);
        waitFor("the new profile", () -> shows(edit, "Profile created."));
        // The server keeps the new profile as not a kids profile.
        assertFalse(profileNamed("Meera").getBoolean("kids"));

        tapAgain(page.dividerTwo);
        EditProfileActivity kids = follow(main, EditProfileActivity.class);
        AuthFormBinding kidsForm = kids.getViewDataBinding();
        kidsForm.inputEditText.setText("Chintu");
        // A birthday of today gives a profile the server marks as kids, which is checked below.
        pickBirthday(kids, kidsForm, null);  // born today
        tapAgain(kidsForm.submitButton);
        waitFor("the kids profile", () -> shows(kids, "Profile created."));
        assertTrue(profileNamed("Chintu").getBoolean("kids"));

        // Edit Meera from the list: the form shows her date of birth.
        MainActivity later = main(PROFILE_LINK);
        // A fresh main screen reads the profiles again, now including the new ones.
        tap(profilePage(later).manageProfilesButton);
        ManageProfileActivity list = follow(later, ManageProfileActivity.class);
        // whoIsWatchingText switches the list into edit mode, which makes each row's edit button
        // usable.
        tap(((ProfileListBinding) list.getViewDataBinding()).whoIsWatchingText);
        tapInRow(((ProfileListBinding) list.getViewDataBinding()).profilesList, 1, R.id.flEditProfile);
        // Row 1 is Meera here; her edit form shows the stored birthday as 1990/01/15, with slashes
        // rather than the dashes the new form showed.
        EditProfileActivity meera = Robolectric.buildActivity(EditProfileActivity.class, started(list)).setup().get();
        assertTrue(shows(meera, "1990/01/15"));
    }

    @Test
    public void aProfileIsRenamedGivenAnAvatarAndDeleted() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        DetailScreenBinding page = profilePage(main);
        tap(page.manageProfilesButton);

        ManageProfileActivity list = follow(main, ManageProfileActivity.class);
        ProfileListBinding rows = (ProfileListBinding) list.getViewDataBinding();
        // The header reads Edit before the tap and Done after it.
        assertTrue(shows(list, list.getString(R.string.edit)));
        tap(rows.whoIsWatchingText);
        assertTrue(shows(list, list.getString(R.string.done)));
        tapInRow(rows.profilesList, 1, R.id.flEditProfile);
        // The intent is kept so the same edit screen can be built a second time below.
        Intent editKid = started(list);

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, editKid).setup().get();
        AuthFormBinding form = edit.getViewDataBinding();
        // Row 1 is the profile named Kid.
        assertEquals("Kid", form.inputEditText.getText().toString());
        // The trailing icon clears the name, so the next submit shows an error on the field.
        tap(form.trailingImage);
        tapAgain(form.submitButton);
        assertEquals(edit.getString(R.string.please_enter_profile_name), form.inputLayout.getError().toString());

        form.inputEditText.setText("Kiddo");
        tap(form.avatarImage);
        ProfileAvatarDialogFragment avatars = shown(edit, ProfileAvatarDialogFragment.class);
        assertTrue(shows(avatars.getDialog().getWindow().getDecorView(), edit.getString(R.string.choose_avatar)));
        // The avatar at position 3 is the fourth one, which the server stores as
        // /media/avatars/4.png.
        tapInRow(avatars.getViewDataBinding().itemList, 3, R.id.iv_avatar);
        assertTrue(shows(edit, edit.getString(R.string.update)));
        tapAgain(form.submitButton);
        waitFor("the update", () -> shows(edit, "Profile updated."));
        // Checked on the server: the profile at index 1 now has the new name and avatar.
        assertEquals("Kiddo", profiles().getJSONObject(1).getString("name"));
        assertTrue(profiles().getJSONObject(1).getString("profile_img").endsWith("/media/avatars/4.png"));

        // A new edit screen built from the same intent now offers Remove, and captionText is that
        // remove control.
        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class, editKid).setup().get();
        assertTrue(shows(again, again.getString(R.string.remove)));
        tap(again.getViewDataBinding().captionText);
        waitFor("the deletion", () -> shows(again, "Profile deleted."));
        // Only one profile remains after the deletion.
        assertEquals(1, profiles().length());
    }

    @Test
    public void anAvatarIsStillChosenAfterTheScreenTurnsWithThePickerOpen() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        tap(profilePage(main).manageProfilesButton);
        ManageProfileActivity list = follow(main, ManageProfileActivity.class);
        tap(((ProfileListBinding) list.getViewDataBinding()).whoIsWatchingText);
        tapInRow(((ProfileListBinding) list.getViewDataBinding()).profilesList, 0, R.id.flEditProfile);
        // Kept as a controller so the activity can be recreated as it would be on a rotation.
        ActivityController<EditProfileActivity> screen = Robolectric.buildActivity(EditProfileActivity.class, started(list)).setup();
        tap(screen.get().getViewDataBinding().avatarImage);
        shown(screen.get(), ProfileAvatarDialogFragment.class);

        screen.recreate();  // the phone turns: the picker closes, as its choice could no longer reach the form
        // recreate() replaces the activity, so the form is read from the new instance.
        EditProfileActivity edit = screen.get();
        waitFor("the form", () -> shows(edit, edit.getString(R.string.update)));
        // The picker shown before the rotation is no longer open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(edit.getViewDataBinding().avatarImage);
        tapInRow(shown(edit, ProfileAvatarDialogFragment.class).getViewDataBinding().itemList, 3, R.id.iv_avatar);
        tapAgain(edit.getViewDataBinding().submitButton);
        waitFor("the update", () -> shows(edit, "Profile updated."));
        // Position 3 again gives avatar 4, this time on profile 0.
        assertTrue(profiles().getJSONObject(0).getString("profile_img").endsWith("/media/avatars/4.png"));
    }
}
