/*
 * Plays a bundled splash video and, when it completes, opens MainActivity and closes itself.
 * Before playback, onCreate records a screen view, applies the saved locale and, if a CleverTap
 * instance can be obtained, passes its attribution id to Branch, copies the saved Wi-Fi-download
 * and kid flags into StatVariables and requests the country list. onPause saves the video position
 * and onResume seeks back to it, so the clip resumes instead of restarting. On a launch where the
 * saved launch flag is not yet true, the flag is stored and a launch event is recorded.
 */
package com.raltevik.epicon.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.VideoView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.raltevik.epicon.MyApplication;
import com.raltevik.epicon.R;
import com.raltevik.epicon.clevertap.CleverTapManager;
import com.raltevik.epicon.clevertap.EventName;
import com.raltevik.epicon.clevertap.ScreenNames;
import com.raltevik.epicon.main.BaseActivity;
import com.raltevik.epicon.main.MainActivity;
import com.raltevik.epicon.main.MyPresenter;
import com.raltevik.epicon.utils.SharedPref;
import com.raltevik.epicon.utils.StatMethods;
import com.raltevik.epicon.utils.StatVariables;

import io.branch.referral.Branch;

public class Splash extends BaseActivity {
    private VideoView videoView;
    private CleverTapAPI cleverTapAPI;
    private Branch branch;
    private boolean epicOnLaunch = false;
    private boolean wifidownload = false;
    private boolean isKid = false;
    private int stopPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity's onCreate sets the theme here, before setContentView inflates the layout,
        // so the layout uses the kid or normal theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);


        videoView = findViewById(R.id.videoView);

        CleverTapManager.getInstance().pushScreenView(ScreenNames.Splash, "");
        StatMethods.setLocale(this, SharedPref.getStrPref(Splash.this, StatVariables.Localization), false);

        // setNavigationBarColor exists only from API 21 (Lollipop), so older devices keep their
        // default bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(
                    getResources().getColor(R.color.bottom_bg));
        }


        // A failure from getDefaultInstance is caught and leaves cleverTapAPI null, which skips
        // every CleverTap and Branch step guarded below.
        try {
            cleverTapAPI = CleverTapAPI.getDefaultInstance(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cleverTapAPI != null) {
            cleverTapAPI.enableDeviceNetworkInfoReporting(true);
            cleverTapAPI.initializeInbox();

            branch = Branch.getInstance();

            String cleverTapID = cleverTapAPI.getCleverTapAttributionIdentifier();
            // The attribution id is attached to Branch request metadata only when CleverTap
            // returns one.
            if (cleverTapID != null) {
                branch.setRequestMetadata("$clevertap_attribution_id", cleverTapID);
            }

            Branch.getAutoInstance(this);
        }

        // The instance is fetched again; this second guarded block repeats the attribution setup
        // and also loads the saved flags and requests country data, so none of that happens when
        // CleverTap is unavailable.
        try {
            cleverTapAPI = CleverTapAPI.getDefaultInstance(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (cleverTapAPI != null) {
            cleverTapAPI.enableDeviceNetworkInfoReporting(true);
            cleverTapAPI.initializeInbox();

            branch = Branch.getInstance();

            String cleverTapID = cleverTapAPI.getCleverTapAttributionIdentifier();

            if (cleverTapID != null) {
                branch.setRequestMetadata("$clevertap_attribution_id", cleverTapID);
            }

            Branch.getAutoInstance(this);

            wifidownload = SharedPref.getBooleanPref(Splash.this, StatVariables.WIFIDOWNLOAD);
            // These flags are only ever set to true here, never cleared, so a true value already
            // in StatVariables stays true.
            if (wifidownload)
                StatVariables.isWifiDownload = true;

            if (StatMethods.isKid(Splash.this))
                StatVariables.isKid = true;

            /*Get Country List*/
            MyPresenter myPresenter = new MyPresenter(this);
            // The request is fired here and its result is not read in this activity.
            myPresenter.getCountryState();

        }

        // Builds an android.resource URI that points at the raw splash clip inside this app's
        // package.
        Uri surprisevoice = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.splash);

        videoView.setVideoURI(surprisevoice);

        // Navigation happens only from the completion callback, so the next screen opens once the
        // clip has played to its end.
        videoView.setOnCompletionListener(mediaPlayer -> startNextActivity());

        videoView.setZOrderOnTop(true);
        videoView.start();


        // A false launch flag means the launch event has not been recorded; setIsAppInstall sets
        // it to true so later launches skip the event.
        epicOnLaunch = SharedPref.getBooleanPref(Splash.this, StatVariables.EPICONLAUNCH);
        if (!epicOnLaunch) {
            setIsAppInstall();
        }
    }

    private void startNextActivity() {
        // If the activity is already finishing, for example after back was pressed during the
        // video, no MainActivity is started.
        if (isFinishing())
            return;

        MyApplication.getInstance().trackScreenView("Splash");
        final Intent mainActivityIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainActivityIntent);
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return to the video.
        finish();
    }

    private void setIsAppInstall() {
        // The flag is saved before the event is recorded.
        SharedPref.saveBoolPref(Splash.this, StatVariables.EPICONLAUNCH, true);
        CleverTapManager.getInstance().recordEvent(EventName.EpiconLaunch, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume also runs right after onCreate, while stopPosition is still 0, so that first
        // call seeks to the start of a clip that has just begun.
        stopPosition = videoView.getCurrentPosition(); //stopPosition is an int
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.seekTo(stopPosition);
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView = null;
    }
}
