/*
 * Collects a four-character PIN across four single-character fields, sends it for verification,
 * and opens the main screen when a user result arrives. bindView wires the fields so focus moves
 * forward as each character is typed and back as a field is cleared. It also hooks the back arrow
 * and submit button to onClick. On submit, the fields are joined and passed to
 * VerificationPresenter, which is built with this activity's GlobalModel. viewModelObserver
 * watches that same model for a user result or an error. The presenter and the model are created
 * lazily and cached, so each is built once per activity instance.
 */
package com.raltevik.epicon.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.R;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.podcast.AudioPlayerServiceJw;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.verification.VerificationPresenter;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class EnterPinActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One field per PIN position, in order; onClick reads them from 1 to 4 to build the PIN.
     */
    private EditText pinedittext1, pinedittext2, pinedittext3, pinedittext4;
    /**
     * Holds the PIN assembled by the last submit press and is rebuilt on every press.
     */
    private String matchpin = "";
    private ImageView backarow3;
    private TextView submitbtn;

    /**
     * Both start null and are created on first use by the accessor methods below, so read them
     * through those methods rather than directly.
     */
    private VerificationPresenter verificationPresenter;
    private GlobalModel globalModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pin2);

        // bindView sets up input and focus. viewModelObserver then registers observers tied to
        // this activity's lifecycle, so they stop receiving updates once the activity is
        // destroyed.
        bindView();
        viewModelObserver();

    }

    /**
     * Registers two observers on the shared GlobalModel: a user result runs the success path, and
     * an error only shows its message. The presenter receives this same model instance, which is
     * how its results can reach these observers.
     */
    public void viewModelObserver() {
        globalModel().getUserLiveData().observe(this, getSetUserData -> {
            StatMethods.showToastShort(this, getSetUserData.getMessage());

            // A running audio player service is stopped before the task is reset below; when none
            // is running, nothing is stopped.
            if (StatMethods.isMyServiceRunning(AudioPlayerServiceJw.class, this)) {
                Intent intent = new Intent(this, AudioPlayerServiceJw.class);
                stopService(intent);
            }

            // Stores the kid-theme flag as false and applies AppTheme; SetPinActivity stores the
            // same flag as true on its success path.
            SharedPref.saveBoolPref(this, StatVariables.isKidTheme, false);
            setTheme(R.style.AppTheme);

            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK with CLEAR_TASK removes every existing activity in the task, this one
            // included, so pressing back from MainActivity cannot return to the PIN screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        globalModel().getSetError().observe(this, errorResponse -> {
            StatMethods.showToastShort(this, errorResponse.getMessage());
        });
    }

    /**
     * Lazily builds the presenter from this activity and globalModel(). Calling the accessor here
     * makes sure the model exists even if no observer has created it yet.
     */
    private VerificationPresenter verificationPresenter() {
        if (verificationPresenter == null) {
            verificationPresenter = new VerificationPresenter(this, globalModel());
        }
        return verificationPresenter;
    }

    /**
     * ViewModelProviders.of(this) scopes the model to this activity, so every get returns the same
     * instance and it survives configuration changes.
     */
    private GlobalModel globalModel() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }

    private void bindView() {
        pinedittext1 = findViewById(R.id.pinedittext1);
        pinedittext2 = findViewById(R.id.pinedittext2);
        pinedittext3 = findViewById(R.id.pinedittext3);
        pinedittext4 = findViewById(R.id.pinedittext4);
        backarow3 = findViewById(R.id.backarow3);
        submitbtn = findViewById(R.id.tvSubmitbtn);
        backarow3.setOnClickListener(this);
        submitbtn.setOnClickListener(this);
        // When the first field takes focus, the window is told to keep the soft keyboard visible
        // so typing can start at once.
        if (pinedittext1.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // Field 1 only moves forward: once it holds one character, focus jumps to field 2. There
        // is no earlier field to step back to.
        pinedittext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (pinedittext1.getText().toString().length() == 1) {
                    pinedittext2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Middle fields move forward in onTextChanged when they reach one character and back in
        // afterTextChanged when cleared. For example, deleting the character in field 2 leaves it
        // empty and returns focus to field 1.
        pinedittext2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (pinedittext2.getText().toString().length() == 1) {
                    pinedittext3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (pinedittext2.getText().toString().length() == 0) {
                    pinedittext1.requestFocus();
                }
            }
        });
        pinedittext3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (pinedittext3.getText().toString().length() == 1) {
                    pinedittext4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (pinedittext3.getText().toString().length() == 0) {
                    pinedittext2.requestFocus();
                }
            }
        });

        // The last field never moves focus forward; clearing it returns focus to field 3.
        pinedittext4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (pinedittext4.getText().toString().length() == 0) {
                    pinedittext3.requestFocus();
                }
            }
        });
    }

    /**
     * Posting to the view's queue delays the focus request and the implicit keyboard request until
     * the view has processed its pending layout work.
     */
    public static void showKeyboard(final EditText ettext) {
        ettext.post(() -> {
            ettext.requestFocus();
            InputMethodManager imm = (InputMethodManager) ettext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(ettext, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow finishes the screen and then calls openFromLeft, the same sequence
            // onBackPressed uses, so both exits behave alike.
            case R.id.backarow3:
                finish();
                StatMethods.openFromLeft(this);
                break;
            case R.id.tvSubmitbtn:
                // Concatenates the fields in order; for example, 1, 2, 3, 4 give "1234". Only an
                // entirely empty result is rejected below, and any non-empty string goes to
                // verifyPin.
                matchpin = pinedittext1.getText().toString() + pinedittext2.getText().toString() + pinedittext3.getText().toString() + pinedittext4.getText().toString();
                if (matchpin == null || matchpin.equals("")) {
                    StatMethods.showToastShort(this, getResources().getString(R.string.enter_pin_continue));
                } else {
                    // The return of verifyPin is not used; the screen reacts only through the
                    // observers registered in viewModelObserver.
                    verificationPresenter().verifyPin(matchpin);
                }
                break;
        }
    }

    /**
     * Runs the same openFromLeft call as the back arrow, after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatMethods.openFromLeft(this);
    }
}
