/*
 * Tests the launcher-icon switch. Each test puts a config JSON into MyApplication's private
 * configObject by reflection, drives activities through their lifecycle with Robolectric until
 * none is started, then reads every SplashActivity entry's enabled state from the PackageManager.
 * config nests dynamicAppIcon as a JSON string, with start and end times in epoch seconds.
 * assertEnabledOnly expects exactly one entry enabled and the rest disabled, or, when given null,
 * every entry still at its manifest default.
 */
package com.raltevik.epicon.entry;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.utils.MyApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The launcher entry MyApplication picks from the remote config's dynamicAppIcon once the app goes
 * to the background: the named festive alias inside its time window, the plain launcher otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryLauncherIconTest {

    private static final String PREFIX = "com.raltevik.epicon.ui.splash.activity.SplashActivity";
    /**
     * The empty suffix stands for SplashActivity itself, the plain launcher; the other suffixes
     * complete the alias names.
     */
    private static final String[] ENTRIES = {"", "DiwaliAlias", "XmasAlias", "RepublicAlias", "HoliAlias"};

    /**
     * The assignment needs the running Application to be a MyApplication, since reflection later
     * writes that class's field.
     */
    private final MyApplication app = ApplicationProvider.getApplicationContext();

    @Test
    public void festiveIconInItsWindowIsTheOnlyLauncherEntryOnceTheAppIsInTheBackground() throws Exception {
        // Divided by 1000 to get seconds; the window below runs from one minute ago to an hour
        // ahead.
        long now = System.currentTimeMillis() / 1000;
        config("HoliAppIcon", now - 60, now + 3600);
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertEnabledOnly(null); // one activity still shown: nothing switches yet
        // Only when the second activity also stops is no activity shown any more, which triggers
        // the switch to HoliAlias.
        second.pause().stop();
        assertEnabledOnly("HoliAlias");

        // The new config only takes effect the next time the app goes to the background, so first
        // is brought back and stopped again. ChristmasAppIcon is expected to map to XmasAlias.
        config("ChristmasAppIcon", now - 60, now + 3600);
        first.restart().resume().pause().stop();
        assertEnabledOnly("XmasAlias");
    }

    @Test
    public void outsideItsWindowOrWithoutAnIconTheDefaultLauncherComesBack() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        config("DiwaliAppIcon", now - 60, now + 3600);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertEnabledOnly("DiwaliAlias");

        // The window ended an hour ago, so the next background move must go back to the plain
        // launcher.
        config("DiwaliAppIcon", now - 7200, now - 3600);
        activity.restart().resume().pause().stop();
        assertEnabledOnly("");

        config("DiwaliAppIcon", now - 60, now + 3600);
        activity.restart().resume().pause().stop();
        // First DiwaliAlias is enabled again, then a config with no dynamicAppIcon key is set. The
        // plain entry must return instead of the last alias staying on.
        setConfig(new JSONObject());
        activity.restart().resume().pause().stop();
        assertEnabledOnly("");
    }

    /** The remote config's "config" value as MyApplication keeps it after its start-up fetch. */
    private void config(String iconName, long start, long end) throws Exception {
        setConfig(new JSONObject().put("dynamicAppIcon", new JSONObject()
                .put("iconName", iconName).put("startDateTS", start).put("endDateTS", end).toString()));
    }

    private void setConfig(JSONObject config) throws Exception {
        // configObject is private, so getDeclaredField plus setAccessible is needed to write it.
        Field field = MyApplication.class.getDeclaredField("configObject");
        field.setAccessible(true);
        field.set(app, config);
    }

    /** Only that entry enabled (null: none switched yet, all as the manifest has them). */
    private void assertEnabledOnly(String suffix) {
        PackageManager pm = app.getPackageManager();
        for (String entry : ENTRIES) {
            int state = pm.getComponentEnabledSetting(new ComponentName(app, PREFIX + entry));
            // For example, with suffix "HoliAlias" that entry must be ENABLED and the other four,
            // including the plain launcher, DISABLED.
            int expected = suffix == null ? PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    : entry.equals(suffix) ? COMPONENT_ENABLED_STATE_ENABLED : COMPONENT_ENABLED_STATE_DISABLED;
            assertEquals(PREFIX + entry, expected, state);
        }
    }
}
