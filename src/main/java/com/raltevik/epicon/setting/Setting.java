/*
 * Settings screen for changing display language, content language and interests and for toggling
 * Wi-Fi-only downloads. bindViews wires the views and then calls getInterestData, which fetches
 * the catalogue through LanguagePresenter and, when GlobalModel publishes it, builds three
 * ILBA_InterestAdapter lists preselected from StatVariables and the loaded user profile. The
 * adapters report choices through the DataPass callbacks into the fields that performDataUpdate
 * submits on Apply. With a session the choices go to the server; without one only a
 * display-language change is applied locally, and anything more opens the sign-in dialog.
 */
package com.raltevik.epicon.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.adapter.ILBA_InterestAdapter;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.getset.GetSetUserData;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.ArrayList;
import java.util.List;

public class Setting extends BaseActivity implements View.OnClickListener, ILBA_InterestAdapter.DataPass, CompoundButton.OnCheckedChangeListener {


    /**
     * Interests to submit; stays empty until the interest adapter reports through getInterestList.
     */
    private ArrayList<String> interestList = new ArrayList<>();
    private LanguagePresenter languagePresenter;
    private ILBA_InterestAdapter ilba_interestAdapter;
    private Switch download_Switch;
    private TextView tv_Displaylanguage, tv_Contentlanguage, tvInterest, tv_ApplySet;
    private RecyclerView rv_dispLanguageGrid, rv_contlanguage, rv_Interest;
    private GlobalModel globalModel;
    private String display_Language = "";
    /**
     * Preloaded with the profile's first saved content language when the catalogue arrives, so
     * Apply resends it unless the user picks another.
     */
    private String contentLanguages = "";
    private ImageView ivBackPress;
    private View contentView;

    /**
     * The profile's saved interests, used only to preselect grid items.
     */
    private List<String> interestLanguage = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        // bindViews ends by calling getInterestData, so the views are found before the observer is
        // registered.
        bindViews();
        setFunctionHandling();
    }

    private void getInterestData() {

        try {

            if (globalModel == null)
                globalModel = ViewModelProviders.of(this).get(GlobalModel.class);

            if (languagePresenter == null) {
                languagePresenter = new LanguagePresenter(this);
            }
            languagePresenter.getLanguageInterest(globalModel);
            globalModel.getLanguageSelection().observe(this, getSetLanguageSelection -> {
                try {
                    // The apply button and language sections are shown only once the catalogue has
                    // arrived, and tvInterest is hidden.
                    tv_ApplySet.setVisibility(View.VISIBLE);
                    tvInterest.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    tv_Displaylanguage.setVisibility(View.VISIBLE);
                    tv_Contentlanguage.setVisibility(View.VISIBLE);

                    GetSetUserData getSetUserData = ((MyApplication) getApplication()).getUserData();
                    // Display and content adapters get true as the last argument, the interest
                    // adapter false.
                    ilba_interestAdapter = new ILBA_InterestAdapter(Setting.this, getSetLanguageSelection, 0, Setting.this, true);
                    rv_dispLanguageGrid.setAdapter(ilba_interestAdapter);
                    rv_dispLanguageGrid.setLayoutManager(new LinearLayoutManager(Setting.this, LinearLayoutManager.HORIZONTAL, false));

                    // For checking the status of the language

                    if (StatVariables.displayLanguage != null && !StatVariables.displayLanguage.equals("")) {
                        // Marks the display language matching StatVariables.displayLanguage,
                        // ignoring case, stopping at the first match.
                        for (int i = 0; i < getSetLanguageSelection.getData().getDisplayLanguages().size(); i++) {
                            if (getSetLanguageSelection.getData().getDisplayLanguages().get(i).getName().equalsIgnoreCase(StatVariables.displayLanguage)) {
                                ilba_interestAdapter.updateAdap(i, 0);
                                break;
                            }
                        }
                    }
                    ilba_interestAdapter = new ILBA_InterestAdapter(Setting.this, getSetLanguageSelection, 1, Setting.this, true);
                    rv_contlanguage.setAdapter(ilba_interestAdapter);
                    rv_contlanguage.setLayoutManager(new LinearLayoutManager(Setting.this, LinearLayoutManager.HORIZONTAL, false));
                    try {
                        // Marks the first content language by default before the saved one is
                        // looked up below.
                        ilba_interestAdapter.updateAdap(0, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Select the user's saved content language
                    if (getSetUserData != null) {
                        if (ilba_interestAdapter != null)
                            if (((MyApplication) getApplication()).getUserData().getUserData().getContentLanguages() != null) {
                                try {
                                    contentLanguages = ((MyApplication) getApplication()).getUserData().getUserData().getContentLanguages().get(0);
                                    for (int i = 0; i < getSetLanguageSelection.getData().getContentLanguages().size(); i++) {
                                        if (getSetLanguageSelection.getData().getContentLanguages().get(i).getName().equalsIgnoreCase(contentLanguages)) {
                                            ilba_interestAdapter.updateAdap(i, 1);
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                    }


                    ilba_interestAdapter = new ILBA_InterestAdapter(Setting.this, getSetLanguageSelection, 2, Setting.this, false);
                    rv_Interest.setAdapter(ilba_interestAdapter);
                    rv_Interest.setLayoutManager(new GridLayoutManager(Setting.this, 3, GridLayoutManager.VERTICAL, false));

                    if (getSetUserData != null) {
                        interestLanguage = ((MyApplication) getApplication()).getUserData().getUserData().getInterests();
                        // For each offered interest, scans the saved names and marks it once on
                        // the first case-insensitive match, e.g. offered [Action, Drama] with
                        // saved ["drama"] calls updateAdap(1, 2); a null saved list skips this.
                        if (ilba_interestAdapter != null && interestLanguage != null) {
                            // Select the user's saved interests
                            for (int i = 0; i < getSetLanguageSelection.getData().getInterests().size(); i++) {
                                for (int j = 0; j < interestLanguage.size(); j++) {
                                    if (getSetLanguageSelection.getData().getInterests().get(i).getName().equalsIgnoreCase(interestLanguage.get(j))) {
                                        ilba_interestAdapter.updateAdap(i, 2);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {


        tv_Displaylanguage = findViewById(R.id.tv_DisplaylanguageSet);
        tv_Contentlanguage = findViewById(R.id.tv_ContentlanguageSet);
        tvInterest = findViewById(R.id.tvInterest);
        tv_ApplySet = findViewById(R.id.tv_ApplySet);

        rv_dispLanguageGrid = findViewById(R.id.rv_dispLanguageGridSet);
        rv_contlanguage = findViewById(R.id.rv_contlanguageSet);
        rv_Interest = findViewById(R.id.rv_Interest);
        download_Switch = findViewById(R.id.download_Switch);
        contentView = findViewById(R.id.contentView);
        ivBackPress = findViewById(R.id.ivBackPress);
        tv_ApplySet.setOnClickListener(this);
        download_Switch.setOnCheckedChangeListener(this);
        // The listener is attached before the switch is set from StatVariables.isWifiDownload, so
        // if this changes the checked state, onCheckedChanged runs and saves the same value back.
        if (StatVariables.isWifiDownload)
            download_Switch.setChecked(true);
        else
            download_Switch.setChecked(false);
        // Called last so every view the observer uses is already found.
        getInterestData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ApplySet:
                performDataUpdate();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.download_Switch:
                // Keeps the static flag and the WIFIDOWNLOAD preference equal to the switch state.
                if (isChecked) {
                    StatVariables.isWifiDownload = true;
                    SharedPref.saveBoolPref(this, StatVariables.WIFIDOWNLOAD, true);
                } else {
                    StatVariables.isWifiDownload = false;
                    SharedPref.saveBoolPref(this, StatVariables.WIFIDOWNLOAD, false);
                }
                break;
        }

    }

    private void performDataUpdate() {
        try {
            // Recorded on every Apply tap, before any check, even when nothing is sent.
            CleverTapManager.getInstance().recordEvent(EventName.Languagechanged, null, null);

            if (languagePresenter == null)
                languagePresenter = new LanguagePresenter(this);

            // With a session, all three choices go to the server and the presenter saves them and
            // switches the locale on success.
            if (StatMethods.isSession()) {
                // Update Language
                languagePresenter.getUpdateLanguageInterest(display_Language, contentLanguages, interestList);

            } else {
                // A guest may change only the display language: with no content language and no
                // interests, e.g. "Tamil" gives "ta", is stored as "TAMIL" and the locale is
                // switched; an unmatched or empty name passes an empty code. Any other choice
                // opens sign-in.
                if (contentLanguages.equals("") && interestList.size() == 0) {
                    String languageCode = "";
                    switch (display_Language.toLowerCase()) {
                        case "tamil":
                            languageCode = "ta";
                            break;
                        case "telugu":
                            languageCode = "te";
                            break;
                        case "marathi":
                            languageCode = "mr";
                            break;
                        case "hindi":
                            languageCode = "hi";
                            break;
                        case "english":
                            languageCode = "en";
                            break;
                    }
                    StatVariables.displayLanguage = display_Language.toUpperCase();
                    SharedPref.savePrefs(Setting.this, StatVariables.DISPLAYLANGUAGE, display_Language.toUpperCase());
                    StatMethods.setLocale(Setting.this, languageCode, true);
                } else {
                    StatMethods.showSignInDialog(Setting.this, "Setting");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFunctionHandling() {

        // The back icon finishes and then applies the left transition, the same as onBackPressed.
        ivBackPress.setOnClickListener(v -> {
            finish();
            StatMethods.openFromLeft(Setting.this);
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatMethods.openFromLeft(this);
    }

    @Override
    public void getDisplayLanguage(String displayList) {
        // Null or empty picks are ignored, so the last non-empty display language stays.
        if (displayList != null && !displayList.equals("")) {
            display_Language = displayList;
        }
    }

    @Override
    public void getContentList(String contentList) {
        // An empty string is accepted, so it can replace the preloaded saved content language.
        if (contentList != null) {
            contentLanguages = contentList;
        }
    }

    @Override
    public void getInterestList(ArrayList<String> interestList) {
        // Stores the adapter's list reference as the list to submit.
        if (interestList != null) {
            this.interestList = interestList;
        }
    }
}
