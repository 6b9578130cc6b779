/*
 * Finishes a reset by one-time code for a mobile number: ForgotPassword opens it with the full
 * number in the "userID" extra. The user enters the code and a new password twice, and a valid
 * form goes to ProfilePresenter.getResetPwd with the code and number. Resend asks for a new code
 * through the same presenter's getForgotPassword. A reply posted to GlobalModel's base response
 * clears the fields, logs the success to analytics and opens Login.
 */
package com.raltevik.epicon.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.BaseReponse;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.login.Login;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.profile.ProfilePresenter;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class ResetPasswordOtp extends BaseActivity implements View.OnClickListener {
    private EditText etnewPwd, etconfirmPwd;
    /**
     * Read as text and trimmed before it is sent, unlike the password fields.
     */
    private TextView etOtpRP;
    private TextView tvResetPass, tvResendRP;
    private ImageView iv_back_arrow, imgnewShow, imgnewHide, imgconfirmShow, imgconfirmHide;
    private GlobalModel globalModel;
    ProfilePresenter profilePresenter;
    /**
     * Filled from the intent in observer and sent unchanged with both the reset and the resend.
     */
    private String userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_otp);
        bindView();
        StatMethods.formAutoFillNo(ResetPasswordOtp.this);
        // observer reads userId and creates globalModel, so it has to run in onCreate before any
        // click uses them.
        observer();
    }

    private void bindView() {
        etnewPwd = findViewById(R.id.etnewPwd);
        etconfirmPwd = findViewById(R.id.etconfirmPwd);
        iv_back_arrow = findViewById(R.id.iv_back_arrow);
        imgnewShow = findViewById(R.id.imgnewShow);
        imgnewHide = findViewById(R.id.imgnewHide);
        imgconfirmShow = findViewById(R.id.imgconfirmShow);
        imgconfirmHide = findViewById(R.id.imgconfirmHide);
        iv_back_arrow.setOnClickListener(this);
        tvResetPass = findViewById(R.id.tvResetPass);
        etOtpRP = findViewById(R.id.etOtpRP);
        tvResendRP = findViewById(R.id.tvResendRP);
        imgnewShow.setOnClickListener(this);
        imgnewHide.setOnClickListener(this);
        imgconfirmShow.setOnClickListener(this);
        imgconfirmHide.setOnClickListener(this);
        tvResetPass.setOnClickListener(this);
        tvResendRP.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                // Back opens MainActivity and finishes this screen instead of returning to
                // ForgotPassword.
                startActivity(new Intent(ResetPasswordOtp.this, MainActivity.class));
                StatMethods.openFromLeft(ResetPasswordOtp.this);
                finish();
                break;

            case R.id.imgnewShow:
                // Masks the text and swaps the icons, keeping the cursor at the end.
                etnewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etnewPwd.setSelection(etnewPwd.getText().toString().length());
                imgnewShow.setVisibility(View.GONE);
                imgnewHide.setVisibility(View.VISIBLE);
                break;

            case R.id.imgnewHide:
                // Shows the text as plain, the reverse of imgnewShow.
                etnewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etnewPwd.setSelection(etnewPwd.getText().toString().length());
                imgnewShow.setVisibility(View.VISIBLE);
                imgnewHide.setVisibility(View.GONE);
                break;

            case R.id.imgconfirmShow:
                // Same toggle for the confirmation field.
                etconfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etconfirmPwd.setSelection(etconfirmPwd.getText().toString().length());
                imgconfirmShow.setVisibility(View.GONE);
                imgconfirmHide.setVisibility(View.VISIBLE);
                break;

            case R.id.imgconfirmHide:
                etconfirmPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etconfirmPwd.setSelection(etconfirmPwd.getText().toString().length());
                imgconfirmShow.setVisibility(View.VISIBLE);
                imgconfirmHide.setVisibility(View.GONE);
                break;

            case R.id.tvResetPass:
                resetpassword();
                break;
            case R.id.tvResendRP:

                // Resend always uses the "MOBILE" type and then hides itself, so it can be used
                // once per visit to this screen.
                profilePresenter().getForgotPassword(userId, "MOBILE");
                tvResendRP.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Checks the code first, then the same password rules as ResetPassword: both filled, at least
     * six characters, then equal; only the first failure shows a toast, and passwords are not
     * trimmed.
     */
    private void resetpassword() {
        String new_pwd = etnewPwd.getText().toString();
        String confirm_pwd = etconfirmPwd.getText().toString();
        String otpNewPwd = etOtpRP.getText().toString().trim();

        if (otpNewPwd.equals("")) {
            StatMethods.showToastShort(ResetPasswordOtp.this, getString(R.string.enterotp));
        } else if (new_pwd.equals("")) {
            StatMethods.showToastShort(ResetPasswordOtp.this, getString(R.string.new_pwd_validation));
        } else if (confirm_pwd.equals("")) {
            StatMethods.showToastShort(ResetPasswordOtp.this, getString(R.string.confrm_pwd_validation));
        } else if (new_pwd.length() < 6) {
            StatMethods.showToastShort(ResetPasswordOtp.this, getString(R.string.pwdlength_validation));
        } else if (!new_pwd.equals(confirm_pwd) || confirm_pwd.length() < 6) {
            if (!new_pwd.equals(confirm_pwd)) {
                StatMethods.showToastShort(ResetPasswordOtp.this, getString(R.string.final_pwd_validation));
            }
        } else {
            // Passes the code where ResetPassword passes the link hash, with userId and true
            // instead of "" and false.
            profilePresenter().getResetPwd(confirm_pwd, otpNewPwd, userId, true);
        }
    }

    /**
     * Creates the presenter on first use so reset and resend share one instance bound to
     * globalModel.
     */
    private ProfilePresenter profilePresenter() {
        if (profilePresenter == null) {
            profilePresenter = new ProfilePresenter(ResetPasswordOtp.this, globalModel);
        }
        return profilePresenter;
    }

    private void observer() {
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, and that null would then be
            // sent as userId.
            userId = getIntent().getStringExtra("userID");
        }

        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }

        // Any posted value counts as success; unlike ResetPassword, this observer starts Login
        // without calling finish.
        final Observer<BaseReponse> resetPassword = new Observer<BaseReponse>() {
            @Override
            public void onChanged(BaseReponse s) {
                etconfirmPwd.setText("");
                etnewPwd.setText("");
                MyApplication.getInstance().trackEvent(EventCategory.forgetpassword.toString(), EventAction.passwordchangedsuccessfully.toString(), "");

                StatMethods.showToastLong(ResetPasswordOtp.this, s.getMessage());
                // Records the analytics event with no extra properties, after the toast and before
                // Login opens.
                CleverTapManager.getInstance().recordEvent(EventName.ForgotPassword, null, null);
                StatMethods.startNewActivity(ResetPasswordOtp.this, Login.class);
            }
        };

        globalModel.getBaseResponse().observe(this, resetPassword);
    }
}
