/*
 * An activity that requests a PIN from the server for the logged-in user and displays it. On
 * creation, it either sends a user without a session to Login or requests a PIN at once. The
 * generate button requests a new one, while cancel and the toolbar logo close the screen. Results
 * come back through the GlobalModel observer, which reveals the code text.
 */
package com.raltevik.epicon.tv;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.googleevents.EventAction;
import com.raltevik.epicon.googleevents.EventCategory;
import com.raltevik.epicon.login.Login;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class GeneratePin extends BaseActivity implements View.OnClickListener {
    private TextView btnCancel, btnGeneratePin, txtCode;
    private ImageView ivToolLogo;
    private GlobalModel globalModel;
    private GeneratePinPresenter generatePinPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_pin);
        bindViews();
        CleverTapManager.getInstance().pushScreenView(ScreenNames.SyncDevice, "");

        // The observer makes the code text visible only once a PIN arrives, and logs an analytics
        // event for each PIN received.
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        globalModel.getGeneratePin().observe(this, getSetPin -> {
            txtCode.setVisibility(View.VISIBLE);
            txtCode.setText(getSetPin.getPin());
            MyApplication.getInstance().trackEvent(EventCategory.Menu.toString(), EventAction.Click.toString(), "Generate pin");

        });

        // An empty session id means nobody is logged in. Login is started, but this activity is
        // not finished, so it stays beneath the login screen.
        if (StatVariables.sessionId.equals("")) {
            Intent intent = new Intent(getApplicationContext(), Login.class);
            StatMethods.showToastShort(this, getString(R.string.proceedToLogin));
            startActivity(intent);
        } else {
            performGeneratePIN();
        }
    }

    private void bindViews() {
        btnGeneratePin = findViewById(R.id.btnGeneratePin);
        btnCancel = findViewById(R.id.btnCancel);
        txtCode = findViewById(R.id.txtCode);
        ivToolLogo = findViewById(R.id.ivToolLogo);

        btnGeneratePin.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        ivToolLogo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGeneratePin:
                performGeneratePIN();
                break;

            case R.id.btnCancel:
            case R.id.ivToolLogo:
                finish();
                break;
        }
    }

    /**
     * The presenter is created once and reused; each call sends a fresh request into the same
     * model.
     */
    private void performGeneratePIN() {
        if (generatePinPresenter == null)
            generatePinPresenter = new GeneratePinPresenter(this);

        generatePinPresenter.getPIN(globalModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().trackScreenView("Generate Pin");
    }
}
