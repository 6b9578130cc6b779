/*
 * Shows the education page of the account pager. When the other-courses button is tapped, it opens
 * QuizWebActivity on a payment URL that wraps a signed game URL. Its views are looked up through
 * the activity in onActivityCreated, so they must already be attached to the activity's view tree
 * by then. The presenter and model getters create their objects lazily, and only while an activity
 * is attached.
 */
package com.raltevik.epicon.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.static_pages.QuizWebActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class FragEducation extends Fragment implements View.OnClickListener {

    private ViewSwitcher vsCheckEducation;
    private RecyclerView rv_stepapp;
    private TextView tvBuyCourse, tvbuyOtherCourses;
    private ProfilePresenter profilePresenter;
    private GlobalModel globalModel;

    /**
     * gameUrl, gradeId and boardId go into both the signed string and the query, with defaults of
     * an empty string and 0.
     */
    private String gameUrl = "";
    private int gradeId;
    private String boardId = "";


    public FragEducation() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_education, container, false);

        CleverTapManager.getInstance().pushScreenView(ScreenNames.Account, "");
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindViews();
    }

    private void bindViews() {
        if(getActivity() == null) return;

        vsCheckEducation = getActivity().findViewById(R.id.vsCheckEducation);
        rv_stepapp = getActivity().findViewById(R.id.rv_stepapp);
        tvBuyCourse = getActivity().findViewById(R.id.tvBuyCourse);
        tvbuyOtherCourses = getActivity().findViewById(R.id.tvbuyOtherCourses);

        tvBuyCourse.setOnClickListener(this);
        tvbuyOtherCourses.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvbuyOtherCourses:
                Intent redirect = new Intent(getActivity(), QuizWebActivity.class);
                int uid = StatVariables.uniqueId;
                // The signed string joins the unique id, board id, a fixed text and the grade id
                // with no separators; for uid 7, board "3" and grade 5 it starts "73" and ends
                // "5".
                String baseString = uid + boardId + "HMAC_SECRET_KEY" + gradeId;
                String hmac = StatMethods.sStringToHMACMD5(baseString, "HMAC_SECRET_KEY");
                // The game URL carries the same values in plain form plus the HMAC as its
                // challenge parameter, and is then appended to the payment URL as returnurl.
                String gURL = gameUrl + "?sl=true&uid=" + uid + "&boardId=" + boardId + "&gradeId=" + gradeId + "&language=en&challenge=" + hmac;
                String rURL = "https://stg.payments.example/_b2bpayments/stepapp/pay?userid=" + uid + "&returnurl=" + gURL;
                // A SHA-512 keyed with StatVariables.salt is computed over the id and the game URL
                // joined by a pipe, and is appended to the whole redirect as its hash parameter.
                String hash = StatMethods.getSHA512(uid+"|"+gURL, StatVariables.salt);
                redirect.putExtra("redirectUrl", rURL + "&hash=" + hash);
                startActivity(redirect);
                break;
        }
    }

    private ProfilePresenter profilePresenter(){
        if(profilePresenter == null && getActivity() != null)
            profilePresenter = new ProfilePresenter(getActivity(), globalModel());

        return profilePresenter;
    }

    private GlobalModel globalModel(){
        if(globalModel == null && getActivity() != null)
            globalModel = ViewModelProviders.of(FragEducation.this).get(GlobalModel.class);

        return globalModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Education");
    }
}
