/*
 * Completes a password reset opened from a deep link: the hash taken from the link in onCreate is
 * sent with the new password through ProfilePresenter.getResetPwd. Two fields take the new
 * password and its confirmation, each with a pair of icons that toggle masking. When GlobalModel's
 * base response fires, the fields are cleared, the server message is shown, Login is opened and
 * this screen closes. The back arrow goes to MainActivity instead of the previous screen.
 */
package com.raltevik.epicon.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.login.Login;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.profile.ProfilePresenter;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class ResetPassword extends BaseActivity implements View.OnClickListener {
    ProfilePresenter profilePresenter;
    private EditText etnewPwd, etconfirmPwd;
    private TextView tvResetPass;
    private ImageView iv_back_arrow, imgnewShow, imgnewHide, imgconfirmShow, imgconfirmHide;
    private GlobalModel globalModel;
    /**
     * hashvalue holds the reset hash read from the deep link and is sent on submit; it stays null
     * without a usable link.
     */
    String deeplinkurl, hashsplit, hashvalue;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);

        // The reset hash sits between "?c=" and "&nxt" in the deep link
        deeplinkurl = getIntent().getStringExtra("deeplink");
        // Requires "?c="; the hash runs to "&nxt" if present, else to the end of the link.
        // Example: "...?c=abc123&nxt=x" gives hashvalue "abc123". Without a deep link or
        // without "?c=", hashvalue stays null and is passed as is.
        if (deeplinkurl != null) {
            if (!deeplinkurl.equals("") && deeplinkurl.contains("?c=")) {
                hashsplit = deeplinkurl.substring(0, deeplinkurl.indexOf("?c="));
                hashvalue = deeplinkurl.substring(deeplinkurl.indexOf("?c=") + 3);
                if (hashvalue.contains("&nxt")) {
                    hashvalue = hashvalue.substring(0, hashvalue.indexOf("&nxt"));
                }
            }
        }

        bindView();
        StatMethods.formAutoFillNo(ResetPassword.this);
        // observer creates globalModel, so it must run before any click can build the presenter
        // with it.
        observer();
    }

    private void bindView() {
        etnewPwd = findViewById(R.id.etnewPwd);
        etconfirmPwd = findViewById(R.id.etconfirmPwd);
        imgnewShow = findViewById(R.id.imgnewShow);
        imgnewHide = findViewById(R.id.imgnewHide);
        imgconfirmShow = findViewById(R.id.imgconfirmShow);
        imgconfirmHide = findViewById(R.id.imgconfirmHide);
        tvResetPass = findViewById(R.id.tvResetPass);
        iv_back_arrow = findViewById(R.id.iv_back_arrow);
        imgnewShow.setOnClickListener(this);
        imgnewHide.setOnClickListener(this);
        imgconfirmShow.setOnClickListener(this);
        imgconfirmHide.setOnClickListener(this);
        iv_back_arrow.setOnClickListener(this);
        tvResetPass.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                // Back opens MainActivity and finishes this screen instead of returning to
                // whatever opened it.
                startActivity(new Intent(ResetPassword.this, MainActivity.class));
                StatMethods.openFromLeft(ResetPassword.this);
                finish();
                break;

            case R.id.imgnewShow:
                // Masks the field and swaps the icons; the selection call keeps the cursor at the
                // end of the text after the type change.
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
                // Sends the hash parsed in onCreate, which may be null.
                resetpassword(hashvalue);
                break;
        }
    }

    /**
     * Checks in order: new password empty, confirmation empty, new password under six characters,
     * then mismatch; only the first failing check shows a toast. Passwords are not trimmed, so
     * spaces count toward the length.
     */
    private void resetpassword(String link) {
        String new_pwd = etnewPwd.getText().toString();
        String confirm_pwd = etconfirmPwd.getText().toString();

        if (new_pwd.equals("")) {
            StatMethods.showToastShort(ResetPassword.this, getString(R.string.new_pwd_validation));
        } else if (confirm_pwd.equals("")) {
            StatMethods.showToastShort(ResetPassword.this, getString(R.string.confrm_pwd_validation));
        } else if (new_pwd.length() < 6) {
            StatMethods.showToastShort(ResetPassword.this, getString(R.string.pwdlength_validation));
        } else if (!new_pwd.equals(confirm_pwd) || confirm_pwd.length() < 6) {
            if (!new_pwd.equals(confirm_pwd)) {
                StatMethods.showToastShort(ResetPassword.this, getString(R.string.final_pwd_validation));
            }
        } else {
            if (profilePresenter == null) {
                profilePresenter = new ProfilePresenter(ResetPassword.this, globalModel);
            }
            // confirm_pwd equals new_pwd here; the third and fourth arguments are "" and false,
            // where ResetPasswordOtp passes its userId and true.
            profilePresenter.getResetPwd(confirm_pwd, link, "", false);
        }
    }

    private void observer() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }

        // Any value posted to the base response is handled as success: fields are cleared, the
        // message shown, Login started and this screen finished.
        globalModel.getBaseResponse().observe(this, baseReponse -> {
            etconfirmPwd.setText("");
            etnewPwd.setText("");
            StatMethods.showToastLong(ResetPassword.this, baseReponse.getMessage());
            StatMethods.startNewActivity(ResetPassword.this, Login.class);
            finish();
        });
    }

    /**
     * This override and the other lifecycle overrides below, apart from onResume, only call the
     * superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on each resume, not only on first creation.
        MyApplication.getInstance().trackScreenView("Reset Password");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
