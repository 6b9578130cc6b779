/*
 * Activity shown after sign-up while an email address awaits verification. It lets the user resend
 * the verification mail, go on to Login, or go back to SignUp. Resend builds a
 * VerificationPresenter on first use, and the presenter posts the server's answer into
 * GlobalModel's user LiveData. The observer registered in onCreate then hides the resend link,
 * toasts the server message and records analytics and CleverTapManager events. The userid extra
 * from the launching Intent is what the resend request sends.
 */
package com.raltevik.epicon.verification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.raltevik.epicon.login.Login;
import com.raltevik.epicon.login.SignUp;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class EmailVerification extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back_arrow;
    private GlobalModel globalModel;
    private VerificationPresenter verificationPresenter;
    /**
     * Stays empty when the Intent has no userid extra, so a resend then sends an empty user_id.
     */
    String userid = "";
    private String verifyresponse = "";
    TextView tvResendV, tvContinueV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_verification);
        if (getIntent().hasExtra("userid"))
            userid = getIntent().getStringExtra("userid");
        tvResendV = findViewById(R.id.tvResendV);
        tvContinueV = findViewById(R.id.tvContinueV);
        iv_back_arrow = findViewById(R.id.iv_back_arrow);

        tvResendV.setOnClickListener(this);
        tvContinueV.setOnClickListener(this);
        iv_back_arrow.setOnClickListener(this);

        MyApplication.getInstance().trackEvent(EventCategory.verification.toString(),
                EventAction.registration.toString(), "verification required - email");

        // The ViewModel is scoped to this activity, and the presenter is handed this same instance
        // so that the results it posts reach the observer below.
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        // Runs for each value set on the user LiveData while the activity is at least started. The
        // resend link is hidden only after a successful answer, since errors are toasted by the
        // presenter and never reach this observer.
        globalModel.getUserLiveData().observe(this, response -> {
            verifyresponse = response.getMessage();
            tvResendV.setVisibility(View.GONE);
            MyApplication.getInstance().trackEvent(EventCategory.registration.toString(),
                    EventAction.registrationsuccess.toString(), EventLabel.signupmethod.toString());
            CleverTapManager.getInstance().recordvent(EventName.UserVerificationEmail, response.getUserData(), null);
            CleverTapManager.getInstance().recordvent(EventName.Signup, response.getUserData(), null);
            CleverTapManager.getInstance().pushUserProfile(response.getUserData());
            StatMethods.showToastShort(EmailVerification.this, verifyresponse);

        });

        CleverTapManager.getInstance().pushScreenView(ScreenNames.VerifyEmail, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back reopens SignUp and finishes this screen, so no entry for it stays on the back
            // stack.
            case R.id.iv_back_arrow:
                startActivity(new Intent(this, SignUp.class));
                StatMethods.openFromLeft(this);
                finish();
                break;
            case R.id.tvResendV:
                resendVerification(userid);
                break;
            // Continue opens Login without waiting for any verification result, then finishes this
            // screen.
            case R.id.tvContinueV:
                Intent intent = new Intent(EmailVerification.this, Login.class);
                startActivity(intent);
                StatMethods.openFromRight(EmailVerification.this);
                finish();
                break;
        }
    }

    /**
     * The presenter is created lazily and reused for later resends. The analytics event is sent
     * before the request, so it counts taps, not successful resends.
     */
    private void resendVerification(String userid) {
        if (verificationPresenter == null) {
            verificationPresenter = new VerificationPresenter(this, globalModel);
        }
        MyApplication.getInstance().trackEvent(EventCategory.registration.toString(),
                EventAction.resendcode.toString(), EventLabel.signupmethod.toString());
        verificationPresenter.resendEmail(userid);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recorded on every resume, not only when the activity is first created.
        MyApplication.getInstance().trackScreenView("Email_Verification");

    }
}
