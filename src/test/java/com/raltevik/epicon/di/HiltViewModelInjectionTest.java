/*
 * Builds a Hilt activity, adds a Hilt fragment to it and checks the view model path on both. For
 * each, the default factory must be Hilt's, and the view model the screen holds must be the one a
 * ViewModelProvider returns. Its dependencies must also be present. The fragment's repository and
 * preferences helper must be the very instances the activity's model got, which shows that they
 * come from one app-level component.
 */
package com.raltevik.epicon.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.ui.deleteAccount.activity.DeleteAccountPage1Activity;
import com.raltevik.epicon.ui.deleteAccount.viewModel.DeleteAccountViewModel;
import com.raltevik.epicon.ui.syncDevice.fragment.SyncDeviceFragment;
import com.raltevik.epicon.ui.syncDevice.viewModel.SyncDeviceViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * A Hilt activity and a Hilt fragment in it get their view models from HiltViewModelFactory, made
 * with the app component's singletons (the same data source and preferences in both).
 */
@RunWith(RobolectricTestRunner.class)
public class HiltViewModelInjectionTest extends ApiServerTest {

    @Test
    public void activityAndFragmentViewModelsComeFromTheAppsHiltComponent() {
        Application app = ApplicationProvider.getApplicationContext();
        // Built with no extras; setup takes the activity to resumed, so injection and its view
        // model are in place.
        DeleteAccountPage1Activity activity = Robolectric.buildActivity(DeleteAccountPage1Activity.class).setup().get();
        assertTrue(activity.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
        DeleteAccountViewModel activityModel = (DeleteAccountViewModel) activity.getViewModel();
        // The same instance shows that the activity's model sits in its own ViewModelStore rather
        // than being built outside the provider.
        assertSame(activityModel, new ViewModelProvider(activity).get(DeleteAccountViewModel.class));
        assertNotNull(activityModel.getRemoteRepository());
        assertNotNull(activityModel.getPreferencesHelper());
        // The model's context belongs to the test application.
        assertSame(app, activityModel.getContext().getApplicationContext());

        SyncDeviceFragment fragment = SyncDeviceFragment.Companion.newInstance(new Bundle());
        // commitNow attaches the fragment synchronously, so its injection has run before the
        // checks; idle then runs what the fragment posted.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.getDefaultViewModelProviderFactory() instanceof HiltViewModelFactory);
        SyncDeviceViewModel fragmentModel = fragment.getViewModel();
        assertSame(fragmentModel, new ViewModelProvider(fragment).get(SyncDeviceViewModel.class));
        // assertSame, not equals: both models must hold one shared instance.
        assertSame(activityModel.getRemoteRepository(), fragmentModel.getRemoteRepository());
        assertSame(activityModel.getPreferencesHelper(), fragmentModel.getPreferencesHelper());
    }
}
