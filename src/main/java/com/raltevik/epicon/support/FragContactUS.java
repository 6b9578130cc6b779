/*
 * Shows the contact-us form: it prefills email and mobile for a signed-in session, offers a
 * country spinner built from the app's country list, and links to phone, mail and social pages. On
 * submit, onClick checks the fields in a fixed order and passes them to a lazily created
 * ContactUSPresenter. That presenter and the observer from viewModelObservers share one
 * GlobalModel from globalModel(), so a successful reply reaches the observer, which clears the
 * form and logs an event. The view lookups in onCreateView must come before init, which fills and
 * preselects the country spinner.
 */
package com.raltevik.epicon.support;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.getset.GetSetCountryState;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.ArrayList;
import java.util.List;

public class FragContactUS extends Fragment implements View.OnClickListener {
    private TextView submit, tvEmailCU, tvPhoneCU;
    private EditText mobile, email, description;
    private ScrollView main_view;
    private Spinner spCountry, subject_spinner;
    /**
     * Spinner entries: a "Select Country" placeholder at index 0, then one name per entry of
     * listCountry, in the same order.
     */
    private ArrayList<String> countryList;
    /**
     * Text of the chosen subject item, set only by the subject spinner's listener; it is null
     * until that listener first fires.
     */
    private String subject_selected;
    /**
     * get_country is filled only by the country spinner's listener; the other four are copies
     * taken when submit is pressed.
     */
    private String get_mobile, get_email, get_subj, get_desc, get_country;

    // social media links
    private ImageView ivFb, ivTwitter, ivLinkedin, ivYoutube, ivInstagram;
    private ContactUSPresenter contactUSPresenter;
    private GlobalModel globalModel;
    private List<GetSetCountryState.Country> listCountry;

    private String emailPattern = "^[\\w-\\+]+(\\.[\\w]+)*@[\\w-]+(\\.[\\w-]+)*(\\.[a-zA-Z]{2,})$";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.contactus, container, false);

        spCountry = view.findViewById(R.id.spCountryUS);
        subject_spinner = view.findViewById(R.id.spSubjectUS);
        mobile = view.findViewById(R.id.etMobileUS);
        email = view.findViewById(R.id.etEmailUS);
        description = view.findViewById(R.id.etDescriptionUS);
        submit =  view.findViewById(R.id.tvSubmitUS);
        tvEmailCU =  view.findViewById(R.id.tvEmailCU);
        tvPhoneCU =  view.findViewById(R.id.tvPhoneCU);
        main_view = view.findViewById(R.id.svContactUS);

        // social media links
        ivFb = view.findViewById(R.id.ivFb);
        ivTwitter= view.findViewById(R.id.ivTwitter);
        ivLinkedin= view.findViewById(R.id.ivLinkedin);
        ivYoutube= view.findViewById(R.id.ivYoutube);
        ivInstagram= view.findViewById(R.id.ivInstagram);
        if (getActivity() != null) {
            // The email text is wrapped in an HTML link, and the LinkMovementMethod set below
            // makes that link respond to taps.
            tvEmailCU.setText(Html.fromHtml("<a href=\"mailto:support@contact.example\">"+getActivity().getString(R.string.epicemail)+"</a>"));
            tvPhoneCU.setText( getActivity().getString(R.string.epicphone));
            tvEmailCU.setMovementMethod(LinkMovementMethod.getInstance());
            tvPhoneCU.setMovementMethod(LinkMovementMethod.getInstance());
        }
        subject_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spinner, View container, int position, long id) {
                // Reads the item at the spinner's current position, so the placeholder item is
                // stored too; submit rejects it by its text "Subject".
                subject_selected = subject_spinner.getItemAtPosition(subject_spinner
                        .getSelectedItemPosition()).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> spinner) {

            }
        });
        // One listener, onClick, serves the submit button, the phone number and the five social
        // icons, and tells them apart by view id.
        submit.setOnClickListener(this);
        tvPhoneCU.setOnClickListener(this);

        ivFb.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        ivLinkedin.setOnClickListener(this);
        ivYoutube.setOnClickListener(this);
        ivInstagram.setOnClickListener(this);


        // init needs the views found above and an attached activity. viewModelObservers then
        // subscribes to the same GlobalModel that the presenter will write to.
        init();
        viewModelObservers();
        StatMethods.formAutoFillNo(getActivity());
        CleverTapManager.getInstance().pushScreenView(ScreenNames.ContactUs,"");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the toolbar title and enables the activity's views. The try catches a missing title
        // view or an activity that is not a MainActivity.
        try {
            if (getActivity() != null) {
                ((TextView) getActivity().findViewById(R.id.tvToolTitle)).setText(R.string.support);
                ((MainActivity) getActivity()).enableViews(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void viewModelObservers() {

        try {
            // Fires whenever the presenter stores a successful contact-us reply; the form is then
            // cleared and a "query submitted" analytics event is sent. Observing with the view
            // lifecycle owner stops updates once this fragment's view is destroyed. If subscribing
            // throws, the exception is printed and the form gets no success handling.
            globalModel().getSetOrderData().observe(getViewLifecycleOwner(), data -> {
                clearfields();
                MyApplication.getInstance().trackEvent( EventCategory.contactus.toString(), EventAction.querysubmitted.toString(),"contact us");
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void init() {
        if (getActivity() == null) return;
        // An empty session id is treated as signed out: both fields are emptied instead of being
        // filled from saved preferences.
        if (StatVariables.sessionId.equals("")) {
            mobile.setText("");
            email.setText("");

        } else {

            // A saved value is used only when the key exists and the value is non-empty; otherwise
            // the field keeps its current text.
            if (SharedPref.hasPrefKey(getActivity(), StatVariables.emailID)
                    && !SharedPref.getStrPref(getActivity(), StatVariables.emailID).equals("")
                    && SharedPref.getStrPref(getActivity(), StatVariables.emailID) != null)
                email.setText(SharedPref.getStrPref(getActivity(), StatVariables.emailID));

            if (SharedPref.hasPrefKey(getActivity(), StatVariables.mobileN)
                    && SharedPref.getStrPref(getActivity(), StatVariables.mobileN) != null
                    && !SharedPref.getStrPref(getActivity(), StatVariables.mobileN).equals(""))

                mobile.setText(SharedPref.getStrPref(getActivity(), StatVariables.mobileN));
        }
        loadCountryresponse();
    }


    private void loadCountryresponse() {
        countryList = new ArrayList<>();
        // Country data is read from the application object, so it must already be loaded there;
        // each entry's country name goes into countryList.
        listCountry = ((MyApplication) getActivity().getApplication()).getCountry();
        countryList.add("Select Country");
        for (GetSetCountryState.Country item : listCountry) {
            countryList.add(item.getCountry());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>((getActivity()), R.layout.country_list, R.id.tvCountrySpinner, countryList);
        spCountry.setAdapter(adapter);
        // When a country code is known, the spinner starts on the matching country; with no match,
        // getCountryIndex gives 0, the placeholder.
        if (StatVariables.XCC != null &&  !StatVariables.XCC.equals("")) {
            spCountry.setSelection(getCountryIndex(StatVariables.XCC));
        }
        spCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long row) {
                // Stores the trimmed item label, so the placeholder label is kept as well whenever
                // it is the selected item.
                if (getActivity() != null)
                    get_country = parent.getSelectedItem().toString().trim();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    /**
     * Finds the spinner position for a code by scanning listCountry for the first entry whose
     * getDisplayisdcode text contains isCode, checked as given and then ignoring case. If the
     * third entry (i = 2) matches, it returns 3 because of the placeholder; with no match it
     * returns 0.
     */
    private int getCountryIndex(String isCode) {
        int index = 0;
        for (int i = 0; i < listCountry.size(); i++) {
            if (listCountry.get(i).getDisplayisdcode().contains(isCode)
                    || listCountry.get(i).getDisplayisdcode().toUpperCase().contains(isCode.toUpperCase())) {
                // shifted by one for the "Select Country" entry at the top of the spinner
                return (i + 1);
            }
        }
        return index;
    }


    private void clearfields() {
        if (getActivity() != null)
            StatMethods.showToastShort(getActivity(), getActivity().getString(R.string.thank_for_your_valuable_feedback));
        mobile.setText("");
        email.setText("");
        // Position 0 is taken as the subject placeholder, and passing true animates the jump. The
        // country spinner keeps its selection.
        subject_spinner.setSelection(0, true);
        description.setText("");
    }


    @Override
    public void onClick(View v) {

        // Social icons open their pages with ACTION_VIEW; the phone entry places a call; the
        // submit entry checks the fields and sends them.
        switch (v.getId()) {
            case R.id.ivFb:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/examplechannel")));
                break;

            case R.id.ivTwitter:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/examplechannel")));
                break;
            case R.id.ivLinkedin:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://in.linkedin.com/company/example-media")));
                break;
            case R.id.ivYoutube:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/user/examplechannel")));
                break;
            case R.id.ivInstagram:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.instagram.com/examplechannel/")));
                break;

            case R.id.tvPhoneCU:
                if (getActivity() == null) return;
                // ACTION_CALL dials at once and needs the CALL_PHONE runtime permission, which is
                // checked just below.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + getString(R.string.epicphone)));
                callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Without the permission, the request dialog is shown with request code 10 and
                    // no call is placed on this tap; the number has to be tapped again after
                    // granting.
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 10);
                    return;
                }
                try {
                    startActivity(callIntent);
                } catch (ActivityNotFoundException ex) {
                    if (getActivity() != null)
                        StatMethods.showToastShort(getActivity(), getString(R.string.youractivity_is_not_founded));
                }
                break;

            case R.id.tvSubmitUS:
                get_mobile = mobile.getText().toString();
                get_email = email.getText().toString();
                get_subj = subject_selected;
                get_desc = description.getText().toString();

                if (getActivity() == null) return;

                // The checks run in the order mobile, email present, email format, subject,
                // description. Only the first failure is shown, and break leaves the switch
                // without sending.
                if (mobile.getText().toString().equals("")) {
                    StatMethods.showToastShort(getActivity(), getString(R.string.please_enter_mobile_number));
                    break;
                } else if (email.getText().toString().equals("")) {
                    StatMethods.showToastShort(getActivity(), getString(R.string.please_enter_email_id));
                    break;
                } else if(!email.getText().toString().matches(emailPattern)){
                    StatMethods.showToastShort(getActivity(), getString(R.string.enter_valid_email));
                    break;
                    }
                else if (subject_spinner.getItemAtPosition(subject_spinner.getSelectedItemPosition()).toString().equals("Subject")) {
                    StatMethods.showToastShort(getActivity(), getString(R.string.subject_cannot_be_left_blank));
                    break;
                } else if (description.getText().toString().equals("")) {
                    StatMethods.showToastShort(getActivity(), getString(R.string.please_enter_description));
                    break;
                }
                // A second check before sending, which also requires subject_selected to be
                // non-empty.
                if (!email.getText().toString().equals("")
                        && !mobile.getText().toString().equals("")
                        && !subject_selected.equals("")
                        && !description.getText().toString().equals("")) {

                    // The presenter is created on first use with the shared GlobalModel. User and
                    // session ids come from the static StatVariables, and the field values are
                    // read again from the views.
                    profilePresenter().getContactUS(StatVariables.userId, StatVariables.sessionId, get_country, mobile.getText().toString(), email.getText().toString(), subject_selected, description.getText().toString());
                }
                break;
        }
    }

    private ContactUSPresenter profilePresenter() {
        // Created once and then reused; it stays null while there is no activity.
        if (contactUSPresenter == null && getActivity() != null) {
            contactUSPresenter = new ContactUSPresenter(getActivity(), globalModel());
        }
        return contactUSPresenter;
    }

    private GlobalModel globalModel() {
        if (globalModel == null && getActivity() != null) {
            // Scoped to this fragment, so the presenter and the observer get the same instance.
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Records a "ContactUS" screen view each time the fragment resumes.
        MyApplication.getInstance().trackScreenView("ContactUS");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reverses the enableViews(true) call from onActivityCreated when the view goes away.
        try {
            if (getActivity() != null)
                ((MainActivity) getActivity()).enableViews(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
