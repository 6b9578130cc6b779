/*
 * Activity where a user who signed up with a mobile number enters the OTP or asks for a new one.
 * Verify and resend both go through a lazily created VerificationPresenter, which posts the
 * server's reply into the activity-scoped GlobalModel user LiveData. The observer set up in
 * onCreate toasts every reply, but only a reply carrying user data is treated as success. In that
 * case it copies the user's ids, name, contact details and session into StatVariables and
 * SharedPref and records analytics and CleverTapManager events. It then hands off to
 * LoginPresenter.getSamzoID and opens LanguageSelection.
 */
package com.raltevik.epicon.verification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.googleevents.EventLabel;
import com.raltevik.epicon.login.LoginPresenter;
import com.raltevik.epicon.login.SignUp;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.setting.LanguageSelection;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class OtpVerification extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the userid extra without a hasExtra check, so it is null when the extra is absent,
     * and that null goes to both resend and verify.
     */
    String userid;
    String otp;
    private ImageView iv_back_arrow;
    private GlobalModel globalModel;
    private VerificationPresenter verificationPresenter;
    private String verifyresponse = "";

    TextView tvResendV, tvContinueV;
    EditText etOtpV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otp_verification);
        userid = getIntent().getStringExtra("userid");
        tvResendV = findViewById(R.id.tvResendV);
        tvContinueV = findViewById(R.id.tvContinueV);
        etOtpV = findViewById(R.id.etOtpV);
        iv_back_arrow = findViewById(R.id.iv_back_arrow);

        MyApplication.getInstance().trackEvent(EventCategory.verification.toString(),
                EventAction.registration.toString(), "verification required - mobile");

        tvResendV.setOnClickListener(this);
        tvContinueV.setOnClickListener(this);
        iv_back_arrow.setOnClickListener(this);
        CleverTapManager.getInstance().pushScreenView(ScreenNames.VerifyOtp, "");

        StatMethods.formAutoFillNo(this);

        // Activity-scoped model shared with both presenters built below, so everything they post
        // arrives at this one observer.
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        // Replies to resend and to verify both land here; any reply hides the resend link and
        // shows its message.
        globalModel.getUserLiveData().observe(this, response -> {
            verifyresponse = response.getMessage();
            tvResendV.setVisibility(View.GONE);
            StatMethods.showToastShort(OtpVerification.this, verifyresponse);
            // With null user data nothing is stored, and the user stays on this screen to try
            // again.
            if (response.getUserData() != null) {
                StatMethods.hideSoftKeyboard(this);
                // StatVariables holds these values in static fields for the running process, while
                // the SharedPref writes below persist them. Both are set from the same reply so
                // they agree. setPin and verifyPin in VerificationPresenter later read userId and
                // sessionId from here.
                StatVariables.userId = response.getUserData().getUserId();
                StatVariables.uniqueId = response.getUserData().getUniqueID();
                StatVariables.userName = response.getUserData().getName();
                StatVariables.sessionId = response.getSessionId();

                SharedPref.savePrefs(this, StatVariables.UserID, response.getUserData().getUserId());
                SharedPref.savePrefs(this, StatVariables.SessionID, response.getSessionId());
                SharedPref.savePrefs(this, StatVariables.emailID, response.getUserData().getEmail());
                SharedPref.savePrefs(this, StatVariables.mobileN, response.getUserData().getMobile());
                SharedPref.savePrefs(this,StatVariables.UserName,response.getUserData().getName());
                // The stored expiry date is removed when the reply has no subscriptions, so a user
                // without one does not keep a previous user's value.
                if (response.getUserData().getSubscriptions() != null) {
                    SharedPref.savePrefs(this, StatVariables.SubscriptionExpireDate,
                            response.getUserData().getSubscriptions().getSubscriptionEndDate());
                } else SharedPref.removePrefs(this, StatVariables.SubscriptionExpireDate);

                CleverTapManager.getInstance().recordvent(EventName.UserVerificationMobile, response.getUserData(), null);
                CleverTapManager.getInstance().recordvent(EventName.Signup, response.getUserData(), null);
                CleverTapManager.getInstance().pushUserProfile(response.getUserData());
                MyApplication.getInstance().trackEvent(EventCategory.sessionstart.toString(),
                        EventAction.sessionstart.toString(), "");
                MyApplication.getInstance().trackEvent(EventCategory.registration.toString(),
                        EventAction.registrationsuccess.toString(), EventLabel.signupmethod.toString());
                // A new LoginPresenter is built for this one call and given the same GlobalModel.
                LoginPresenter presenter = new LoginPresenter(this);
                presenter.getSamzoID(globalModel, response.getUserData().getUserId());

                StatMethods.startNewActivity(this, LanguageSelection.class);
                StatMethods.openFromRight(this);

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_arrow:
                startActivity(new Intent(this, SignUp.class));
                StatMethods.openFromLeft(this);
                finish();
                break;
            case R.id.tvResendV:
                resendOtp(userid);
                break;
            case R.id.tvContinueV:
                // Only an empty string is rejected; whitespace or an entry of any length goes to
                // the server unchanged.
                otp = etOtpV.getText().toString();
                if (!otp.equals("")) {
                    otp = etOtpV.getText().toString();
                    verifyotp(otp, userid);
                } else StatMethods.showToastShort(this, getString(R.string.enterotp));

                break;
        }
    }

    /**
     * Creates the presenter on first use and reuses it for later verify and resend calls. The
     * presenter takes userid first and then otp, the reverse of this method's parameters.
     */
    private void verifyotp(String otp, String userid) {
        if (verificationPresenter == null) {
            verificationPresenter = new VerificationPresenter(this, globalModel);
        }
        verificationPresenter.verifyOtp(userid, otp);

    }

    private void resendOtp(String userid) {
        if (verificationPresenter == null) {
            verificationPresenter = new VerificationPresenter(this, globalModel);
        }
        // Counted before the request is sent, so failed resends are tracked too.
        MyApplication.getInstance().trackEvent(EventCategory.registration.toString(),
                EventAction.resendotp.toString(), EventLabel.signupmethod.toString());
        verificationPresenter.resendOtp(userid);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume, not only when the activity is first created.
        MyApplication.getInstance().trackScreenView("OTP Verification");
    }
}
