/*
 * Opens help and feedback from the profile page, checks the FAQ list and the three fields' hints,
 * then walks the query form's checks before a valid send. Each send shows a toast for the first
 * missing or wrong field, in the order email, message, mobile number, and the latest toast is read
 * after each tap. A direct post of a second query shows that the first was stored.
 */
package com.raltevik.epicon.ui.help_feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.textfield.TextInputLayout;

import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.ProfileFormBinding;
import com.raltevik.epicon.ui.help_feedback.activity.HelpAndFeedbackActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback from the profile page: the FAQs from the config, and a query that the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest extends SignedInTest {

    /** A field the user finds by its hint: shown with a size, its hint reading so. */
    private static void labelled(TextInputLayout field, String hint) {
        assertTrue(onScreen(field));
        assertEquals(hint, String.valueOf(field.getHint()));
    }

    /** A touch on the send button (which takes touches again once its double-tap guard has passed). */
    private static void send(ProfileFormBinding form) {
        // The send button is the binding's cancelButton. tapAgain is used because repeated sends
        // would otherwise fall inside its double-tap guard.
        tapAgain(form.cancelButton);
    }

    @Test
    public void showsTheFaqsAndSendsAQuery() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        assertTrue(shows(page.detailText9, main.getString(R.string.help_amp_feedback)));
        tap(page.detailText9);
        HelpAndFeedbackActivity help = follow(main, HelpAndFeedbackActivity.class);
        ProfileFormBinding form = (ProfileFormBinding) help.getViewDataBinding();

        waitFor("the FAQs", () -> form.itemList.getAdapter() != null && form.itemList.getAdapter().getItemCount() == 2);
        // The list is laid out so the question rows exist before their text is looked for.
        layOut(form.itemList);
        waitFor("the questions", () -> shows(help, "How do I subscribe?") && shows(help, "How many devices can I use?"));

        labelled(form.firstInputLayout, help.getString(R.string.email_id));
        labelled(form.secondInputLayout, help.getString(R.string.message));
        labelled(form.thirdInputLayout, help.getString(R.string.mobile_number));

        send(form);
        assertEquals(help.getString(R.string.please_enter_email_id), ShadowToast.getTextOfLatestToast());
        form.firstEditText.setText("asha@example.com");
        send(form);
        assertEquals(help.getString(R.string.please_enter_message), ShadowToast.getTextOfLatestToast());
        form.secondEditText.setText("The film stops after a minute.");
        // Three digits pass the email and message checks but fail the mobile-number check.
        form.thirdEditText.setText("123");
        send(form);
        assertEquals(help.getString(R.string.please_enter_a_valid_mobile_number), ShadowToast.getTextOfLatestToast());

        form.thirdEditText.setText("9876543210");
        send(form);
        waitFor("the thanks", () -> shows(help, "Feedback has been recorded !"));
        // A recorded query clears the message field.
        assertEquals("", form.secondEditText.getText().toString());

        // The server kept it: the next query is its second.
        JSONObject next = post("/index/pages/queries", new JSONObject().put("email", "ravi@example.com").put("message", "Hello"));
        // A second query from another address gets Q2, so the server counted the first.
        assertEquals("Thanks, we've received your query (Q2).", next.getString("message"));
    }
}
