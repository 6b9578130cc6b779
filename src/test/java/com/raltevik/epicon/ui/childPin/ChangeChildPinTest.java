package com.raltevik.epicon.ui.childPin;

import static org.junit.Assert.assertEquals;


import com.raltevik.epicon.R;
import com.raltevik.epicon.SignedInTest;
import com.raltevik.epicon.databinding.DetailScreenBinding;
import com.raltevik.epicon.databinding.OtpFormBinding;
import com.raltevik.epicon.ui.childPin.fragment.ChangeChildPinFragment;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.myAccount.fragment.ManageProfileFragment;
import com.raltevik.epicon.ui.settings.fragment.SettingsFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J44: change the child PIN from the settings: the current PIN is checked (a wrong one refused), then the new one is kept on the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangeChildPinTest extends SignedInTest {

    @Test
    public void currentPinIsCheckedThenTheNewPinIsKept() throws Exception {
        signIn("asha@example.com", "secret123");
        MainActivity main = main(PROFILE_LINK);
        DetailScreenBinding page = shown(main, ManageProfileFragment.class).getViewDataBinding();
        waitFor("the profile", () -> page.itemsList.getAdapter() != null && page.itemsList.getAdapter().getItemCount() >= 2);
        page.settingsButton.performClick();
        shown(main, SettingsFragment.class).getViewDataBinding().rowValue3.performClick();
        OtpFormBinding pin = shown(main, ChangeChildPinFragment.class).getViewDataBinding();

        pin.otpView.setOTP("12");
        pin.button.performClick();
        assertEquals(main.getString(R.string.please_enter_valid_child_pin), ShadowToast.getTextOfLatestToast());

        pin.otpView.setOTP("1111");
        pin.button.performClick();
        waitFor("the refusal", () -> shows(main, "The PIN is incorrect."));
        assertEquals(main.getString(R.string.next), pin.button.getText().toString());

        pin.otpView.setOTP("1234");
        pin.button.performClick();
        waitFor("the new-PIN step", () -> main.getString(R.string.please_enter_new_4digit_child_pin).contentEquals(pin.messageText.getText()));
        pin.otpView.setOTP("5678");
        pin.button.performClick();
        messageDialog("PIN changed.");

        String token = "Bearer " + prefs.getString("SESSION_ID", null);
        assertEquals("true", post("/users/verifyChildPin", new JSONObject().put("pin", "5678"), "Authorization", token).getString("success"));
        assertEquals("1021", post("/users/verifyChildPin", new JSONObject().put("pin", "1234"), "Authorization", token).getString("errorcode"));
    }
}
