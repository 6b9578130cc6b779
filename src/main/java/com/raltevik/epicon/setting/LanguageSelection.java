/*
 * Onboarding screen where the user picks a display language, a content language and interests from
 * the server catalogue, then submits them or leaves for MainActivity. getInterestData asks
 * LanguagePresenter for the catalogue and observes GlobalModel, building one ILBA_InterestAdapter
 * per list when it arrives. The adapters report taps back through the DataPass callbacks, which
 * fill the fields that performDataUpdate sends. The Skip button either moves on to the interest
 * step or leaves, depending on isFirstSkip.
 */
package com.raltevik.epicon.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

import java.util.ArrayList;

public class LanguageSelection extends BaseActivity implements View.OnClickListener, ILBA_InterestAdapter.DataPass {


    LinearLayout ll_Displaylanguage, ll_Contentlanguage, ll_ChooseInterest;
    TextView tv_Displaylanguage, tv_Contentlanguage, tv_ChooseInterest, tv_SkipInt, tv_NextInt;
    RecyclerView rv_dispLanguageGrid, rv_contlanguage, rv_Interest;
    private GlobalModel globalModel;
    private LanguagePresenter languagePresenter;
    private ILBA_InterestAdapter ilba_interestAdapter;
    /**
     * Replaced by getInterestList with whatever list reference the adapter last passed.
     */
    ArrayList<String> interestlist = new ArrayList<>();




    /**
     * Filled by the DataPass callbacks; empty strings mean nothing was chosen and are sent as they
     * are.
     */
    String display_Language = "";
    String contentlanguage = "";


    /**
     * When true, the next Skip tap moves to the interest step instead of leaving the screen.
     */
    boolean isFirstSkip = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language_preference);
        // Runs before bindViews, yet LiveData only delivers to an owner that is at least started,
        // so the RecyclerViews are found before the observer fires.
        getInterestData();
        bindViews();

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

                    // The field is reassigned for each list; the third argument is 0 for display
                    // languages, 1 for content, 2 for interests, matching updateAdap's second
                    // argument, so afterwards it refers only to the interest adapter.
                    ilba_interestAdapter = new ILBA_InterestAdapter(LanguageSelection.this, getSetLanguageSelection, 0, LanguageSelection.this, false);
                    rv_dispLanguageGrid.setAdapter(ilba_interestAdapter);
                    rv_dispLanguageGrid.setLayoutManager(new LinearLayoutManager(LanguageSelection.this, LinearLayoutManager.HORIZONTAL, false));

                    // For checking the status of the language

                    if (StatVariables.displayLanguage != null && !StatVariables.displayLanguage.equals("")) {
                        // Marks the entry whose name matches the saved display language ignoring
                        // case, e.g. saved "TAMIL" matches "Tamil"; the loop stops at the first
                        // match.
                        for (int i = 0; i < getSetLanguageSelection.getData().getDisplayLanguages().size(); i++) {
                            if (getSetLanguageSelection.getData().getDisplayLanguages().get(i).getName().equalsIgnoreCase(StatVariables.displayLanguage)) {
                                ilba_interestAdapter.updateAdap(i, 0);
                                break;
                            }
                        }
                    }


                    ilba_interestAdapter = new ILBA_InterestAdapter(LanguageSelection.this, getSetLanguageSelection, 1, LanguageSelection.this, false);
                    rv_contlanguage.setAdapter(ilba_interestAdapter);
                    rv_contlanguage.setLayoutManager(new LinearLayoutManager(LanguageSelection.this, LinearLayoutManager.HORIZONTAL, false));
                    // Marks the first content language; a failure here is caught so the interest
                    // grid below is still built.
                    try {
                        ilba_interestAdapter.updateAdap(0, 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ilba_interestAdapter = new ILBA_InterestAdapter(LanguageSelection.this, getSetLanguageSelection, 2, LanguageSelection.this, false);
                    // Interests are laid out as a vertical grid three columns wide.
                    rv_Interest.setLayoutManager(new GridLayoutManager(LanguageSelection.this, 3, GridLayoutManager.VERTICAL, false));
                    rv_Interest.setAdapter(ilba_interestAdapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void bindViews() {

        tv_Displaylanguage = findViewById(R.id.tv_Displaylanguage);
        tv_Contentlanguage = findViewById(R.id.tv_Contentlanguage);
        tv_ChooseInterest = findViewById(R.id.tv_ChooseInterest);
        tv_NextInt = findViewById(R.id.tv_NextInt);
        tv_SkipInt = findViewById(R.id.tv_SkipInt);

        ll_Displaylanguage = findViewById(R.id.ll_Displaylanguage);
        ll_Contentlanguage = findViewById(R.id.ll_Contentlanguage);
        ll_ChooseInterest = findViewById(R.id.ll_ChooseInterest);

        rv_dispLanguageGrid = findViewById(R.id.rv_dispLanguageGrid);
        rv_contlanguage = findViewById(R.id.rv_contlanguage);
        rv_Interest = findViewById(R.id.rv_Interest);


        tv_NextInt.setOnClickListener(this);
        tv_SkipInt.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.tv_NextInt:

                performDataUpdate();

                break;

            case R.id.tv_SkipInt:

                // Swaps the labels so Next reads done, hides both language sections and shows the
                // interests; clearing the flag makes the next Skip leave.
                if (isFirstSkip) {
                    isFirstSkip = false;
                    tv_SkipInt.setText(getString(R.string.remind_me_later));
                    tv_NextInt.setText(getString(R.string.done));
                    ll_Displaylanguage.setVisibility(View.GONE);
                    ll_Contentlanguage.setVisibility(View.GONE);
                    ll_ChooseInterest.setVisibility(View.VISIBLE);
                } else {

                    // Leaving records RemindMeLater, tied to the profile when one is loaded, and a
                    // languageskip event, then opens MainActivity and finishes this screen.
                    if (MyApplication.getInstance().getUserData() != null && MyApplication.getInstance().getUserData().getUserData() != null) {
                        CleverTapManager.getInstance().recordvent(EventName.RemindMeLater, MyApplication.getInstance().getUserData().getUserData(), null);
                    } else {
                        CleverTapManager.getInstance().recordvent(EventName.RemindMeLater, null, null);
                    }

                    MyApplication.getInstance().trackEvent(EventCategory.Login.toString(), EventAction.languageskip.toString(), "");
                    StatMethods.startNewActivity(this, MainActivity.class);
                    StatMethods.openFromRight(this);
                    finish();
                }


                break;


        }

    }

    private void performDataUpdate() {

        try {
            if (languagePresenter == null) {
                languagePresenter = new LanguagePresenter(this);
            }

            // The update is sent only while the Next label equals the done string; with any other
            // label the tap does nothing.
            if (tv_NextInt.getText().toString().equals(getString(R.string.done))) {
                languagePresenter.getUpdateLanguageInterest(display_Language, contentlanguage, interestlist);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Language & Interest Selection");
    }

    @Override
    public void onBackPressed() {
        // Back always goes to MainActivity and finishes; super is not called, so the default back
        // handling is skipped.
        StatMethods.startNewActivity(this, MainActivity.class);
        StatMethods.openFromRight(this);
        finish();
    }

    @Override
    public void getDisplayLanguage(String displayList) {
        // Null or empty picks are ignored, so the last non-empty display language is kept.
        if (displayList != null && !displayList.equals("")) {
            display_Language = displayList;
        }
    }

    @Override
    public void getContentList(String contentList) {
        // An empty string is accepted here, unlike the display language, and replaces an earlier
        // choice.
        if (contentList != null) {
            contentlanguage = contentList;
        }
    }

    @Override
    public void getInterestList(ArrayList<String> interestList) {
        if (interestList != null) {
            interestlist = interestList;
        }
    }
}
