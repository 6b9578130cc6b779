/*
 * Lets the user choose a four-character PIN by entering it twice, across two rows of
 * single-character fields, and then submits it through VerificationPresenter. bindView chains
 * focus across all eight fields as one sequence: typing runs from the first entry field to the
 * last confirmation field, and clearing a field steps back one. onClick checks that both rows are
 * non-empty and equal before calling setPin. The presenter is built with the activity-scoped
 * GlobalModel that viewModelObserver watches. A user result on that model stores the kid-theme
 * flag and opens the main screen.
 */
package com.raltevik.epicon.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.raltevik.epicon.R;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;
import com.raltevik.epicon.verification.VerificationPresenter;
import com.raltevik.epicon.viewmodel.GlobalModel;

public class SetPinActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Two rows of four: enterpinET1 to 4 hold the PIN and confermpinEt1 to 4 hold the
     * confirmation; onClick reads each row left to right.
     */
    private EditText enterpinET1, enterpinET2, enterpinET3, enterpinET4, confermpinEt1, confermpinEt2, confermpinEt3, confermpinEt4;
    /**
     * Both are rebuilt from the fields on every submit press.
     */
    private String pin = "", confirmPin = "";
    private ImageView backarow2;
    private TextView setpinbtn;

    /**
     * Both start null and are created by the accessors below, so read them through those methods.
     */
    private GlobalModel globalModel;
    private VerificationPresenter verificationPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pin);
        // Views are bound first so focus and listeners are ready; the observer is then tied to
        // this activity's lifecycle.
        bindView();
        viewModelObserver();

    }

    /**
     * On a user result, stores the kid-theme flag as true, shows the server message, starts
     * MainActivity and finishes this screen, so pressing back does not return here.
     */
    public void viewModelObserver() {
        globalModel().getUserLiveData().observe(this, getSetUserData -> {
            SharedPref.saveBoolPref(this, StatVariables.isKidTheme, true);
            StatMethods.showToastShort(this, getSetUserData.getMessage());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });

    }

    /**
     * Builds the presenter on first use from this activity and the shared model, then reuses it.
     */
    private VerificationPresenter verificationPresenter() {
        if (verificationPresenter == null) {
            verificationPresenter = new VerificationPresenter(this, globalModel());
        }
        return verificationPresenter;
    }

    /**
     * Scoped to this activity, so the presenter and the observer see the same instance.
     */
    private GlobalModel globalModel() {
        if (globalModel == null) {
            globalModel = ViewModelProviders.of(this).get(GlobalModel.class);
        }
        return globalModel;
    }

    private void bindView() {
        enterpinET1 = findViewById(R.id.enterpinET1);
        enterpinET2 = findViewById(R.id.enterpinET2);
        enterpinET3 = findViewById(R.id.enterpinET3);
        enterpinET4 = findViewById(R.id.enterpinET4);
        confermpinEt1 = findViewById(R.id.confermpinEt1);
        confermpinEt2 = findViewById(R.id.confermpinEt2);
        confermpinEt3 = findViewById(R.id.confermpinEt3);
        confermpinEt4 = findViewById(R.id.confermpinEt4);

        setpinbtn = findViewById(R.id.tvSetpinbtn);
        backarow2 = findViewById(R.id.backarow2);

        setpinbtn.setOnClickListener(this);
        backarow2.setOnClickListener(this);

        // When the first entry field takes focus, the soft keyboard is kept visible so typing can
        // start at once.
        if (enterpinET1.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // Entry row: each field hands focus on after one character. The first field has no
        // backward rule because nothing comes before it.
        enterpinET1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (enterpinET1.getText().toString().length() == 1) {
                    enterpinET2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Middle entry fields step back one when cleared; for example, emptying enterpinET2
        // returns focus to enterpinET1.
        enterpinET2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (enterpinET2.getText().toString().length() == 1) {
                    enterpinET3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (enterpinET2.getText().toString().length() == 0) {
                    enterpinET1.requestFocus();
                }
            }
        });
        enterpinET3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (enterpinET3.getText().toString().length() == 1) {
                    enterpinET4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (enterpinET3.getText().toString().length() == 0) {
                    enterpinET2.requestFocus();
                }
            }
        });

        // The last entry field bridges the rows: one character moves focus to the first
        // confirmation field, and clearing it returns focus to enterpinET3.
        enterpinET4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (enterpinET4.getText().toString().length() == 1) {
                    confermpinEt1.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (enterpinET4.getText().toString().length() == 0) {
                    enterpinET3.requestFocus();
                }

            }
        });

        // Clearing the first confirmation field steps back across the rows to enterpinET4, so
        // backspacing can run through all eight fields.
        confermpinEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (confermpinEt1.getText().toString().length() == 1) {
                    confermpinEt2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (confermpinEt1.getText().toString().length() == 0) {
                    enterpinET4.requestFocus();
                }
            }
        });
        // Confirmation middle fields follow the same forward-on-one, back-on-empty rule as the
        // entry row.
        confermpinEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (confermpinEt2.getText().toString().length() == 1) {
                    confermpinEt3.requestFocus();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (confermpinEt2.getText().toString().length() == 0) {
                    confermpinEt1.requestFocus();
                }
            }
        });
        confermpinEt3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (confermpinEt3.getText().toString().length() == 1) {
                    confermpinEt4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (confermpinEt3.getText().toString().length() == 0) {
                    confermpinEt2.requestFocus();
                }

            }
        });
        // The final confirmation field only steps back, to confermpinEt3; typing into it moves
        // focus nowhere.
        confermpinEt4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (confermpinEt4.getText().toString().length() == 0) {
                    confermpinEt3.requestFocus();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishes the screen and then runs the same openFromLeft call as onBackPressed.
            case R.id.backarow2:
                finish();
                StatMethods.openFromLeft(this);
                break;
            case R.id.tvSetpinbtn:
                // Each row is joined in order; for example, an entry row of 1, 2, 3, 4 gives
                // "1234".
                pin = enterpinET1.getText().toString() + enterpinET2.getText().toString() + enterpinET3.getText().toString() + enterpinET4.getText().toString();
                confirmPin = confermpinEt1.getText().toString() + confermpinEt2.getText().toString() + confermpinEt3.getText().toString() + confermpinEt4.getText().toString();
                // Each row is checked for emptiness separately, and both checks show the same
                // prompt string.
                if (pin == null || pin.equals("")) {
                    StatMethods.showToastShort(this, getResources().getString(R.string.enter_pin_continue));
                } else if (confirmPin == null || confirmPin.equals("")) {
                    StatMethods.showToastShort(this, getResources().getString(R.string.enter_pin_continue));
                } else {
                    // The rows must match exactly. For example, "1234" against "1243" shows the
                    // mismatch toast and sends nothing.
                    if (pin.equals(confirmPin)) {
                        // confirmPin equals pin at this point, so passing either one sends the
                        // same value.
                        verificationPresenter().setPin(confirmPin);
                    } else {
                        StatMethods.showToastShort(this, getResources().getString(R.string.enter_pin_confirm_pin));
                    }
                }
                break;

        }
    }

    /**
     * Runs the default back handling first, then the same openFromLeft call as the back arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        StatMethods.openFromLeft(this);
    }
}
