/*
 * Shows the result of a subscription payment and sends the user on from there. The
 * "check_response" extra picks success or failure text, and "response_title" can replace the
 * default failure heading. The action text opens MainActivity after a success. After a failure it
 * sends a logged-out user to Login and a logged-in one back to Subscription. Back always starts
 * MainActivity.
 */
package com.raltevik.epicon.subscription;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.login.Login;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;

public class ResponseAction extends BaseActivity implements View.OnClickListener {

    TextView response_title, response_content, tvRedirectHome;
    String response;
    String responseTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_response_action);
        // Required: init and onClick call equals on it, so a launch without "check_response"
        // throws NullPointerException.
        response = getIntent().getStringExtra("check_response");

        responseTitle = getIntent().getStringExtra("response_title");

        bindViews();
    }

    public void bindViews() {
        response_title = (TextView) findViewById(R.id.response_title);
        response_content = (TextView) findViewById(R.id.response_content);
        tvRedirectHome = (TextView) findViewById(R.id.tvRedirectHome);
        tvRedirectHome.setOnClickListener(this);
        init();
    }

    public void init() {
        // A value other than the two known strings leaves the layout's own text in place.
        if (response.equals("subscription_success")) {
            MyApplication.getInstance().trackEvent(EventCategory.premiumuser.toString(), EventAction.yes.toString(), "");
            response_title.setText("Yay! Your payment was successful");
            response_content.setText("Welcome to the EpicOn!");
            tvRedirectHome.setText("Start streaming Video's");
        } else if (response.equals("subscription_failed")) {
            // Callers pass "" to ask for the default heading; a missing extra would be null and
            // throw here.
            if (responseTitle.equals("")) {
                response_title.setText("Oops... Your payment didn't go through!");
            } else {
                response_title.setText(responseTitle);
            }
            response_content.setText("");
            tvRedirectHome.setText("Try Again");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRedirectHome:
                if (response.equals("subscription_success")) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("mipcode", "");
                    startActivity(intent);
                } else if (response.equals("subscription_failed")) {
                    // An empty sessionId marks a logged-out user, who is sent to log in before
                    // retrying; this screen finishes so it does not stay behind Login.
                    if (StatVariables.sessionId.equals("")) {
                        Intent i = new Intent(this, Login.class);
                        StatMethods.showToastShort(this, getString(R.string.continuelogin));
                        startActivity(i);
                        finish();
                    } else {
                        Intent intent = new Intent(this, Subscription.class);
                        intent.putExtra("ResponseAction", true);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Back never returns to the payment flow; it starts MainActivity without finishing this
     * activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Subscription Status");
    }
}
