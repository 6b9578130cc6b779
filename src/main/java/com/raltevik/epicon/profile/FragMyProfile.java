/*
 * onCreateView builds the five fields and a save button in code. onViewCreated then creates the
 * fragment's GlobalModel and a ProfilePresenter bound to it, fills the fields from the model's
 * user LiveData, and asks for the profile only when a session exists. The answer is kept in
 * userData, and save needs it: save validates the form and sends it, together with the account
 * type, state and country from userData, through the presenter. Until an answer arrives, tapping
 * save does nothing.
 */
package com.raltevik.epicon.profile;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.raltevik.epicon.R;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

/**
 * "My profile" tab of the profile screen: the signed-in user's name, e-mail, mobile number, date
 * of birth and gender from the view-profile answer, editable and saved through the update-profile
 * request. The sign-in identifier (e-mail or mobile, after the account type) stays read-only.
 */
public class FragMyProfile extends Fragment {

    private EditText etName, etEmail, etMobile, etDob, etGender;
    /**
     * The last profile shown. save does nothing while it is null, and takes the account type,
     * state and country from it unchanged.
     */
    private GetSetUserData.UserData userData;
    /**
     * Created in onViewCreated. It stays null if the fragment had no activity then, which also
     * disables save.
     */
    private ProfilePresenter profilePresenter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        column.setPadding(pad, pad, pad, pad);
        // The hint strings double as labels, since the fields have no separate captions.
        etName = field(column, getString(R.string.please_enter_full_name), InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        etEmail = field(column, getString(R.string.please_enter_email_id), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etMobile = field(column, getString(R.string.please_enter_mobile_number), InputType.TYPE_CLASS_PHONE);
        etDob = field(column, getString(R.string.please_enter_date_of_birth), InputType.TYPE_CLASS_DATETIME);
        etGender = field(column, getString(R.string.gender), InputType.TYPE_CLASS_TEXT);
        Button btnSave = new Button(inflater.getContext());
        btnSave.setText(R.string.save);
        btnSave.setOnClickListener(v -> save());
        column.addView(btnSave);
        scroll.addView(column);
        return scroll;
    }

    /**
     * Adds one EditText to the column, in call order, and returns it so the caller can keep a
     * reference.
     */
    private EditText field(LinearLayout column, String hint, int inputType) {
        EditText editText = new EditText(column.getContext());
        editText.setHint(hint);
        // The variation constants for name and e-mail have no class of their own, so
        // TYPE_CLASS_TEXT is OR-ed in to make them text fields.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
        column.addView(editText);
        return editText;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // The model is scoped to this fragment. The presenter is handed this same instance, and
        // the fields below are filled from its user LiveData.
        GlobalModel globalModel = new ViewModelProvider(this).get(GlobalModel.class);
        profilePresenter = new ProfilePresenter(getActivity(), globalModel);
        // Observed with the view lifecycle, so an answer after the view is gone never touches old
        // EditTexts. A null answer, or one without user data, leaves the fields as they were.
        globalModel.getUserLiveData().observe(getViewLifecycleOwner(), data -> {
            if (data != null && data.getUserData() != null) {
                show(data.getUserData());
            }
        });
        // A signed-out user gets no request. The fields stay empty and save stays inert, because
        // userData is never set.
        if (StatMethods.isSession()) {
            profilePresenter.getViewProfile(StatVariables.userId, StatVariables.sessionId);
        }
    }

    private void show(GetSetUserData.UserData data) {
        userData = data;
        etName.setText(data.getName());
        etEmail.setText(data.getEmail());
        etMobile.setText(data.getMobile());
        etDob.setText(data.getDateOfBirth());
        etGender.setText(data.getGender());
        // The account's sign-in identifier is locked: type "EMAIL" disables the e-mail field and
        // "MOBILE" the mobile field. Any other type, or null, leaves both fields editable.
        etEmail.setEnabled(!"EMAIL".equals(data.getUserSubscriptionType()));
        etMobile.setEnabled(!"MOBILE".equals(data.getUserSubscriptionType()));
    }

    private void save() {
        // Guards against a tap before the profile has loaded, or before onViewCreated set up the
        // presenter.
        if (userData == null || profilePresenter == null) {
            return;
        }
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        // Only the name is required. E-mail and mobile may be left blank, but when filled in each
        // must match its pattern, checked in that order; the first failure shows a toast and
        // stops.
        if (name.isEmpty()) {
            StatMethods.showToastShort(getActivity(), getString(R.string.please_enter_full_name));
            return;
        }
        if (!email.isEmpty() && !email.matches(StatVariables.emailPattern)) {
            StatMethods.showToastShort(getActivity(), getString(R.string.please_enter_valid_email_id));
            return;
        }
        if (!mobile.isEmpty() && !mobile.matches(StatVariables.phonePattern)) {
            StatMethods.showToastShort(getActivity(), getString(R.string.please_enter_a_valid_mobile_number));
            return;
        }
        StatMethods.hideSoftKeyboard(getActivity());
        // The first argument is always null. Of the values sent, only name, mobile, gender, date
        // of birth and e-mail come from the form, trimmed; gender and date of birth are sent
        // without any check.
        profilePresenter.getPerformUpload(null, userData.getUserSubscriptionType(), name, mobile,
                etGender.getText().toString().trim(), etDob.getText().toString().trim(),
                userData.getState(), userData.getCountry(), email);
    }
}
