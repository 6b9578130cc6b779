package com.raltevik.epicon.ui.manageProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J43: manage profiles from the profile page: edit one (name and avatar) and delete it; the server keeps the change. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest extends SignedInTest {

    private JSONArray profiles() throws Exception {
        return post("/users/viewProfile", new org.json.JSONObject(), "Authorization", "Bearer " + prefs.getString("SESSION_ID", null))
                .getJSONObject("user_data").getJSONArray("profiles");
    }

    private static void tapInRow(RecyclerView list, int position, int viewId) throws InterruptedException {
        waitFor("row " + position, () -> {
            list.scrollToPosition(position);
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
    }

    @Test
    public void aProfileIsRenamedGivenAnAvatarAndDeleted() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        waitFor("the profiles", () -> page.itemsList.getAdapter() != null && page.itemsList.getAdapter().getItemCount() == 2);
        page.manageProfilesButton.performClick();

        ManageProfileActivity list = follow(main, ManageProfileActivity.class);
        ProfileListBinding rows = (ProfileListBinding) list.getViewDataBinding();
        rows.whoIsWatchingText.performClick();
        assertEquals(list.getString(R.string.done), rows.whoIsWatchingText.getText().toString());
        tapInRow(rows.profilesList, 1, R.id.flEditProfile);
        Intent editKid = started(list);

        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class, editKid).setup().get();
        AuthFormBinding form = edit.getViewDataBinding();
        assertEquals("Kid", form.inputEditText.getText().toString());
        form.inputEditText.setText("");
        form.submitButton.performClick();
        assertEquals(edit.getString(R.string.please_enter_profile_name), form.inputLayout.getError().toString());

        form.inputEditText.setText("Kiddo");
        form.avatarImage.performClick();
        RecyclerView avatars = shown(edit, ProfileAvatarDialogFragment.class).getViewDataBinding().itemList;
        tapInRow(avatars, 3, R.id.iv_avatar);
        form.submitButton.performClick();
        waitFor("the update", () -> shows(edit, "Profile updated."));
        assertEquals("Kiddo", profiles().getJSONObject(1).getString("name"));
        assertTrue(profiles().getJSONObject(1).getString("profile_img").endsWith("/media/avatars/4.png"));

        EditProfileActivity again = Robolectric.buildActivity(EditProfileActivity.class, editKid).setup().get();
        again.getViewDataBinding().captionText.performClick();
        waitFor("the deletion", () -> shows(again, "Profile deleted."));
        assertEquals(1, profiles().length());
    }
}
