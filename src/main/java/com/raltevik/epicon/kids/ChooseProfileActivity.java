/*
 * Shows the profile-choice screen by inflating its layout when created; the activity keeps no
 * state or handlers of its own.
 */
package com.raltevik.epicon.kids;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.raltevik.epicon.R;

public class ChooseProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_profile);
    }
}
