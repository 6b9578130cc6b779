/*
 * Runs the sign-up screen. It binds the form, checks the name, the email or phone, both passwords,
 * the agreement box and an optional birth date, then hands them to SignUpPresenter, which posts
 * them and writes the parsed reply into the shared GlobalModel user LiveData. The observer
 * registered in onCreate reacts to that reply: it stores the returned ids in StatVariables and
 * sends the user to MainActivity when verified, or to EmailVerification or OtpVerification
 * otherwise. The ISD-code spinner is filled from the application's country list and is shown only
 * while the email field holds seven or more digits.
 */
package com.raltevik.epicon.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.GetSetCountryState;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.googleevents.EventLabel;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.main.MainPresenter;
import com.raltevik.epicon.utils.Logging;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.verification.EmailVerification;
import com.raltevik.epicon.verification.OtpVerification;
import com.raltevik.epicon.viewmodel.GlobalModel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.moe.pushlibrary.MoEHelper;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as the click listener for every tappable view registered in bindViews, dispatching on the
 * view id in onClick.
 */
public class SignUp extends BaseActivity implements View.OnClickListener {

    private TextView  tv_signup, tv_submit,tv_have_ac,tv_signin,tv_skip,tv_privacy,tv_tnc;
    private EditText et_name,et_email,et_pwd,et_confirmpwd,et_dob;
    private Spinner spISD;
    private CheckBox cb_agreement;
    private ImageView iv_show_pwd,iv_hide_pwd,iv_show_confirmpwd,iv_hide_confirmpwd;
    private DatePickerDialog datePickerDialog;
    private RadioGroup radioGroup;
    private RadioButton rb_male,rb_female;
    private ImageView iv_back_arrow;
    private SignUpPresenter signUpPresenter;
    private GlobalModel globalModel;

    /**
     * Display ISD strings in the same order as the application's country list; the spinner adapter
     * is built over this list, so spinner positions line up with country entries.
     */
    ArrayList<String> country_isd;

    /**
     * Starts true, so an agreement box that is never tapped counts as agreed; only a click that
     * leaves the box unchecked sets it false.
     */
    boolean didagree=true;
    /**
     * gender stays null until one of the two radio buttons is checked; user_signup_method and
     * user_id are filled in performSignUp just before the request is sent.
     */
    String gender,genredata,user_signup_method,user_id,isd_value;
    /**
     * The part of the selected spinner text before its first space. It is only reassigned when
     * that text contains a space, so otherwise it keeps its earlier value, null on the first
     * submit.
     */
    String isdappend;
    final String msg="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);
        // Views must be bound before the date dialog, the listeners and the country spinner are
        // set up, because all three dereference the bound fields.
        bindViews();
        prepareDatePickerDialog();
        setFunctionHandling();
        StatMethods.formAutoFillNo(this);
        //Privacy
        SpannableString content_privacy = new SpannableString(getString(R.string.privacy_policy));
        // The underline starts at index 4, so the first four characters of the privacy string stay
        // plain.
        content_privacy.setSpan(new UnderlineSpan(), 4, content_privacy.length(), 0);
        tv_privacy.setText(content_privacy);
        //TNC
        SpannableString content = new SpannableString(getString(R.string.tnc));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tv_tnc.setText(content);
        //CleverTap
        CleverTapManager.getInstance().pushScreenView(ScreenNames.SignUp,"");

        getCountryState();

        // The ViewModel is scoped to this activity, so the presenter's setValue and the observer
        // below use the same instance.
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }

        // Runs each time the presenter publishes a sign-up reply, and every branch below ends by
        // finishing this activity.
        globalModel.getUserLiveData().observe(this, getSetUserData -> {
            String strMessage = getSetUserData.getMessage();
            String ga_user_id = getSetUserData.getGaUserId();
            //Netcore Sign Up User ID
            if (getSetUserData.getUserData().getUniqueID()!=0&&getSetUserData.getUserData().getUniqueID()!=-1){
                SharedPref.saveBoolPref(SignUp.this, StatVariables.NetcoreLogin,true);
                MoEHelper.getInstance(getApplicationContext()).setUniqueId(getSetUserData.getUserData().getUniqueID()+"");
                MainPresenter mainPresenter=new MainPresenter(SignUp.this,globalModel);
                mainPresenter.getKitabooToken();
            }

            // These static fields are the session identity that other screens read after sign-up.
            StatVariables.userId=getSetUserData.getUserData().getUserId();
            StatVariables.uniqueId=getSetUserData.getUserData().getUniqueID();
            StatVariables.keyClocksessiontoken=getSetUserData.getUserData().getId();
            FirebaseAnalytics.getInstance(SignUp.this).setUserId(StatVariables.userId);
            // Verified accounts skip verification and go straight to the main screen.
            if (getSetUserData.getUserData().getVerified()) {
                CleverTapManager.getInstance().pushUserProfile(getSetUserData.getUserData());
                StatMethods.startNewActivity(this, MainActivity.class);
                finish();
            } else {
                // A subscription type of "EMAIL", in any letter case, sends the user to email
                // verification with the email address; any other value, null included, sends them
                // to OTP verification with the mobile number.
                if (getSetUserData.getUserData().getUserSubscriptionType()!=null&&getSetUserData.getUserData().getUserSubscriptionType().equalsIgnoreCase("EMAIL")) {
                    MyApplication.getInstance().trackEvent(EventCategory.verification.toString(), EventAction.verificationcodesent.toString(), "mobile|phone");
                    MyApplication.getInstance().sendUserID(ga_user_id);
                    StatMethods.showToastShort(this, strMessage);
                    Intent o = new Intent(this, EmailVerification.class);
                    o.putExtra("userid", getSetUserData.getUserData().getEmail());
                    startActivity(o);
                    finish();
                }else {
                    MyApplication.getInstance().trackEvent(EventCategory.verification.toString(), EventAction.verificationcodesent.toString(), "mobile|phone");
                    MyApplication.getInstance().sendUserID(ga_user_id);
                    StatMethods.showToastShort(this, strMessage);
                    Intent o = new Intent(this, OtpVerification.class);
                    o.putExtra("userid", getSetUserData.getUserData().getMobile());
                    startActivity(o);
                    finish();
                }
            }
        });

        //Google Event
        MyApplication.getInstance().trackEvent(EventCategory.registration.toString(), EventAction.registerpagevisit.toString(), EventLabel.signupmethod.toString());
    }

    /**
     * Any exception while building the list is printed and leaves the spinner without an adapter,
     * because the adapter is only set after the loop completes.
     */
    private void getCountryState() {
        try {
             country_isd = new ArrayList<>();

            for (GetSetCountryState.Country obj_country: ((MyApplication)getApplication()).getCountry())
            {
                country_isd.add(obj_country.getDisplayisdcode());

            }
            ArrayAdapter arrayAdapter_isd = new ArrayAdapter<>(this, R.layout.isdcode_list,R.id.tvItemSpinner, country_isd);
            spISD.setAdapter(arrayAdapter_isd);

            // Preselects the stored country code only when one is set; otherwise the spinner keeps
            // its first entry.
            if (StatVariables.XCC!=null&&!StatVariables.XCC.equals(""))
            {
                spISD.setSelection(getIndex(spISD, StatVariables.XCC));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every item and returns the last position whose text contains myString, or 0 if none
     * does. With items "+1 a" and "+12 b" and myString "+1", both match, so the result is 1.
     */
    private int getIndex(Spinner spinner, String myString){

        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().contains(myString)){
                index = i;
            }
        }
        return index;
    }

    private void bindViews() {
        tv_signup = findViewById(R.id.tv_signup);
        tv_submit = findViewById(R.id.tv_submit);
        tv_have_ac = findViewById(R.id.tv_have_ac);
        tv_signin = findViewById(R.id.tv_signin);
        tv_skip = findViewById(R.id.tv_skip);
        tv_privacy = findViewById(R.id.tv_privacy);
        tv_tnc = findViewById(R.id.tv_tnc);
        et_name = findViewById(R.id.et_name);
        et_email = findViewById(R.id.et_email);
        et_pwd = findViewById(R.id.et_pwd);
        et_confirmpwd = findViewById(R.id.et_confirmpwd);
        et_dob = findViewById(R.id.et_dob);
        spISD=findViewById(R.id.spinner_isd);
        cb_agreement = findViewById(R.id.cb_agreement);
        iv_show_pwd = findViewById(R.id.iv_show_pwd);
        iv_hide_pwd = findViewById(R.id.iv_hide_pwd);
        iv_show_confirmpwd = findViewById(R.id.iv_show_confirmpwd);
        iv_hide_confirmpwd = findViewById(R.id.iv_hide_confirmpwd);
        radioGroup = findViewById(R.id.radioGroup);
        rb_male = findViewById(R.id.rb_male);
        rb_female = findViewById(R.id.rb_female);
        iv_back_arrow= findViewById(R.id.iv_back_arrow);

        // Every listener is this activity, so adding a tappable view needs both a registration
        // here and a case in onClick.
        tv_submit.setOnClickListener(this);
        tv_signin.setOnClickListener(this);
        tv_skip.setOnClickListener(this);
        tv_tnc.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);
        et_dob.setOnClickListener(this);
        iv_back_arrow.setOnClickListener(this);
        iv_show_pwd.setOnClickListener(this);
        iv_hide_pwd.setOnClickListener(this);
        iv_show_confirmpwd.setOnClickListener(this);
        iv_hide_confirmpwd.setOnClickListener(this);
        cb_agreement.setOnClickListener(this);

        //TYPEFACE
        Typeface font=Typeface.createFromAsset(getAssets(),"fonts/osregular.ttf");
        cb_agreement.setTypeface(font);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_privacy:
                //Open Privacy Policy
                openChrome(getString(R.string.privacy_policy_url));
            break;

            case R.id.tv_tnc:
                //Open Terms & Conditions
                openChrome(getString(R.string.tnc_url));
                CleverTapManager.getInstance().recordvent(EventName.Termsofuse,null,null);
            break;

            case R.id.iv_back_arrow:
                // The back arrow reuses the sign-in path: it opens Login with the left-slide
                // animation and finishes this screen.
                tv_signin.performClick();
            break;

            // Tapping this icon masks the password and swaps which of the two icons is visible;
            // the hide case below does the reverse.
            case R.id.iv_show_pwd:
                et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text to let typing continue.
                et_pwd.setSelection(et_pwd.getText().toString().length());
                iv_show_pwd.setVisibility(View.GONE);
                iv_hide_pwd.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_hide_pwd:
                et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_pwd.setSelection(et_pwd.getText().toString().length());
                iv_show_pwd.setVisibility(View.VISIBLE);
                iv_hide_pwd.setVisibility(View.GONE);
                break;

            case R.id.iv_show_confirmpwd:
                et_confirmpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_confirmpwd.setSelection(et_confirmpwd.getText().toString().length());
                iv_show_confirmpwd.setVisibility(View.GONE);
                iv_hide_confirmpwd.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_hide_confirmpwd:
                et_confirmpwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                et_confirmpwd.setSelection(et_confirmpwd.getText().toString().length());
                iv_show_confirmpwd.setVisibility(View.VISIBLE);
                iv_hide_confirmpwd.setVisibility(View.GONE);
                break;

            case R.id.tv_submit:
                performSignUp();
            break;

            case R.id.et_dob:
                // The upper limit is reset to the current time on every open, so a date in the
                // future cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            break;

            case R.id.tv_signin:
                startActivity(new Intent(this,Login.class));
                StatMethods.openFromLeft(this);
                finish();
            break;

            case R.id.tv_skip:
                //Google Event
                MyApplication.getInstance().trackEvent(EventCategory.registration.toString(), EventAction.registrationskip.toString(), EventLabel.signupmethod.toString());
                // This screen is not finished, so pressing back from the main screen returns here.
                startActivity(new Intent(this, MainActivity.class));
            break;

            case R.id.cb_agreement:
                // Keeps didagree in step with the checkbox after each tap.
                if (((CheckBox) v).isChecked()) {
                    didagree=true;
                }else {
                    didagree=false;
                }
             break;

        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with its toast: name, email
     * present, email or phone format, password present, no inner spaces, confirmation present, no
     * inner spaces, length, match, agreement.
     */
    private void performSignUp() {
        // Values are trimmed first, so only inner spaces fail the space checks: " abc def "
        // becomes "abc def" and is rejected, while " abcdef " becomes "abcdef" and passes.
        String fullName=et_name.getText().toString().trim();
        String emailId=et_email.getText().toString().trim();
        String password=et_pwd.getText().toString().trim();
        String confirmPassword=et_confirmpwd.getText().toString().trim();
        String dob=et_dob.getText().toString().equals("")&&et_dob.getText().toString().equals("null")?"":et_dob.getText().toString();

        if (fullName.equals("")) {
            StatMethods.showToastShort(this, getString(R.string.name_validation));
            return;
        }

        if (emailId.equals("")) {
            StatMethods.showToastShort(this, getString(R.string.email_validation));
            return;
        }

        // The same field takes either an email address or a phone number, so a value only has to
        // match one of the two patterns.
        if (!emailId.matches(StatVariables.phonePattern) && !emailId.matches(StatVariables.emailPattern)) {
            StatMethods.showToastShort(this, getString(R.string.valid_email));
            return;
        }

        if (password.equals("")) {
            StatMethods.showToastShort(this, getString(R.string.pwd_validation));
            return;
        }

        if (password.contains(" ")) {
            StatMethods.showToastShort(this, getString(R.string.noblankspace));
            return;
        }

        if (confirmPassword.equals("")) {
            StatMethods.showToastShort(this, getString(R.string.confirm_pwd_validation));
            return;
        }

        if (confirmPassword.contains(" ")) {
            StatMethods.showToastShort(this, getString(R.string.noblankspace));
            return;
        }

        // The length is counted after trimming, so at least six characters are required.
        if (password.length()<6) {
            StatMethods.showToastShort(this, getString(R.string.pwdlength_validation));
            return;
        }

        if(!password.equals(confirmPassword)){
            StatMethods.showToastShort(this, getString(R.string.confirmpwd_validation));
            return;
        }

        if(!didagree){
            StatMethods.showToastShort(this, getString(R.string.please_agree));
            return;
        }

        if (!emailId.equals("")&&!fullName.equals("")&&!password.equals("")&&
                !confirmPassword.equalsIgnoreCase("")&&(emailId.matches(StatVariables.phonePattern))||emailId.matches(StatVariables.emailPattern)) {

            // The email pattern is checked first; an all-digit value is treated as a mobile number
            // and prefixed with the selected ISD code.
            if (emailId.matches(StatVariables.emailPattern)) {
                user_signup_method="Email";
                user_id=emailId;
            }
            else if (emailId.matches("\\d+")) {
                if (spISD.getSelectedItem() != null) {
                    // For a selected item "+1 abc" the prefix becomes "+1", so the number 12345678
                    // is sent as "+112345678".
                    genredata = spISD.getItemAtPosition(spISD.getSelectedItemPosition()).toString();
                    if (genredata.contains(" "))
                        isdappend = genredata.substring(0, genredata.indexOf(" "));
                }
                user_signup_method="Mobile";
                user_id=isdappend+emailId;
                Logging.debug("passwordsuffix",user_id);
            }

            // Created on the first submit and reused for later submits from this screen.
            if (signUpPresenter == null) {
                signUpPresenter=new SignUpPresenter(this);
            }

            //Google Event
            MyApplication.getInstance().trackEvent(EventCategory.registration.toString(), EventAction.submitted.toString(), EventLabel.signupmethod.toString());

            // gender is null here if neither radio button was checked.
            signUpPresenter.getSignUp(globalModel,fullName,user_id,password,confirmPassword,dob,gender,user_signup_method);
        }
    }

    private void setFunctionHandling() {

        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The spinner appears only once the trimmed text has at least seven characters,
                // all digits: "123456" keeps it hidden, "1234567" shows it.
                if (s.toString().trim().length() >= 7&&TextUtils.isDigitsOnly(s.toString().trim())) {
                    spISD.setVisibility(View.VISIBLE);
                } else {
                    spISD.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        spISD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                isd_value=spISD.getItemAtPosition(spISD.getSelectedItemPosition()).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Only the two known button ids set gender; any other id leaves the previous value.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch(checkedId){
                case R.id.rb_male:
                    gender="Male";
                    break;
                case R.id.rb_female:
                    gender="Female";
                    break;
            }
        });
    }

    /**
     * Opens the link in a custom tab prefixed with web_url; if that throws, it falls back to a
     * plain view intent on cmsLink without the prefix, and if that also fails it shows a browser
     * error toast.
     */
    private void openChrome(String cmsLink) {
        try {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setStartAnimations(this, R.anim.slide_in_up, R.anim.slide_out_down);
            builder.setExitAnimations(this, R.anim.slide_out_down, R.anim.slide_out_down);
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.bottom_bg));
            builder.setShowTitle(true);

            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, Uri.parse(getString(R.string.web_url)+
                    cmsLink));
        } catch (Exception e){
            Intent url_in = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(cmsLink));
            try {
                startActivity(url_in);
            } catch (Exception ex) {
                StatMethods.showToastShort(this, getString(R.string.browser_error));
                ex.printStackTrace();
            }
        }
    }

    /**
     * The dialog is built once, opens on today's date, and writes the chosen date into the
     * birth-date field.
     */
    private void prepareDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        // Use the current date as the default date in the date picker
        int yy = c.get(Calendar.YEAR);
        int mm = c.get(Calendar.MONTH);
        int dd = c.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this,R.style.MyDatePickerTheme,
                (view, year, month, dayOfMonth) -> {
                    Logging.debug("Date",dayOfMonth+"/"+month+"/"+year);
                    // DatePicker months are zero-based, so 1 is added: a pick of March 5, 2001
                    // arrives as month 2 and is written as "2001-03-05" through the %02d padding.
                    month=month+1;
                    month=month<10?Integer.parseInt("0"+month):month;
                    dayOfMonth=dayOfMonth<10?Integer.parseInt("0"+dayOfMonth):dayOfMonth;
                    et_dob.setText(year+"-"+String.format("%02d",month)+"-"+String.format("%02d",dayOfMonth));
                    datePickerDialog.dismiss();
                }, yy, mm, dd);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is hidden on every resume and only shown again when the email field's text
        // next changes.
        spISD.setVisibility(View.GONE);
        MyApplication.getInstance().trackScreenView("SignUP");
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

    @Override
    public void onBackPressed() {
        // Unlike the back arrow, this finishes without opening Login.
        finish();
        StatMethods.openFromLeft(this);
    }
}
