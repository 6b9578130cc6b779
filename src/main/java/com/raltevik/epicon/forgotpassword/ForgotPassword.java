/*
 * Drives the forgot-password request: the user types an email or an all-digit mobile number, picks
 * an ISD code when the input looks like a number, and submits it through ForgotPresenter. The
 * presenter posts the server reply into the shared GlobalModel user LiveData, and the observer
 * registered in init reacts. For an email it swaps the form for a verify-link note with Resend and
 * Continue. For a mobile number it opens ResetPasswordOtp with the full number. The count field
 * records whether the note is showing, so back first restores the form and only a second back
 * closes the screen.
 */
package com.raltevik.epicon.forgotpassword;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetCountryState;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.ArrayList;
import java.util.List;

public class ForgotPassword extends BaseActivity implements View.OnClickListener {
    private TextView tvResetPass, tvNoteVerify, tvResendLink;
    private EditText etEmailMob;
    private LinearLayout llEmail;
    private ImageView iv_back_arrow;
    private ForgotPresenter forgotPresenter;
    private GlobalModel globalModel;
    private TextView tv_desV, tv_desNV;
    private Spinner spISDC;
    /**
     * Set by subscriptionType on each submit and read later by the observer, so it holds the last
     * submitted identifier, with the ISD prefix added for mobile numbers.
     */
    private String userId = "";
    private String isdCode = "";
    private String isdAppend = "";
    /**
     * Zero while the entry form shows; raised by the observer when the email note appears and put
     * back to zero by onBackPressed.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        init();
        StatMethods.formAutoFillNo(ForgotPassword.this);

        MyApplication.getInstance().trackEvent(EventCategory.forgetpassword.toString(), EventAction.forgetpassword.toString(), "");
    }

    private void init() {
        tvResetPass = findViewById(R.id.tvResetPass);
        etEmailMob = findViewById(R.id.etEmailMob);
        tvNoteVerify = findViewById(R.id.tvNoteVerify);
        tvResendLink = findViewById(R.id.tvResendLink);
        iv_back_arrow = findViewById(R.id.iv_back_arrow);
        tv_desV = findViewById(R.id.tv_desV);
        tv_desNV = findViewById(R.id.tv_desNV);
        spISDC = findViewById(R.id.spISDC);
        llEmail = findViewById(R.id.llEmail);
        tvResetPass.setOnClickListener(this);
        tvResendLink.setOnClickListener(this);
        iv_back_arrow.setOnClickListener(this);

        // ViewModelProviders ties the model to this activity, so the presenter created later
        // shares this same instance and its LiveData.
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }

        final Observer<GetSetUserData> resetPassword = new Observer<GetSetUserData>() {

            @Override
            public void onChanged(GetSetUserData s) {
                // userId comes from the last subscriptionType call, so this picks email or mobile
                // by what was sent, not by what the field holds now.
                if (userId.matches(StatVariables.emailPattern)) {
                    // Acts only while the button still reads submit; after Resend the button
                    // already reads continue, so a repeated email reply leaves the screen as it
                    // is.
                    if (tvResetPass.getText().toString().trim().equalsIgnoreCase(getString(R.string.submit))) {
                        count++;
                        llEmail.setVisibility(View.GONE);
                        tv_desV.setVisibility(View.GONE);
                        tvNoteVerify.setVisibility(View.VISIBLE);
                        tvResendLink.setVisibility(View.VISIBLE);
                        tv_desNV.setVisibility(View.VISIBLE);
                        tvResetPass.setText(getString(R.string.continu));
                    }
                } else {
                    // Any identifier that is not an email opens the OTP screen, passing userId
                    // with its ISD prefix under the "userID" extra that ResetPasswordOtp reads.
                    Intent intent = new Intent(ForgotPassword.this, ResetPasswordOtp.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("userID", userId);
                    startActivity(intent);
                }
            }
        };
        globalModel.getUserLiveData().observe(this, resetPassword);

        etEmailMob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the ISD spinner only for at least seven characters, all digits, after
                // trimming: "9876543" shows it, while "98765" or "abc1234" hide it.
                if ((s.toString().trim().length() >= 7) && (TextUtils.isDigitsOnly(s.toString().trim()))) {
                    spISDC.setVisibility(View.VISIBLE);
                } else {
                    spISDC.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fillSpinner();
    }

    private void fillSpinner() {
        try {
            List<String> list = new ArrayList<String>();
            // Lists each country's display ISD code in the order the application returns them;
            // subscriptionType reads the chosen entry back by its position here.
            for (GetSetCountryState.Country country : ((MyApplication) this.getApplication()).getCountry()) {
                list.add(country.getDisplayisdcode());
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ForgotPassword.this, R.layout.isdcode_list, R.id.tvItemSpinner, list);

            spISDC.setAdapter(dataAdapter);
            // Preselects the entry matching the stored country code; with no code, the first entry
            // stays selected. Any exception is only printed, leaving the spinner as far as it got.
            if (StatVariables.XCC != null && !StatVariables.XCC.equals("")) {
                spISDC.setSelection(getIndex(spISDC, StatVariables.XCC));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last position whose text contains myString, or 0 when none matches, so a code
     * contained in several entries picks the later one.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().contains(myString)) {
                index = i;
            }
        }
        return index;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_arrow:
                onBackPressed();
                break;

            case R.id.tvResetPass:
                // The same button submits in the form state and closes the screen once it reads
                // continue.
                if (tvResetPass.getText().toString().trim().equalsIgnoreCase(getString(R.string.submit))) {
                    callResetPassword();
                } else {
                    finish();
                }
                break;
            case R.id.tvResendLink:
                // Sends the request again, then hides the link so it can be used once per note,
                // and sets the button to continue.
                callResetPassword();
                tvResendLink.setVisibility(View.GONE);
                tvResetPass.setText(getString(R.string.continu));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With the note showing, back restores the entry form instead of leaving; the spinner rule
        // here checks digits only, without the seven-character minimum.
        if (count > 0) {
            count = 0;
            try {
                if (TextUtils.isDigitsOnly(etEmailMob.getText().toString().trim())) {
                    spISDC.setVisibility(View.VISIBLE);
                } else {
                    spISDC.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            llEmail.setVisibility(View.VISIBLE);
            tvResetPass.setText(getString(R.string.submit));
            tvNoteVerify.setVisibility(View.GONE);
            tvResendLink.setVisibility(View.GONE);
            tv_desV.setVisibility(View.VISIBLE);
            tv_desNV.setVisibility(View.GONE);
        } else {
            finish();
            StatMethods.openFromLeft(ForgotPassword.this);
        }
    }

    /**
     * Returns "EMAIL", "MOBILE" or "" and, as a side effect, stores the identifier to send in
     * userId; before returning "" it has already shown a toast.
     */
    private String subscriptionType() {
        userId = etEmailMob.getText().toString().trim();
        if (userId.equals("")) {
            StatMethods.showToastShort(ForgotPassword.this, getString(R.string.enter_valid_email_mob));
            return "";
        } else if (userId.matches(StatVariables.emailPattern)) {
            return "EMAIL";
        } else if (userId.matches("\\d+")) {
            userId = etEmailMob.getText().toString().trim();
            if (spISDC.getSelectedItem() != null) {
                isdCode = spISDC.getItemAtPosition(spISDC.getSelectedItemPosition()).toString();
                // Keeps the text before the first space as the prefix: an item "+44 United
                // Kingdom" gives "+44", and input "7700900123" becomes "+447700900123". Without a
                // space, isdAppend keeps its earlier value, empty at first.
                if (isdCode.contains(" ")) {
                    isdAppend = isdCode.substring(0, isdCode.indexOf(" "));
                }
            }

            userId = isdAppend + userId;

            return "MOBILE";
        } else {
            StatMethods.showToastShort(ForgotPassword.this, getString(R.string.enter_valid_email_mob));
            return "";
        }
    }

    /**
     * The presenter is created once, on first use, and shares this activity's GlobalModel.
     */
    private void callResetPassword() {
        if (forgotPresenter == null) {
            forgotPresenter = new ForgotPresenter(ForgotPassword.this, globalModel);
        }

        // Must run before the request because it fills userId; an empty type means validation
        // failed and nothing is sent.
        String subscriptionType = subscriptionType();
        if (subscriptionType.equals("")) {
            return;
        }
        forgotPresenter.getForgotPassword(userId, subscriptionType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on each resume, not only on first creation.
        MyApplication.getInstance().trackScreenView("Forget Password");
    }
}
