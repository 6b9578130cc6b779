/*
 * Picks the app theme before subclasses build their UI: a saved isKidTheme preference selects
 * AppThemeNew, otherwise AppTheme.
 */
package com.raltevik.epicon.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raltevik.epicon.R;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatVariables;

public class BaseActivity extends AppCompatActivity {
    private boolean isKid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses must call super.onCreate before setContentView for the chosen theme to apply.
        isKid = SharedPref.getBooleanPref(BaseActivity.this, StatVariables.isKidTheme);

        if (isKid)
            setTheme(R.style.AppThemeNew);
        else
            setTheme(R.style.AppTheme);

    }
}
