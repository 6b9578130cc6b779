/*
 * Tests the Cast hand-off from the Premium tab without Play Services by standing in for the
 * framework's pieces. aCastDeviceOnTheNetwork gives the cast button a selector for the app's
 * receiver and registers a MediaRouteProvider that publishes one matching route, so a tap on the
 * button opens the app's themed chooser. ReceiverSession, a CastSession subclass, is handed to the
 * view model's session listener in place of a real connection. Its Receiver records each load
 * request and status callback instead of talking to a device. The tests then play the first
 * premium banner's trailer and read either the recorded request or the phone player's intent, and
 * forgetTheMediaRouter clears the global router after each test.
 */
package com.raltevik.epicon.ui.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import com.raltevik.epicon.MainScreenTest;
import com.raltevik.epicon.R;
import com.raltevik.epicon.databinding.PremiumBannerBinding2;
import com.raltevik.epicon.databinding.SubscriptionPlanBinding;
import com.raltevik.epicon.databinding.TrayBannerBinding;
import com.raltevik.epicon.ui.exoplayer.ui.NewVideoViewActivity;
import com.raltevik.epicon.ui.home.viewModel.HomeViewModel;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.ui.premium.fragment.PremiumFragment;
import com.raltevik.epicon.utils.ThemeableMediaRouteDialogFactory;
import com.raltevik.epicon.utils.base.BaseViewModel.PlaybackLocation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * With a Cast device on the network, the Premium page's cast button opens the app's route
 * chooser listing it, and a session handed to the app's session listener (as the framework hands one over once a
 * receiver connects) gets the trailer the user plays: its URL, title, artwork, subtitles and start
 * position.
 */
@RunWith(RobolectricTestRunner.class)
public class CastTest extends MainScreenTest {

    /** The receiver's media client: keeps what the app loads and the status callbacks it registers. */
    private static final class Receiver extends RemoteMediaClient {
        /**
         * Every MediaLoadRequestData passed to load, in order; the tests read the first one.
         */
        final List<MediaLoadRequestData> loaded = new ArrayList<>();
        /**
         * The callbacks the app registers, invoked by hand to simulate a status update from the
         * receiver.
         */
        final List<Callback> callbacks = new ArrayList<>();

        Receiver() {
            super(new com.google.android.gms.cast.internal.zzas(null)); // the SDK's media channel
        }

        @Override
        public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
            loaded.add(request);
            return null;
        }

        @Override
        public void registerCallback(Callback callback) {
            super.registerCallback(callback);
            // Field initializers run only after the superclass constructor returns, so during
            // construction this list is not there yet.
            if (callbacks != null) callbacks.add(callback); // null while the SDK registers its own, constructing
        }
    }

    /** The SDK's session with the app's Cast options, connected to the receiver while connected is true. */
    private static final class ReceiverSession extends CastSession {
        final Receiver receiver = new Receiver();
        /**
         * Mutable so a test can have the session report itself disconnected before ending it.
         */
        boolean connected = true;

        ReceiverSession(Context context) {
            // Built with the app's own CastOptionsProvider options, so the session carries the
            // same receiver configuration the app uses.
            super(context, "cast", "session-1", new CastOptionsProvider().getCastOptions(context), null, null);
        }

        @Override
        public boolean isConnected() {
            return connected;
        }

        @Override
        public RemoteMediaClient getRemoteMediaClient() {
            // Always returns the same Receiver, so everything the app sends through the session
            // lands in one list.
            return receiver;
        }
    }

    /** Robolectric resets the platform's media router after each test; the androidx router built on it goes too. */
    @After
    public void forgetTheMediaRouter() {
        androidx.mediarouter.media.MediaRouter.resetGlobalRouter();
    }

    /**
     * What the Cast framework does on a phone with Play Services (none here): CastButtonFactory gives
     * the button the receiver's selector, and discovery publishes a Cast device on the network. Until
     * a route matches, the button is disabled (drawn dimmed, taking no touch).
     */
    private static void aCastDeviceOnTheNetwork(Context context, MediaRouteButton button) {
        // The control category comes from the receiver application id in the app's options, so
        // only routes advertising that category match the button's selector.
        String category = CastMediaControlIntent.categoryForCast(
                new CastOptionsProvider().getCastOptions(context).getReceiverApplicationId());
        button.setRouteSelector(new MediaRouteSelector.Builder().addControlCategory(category).build());
        IntentFilter filter = new IntentFilter();
        filter.addCategory(category);
        // An empty anonymous provider is enough here; it only carries the descriptor listing the
        // route.
        MediaRouteProvider provider = new MediaRouteProvider(context) {};
        provider.setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(
                new MediaRouteDescriptor.Builder("tv-1", "Living Room TV").addControlFilter(filter).build()).build());
        // Adding the provider publishes the route, which matches the selector through the shared
        // category and so enables the button.
        MediaRouter.getInstance(context).addProvider(provider);
    }

    private static PremiumBannerBinding2 firstBanner(SubscriptionPlanBinding screen, HomeViewModel model) throws InterruptedException {
        // Waits until the home adapter's rows include the premium_banner kind before looking up
        // that row.
        waitUntil("the premium banner", () -> kinds(model.getHomePageAdapter()).contains("premium_banner"));
        RecyclerView banners = ((TrayBannerBinding) DataBindingUtil.getBinding(row(screen.itemList, model.getHomePageAdapter(), "premium_banner"))).bannerList;
        // The nested banner list is laid out by hand so that its first child exists before
        // getChildAt(0).
        layOut(banners);
        PremiumBannerBinding2 banner = DataBindingUtil.getBinding(banners.getChildAt(0));
        // Guards that the banner tapped later is the River of Stars trailer the assertions expect.
        assertEquals("River of Stars", banner.boldText.getText().toString());
        return banner;
    }

    @Test
    public void theCastButtonOpensTheRouteChooserAndAConnectedSessionGetsTheTrailer() throws Exception {
        MainActivity main = startMain();
        PremiumFragment premium = (PremiumFragment) tab(main, R.id.navigation_premium);
        SubscriptionPlanBinding screen = (SubscriptionPlanBinding) premium.getViewDataBinding();
        HomeViewModel model = premium.getViewModel();

        aCastDeviceOnTheNetwork(main, screen.castButton);
        tap(screen.castButton);
        // The button adds its chooser under this tag; the assertion message prints the found
        // fragment if its type is wrong.
        Fragment chooser = main.getSupportFragmentManager().findFragmentByTag("android.support.v7.mediarouter:MediaRouteChooserDialogFragment");
        assertTrue(String.valueOf(chooser), chooser instanceof ThemeableMediaRouteDialogFactory.ThemeableMediaRouterChooserDialogFragment);
        assertTrue(shows(((DialogFragment) chooser).getDialog().getWindow().getDecorView(), "Living Room TV"));
        ((DialogFragment) chooser).dismiss();

        ReceiverSession session = new ReceiverSession(main);
        // The listener is called directly, as the framework would once a receiver connects, which
        // switches the model to remote playback before the trailer is tapped.
        model.getSessionManagerListener().onSessionStarted(session, "session-1");
        tap(firstBanner(screen, model).descriptionText);
        // The load request follows the tap asynchronously, so the test waits for the first
        // recorded request.
        waitUntil("the load request", () -> !session.receiver.loaded.isEmpty());

        MediaLoadRequestData request = session.receiver.loaded.get(0);
        MediaInfo media = request.getMediaInfo();
        // The content id is the trailer stream on the test server, with trailer=101 matching the
        // banner's title.
        assertEquals(server.url() + "/media/clip.mp4?trailer=101", media.getContentId());
        assertEquals("River of Stars", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        assertEquals("Two sisters follow a river to the sea.", media.getMetadata().getString(MediaMetadata.KEY_SUBTITLE));
        assertEquals(server.url() + "/media/image.png?c=101", media.getMetadata().getImages().get(0).getUrl().toString());
        assertEquals(server.url() + "/media/subtitle.vtt?lang=English", media.getMediaTracks().get(0).getContentId());
        // Start position 0 and autoplay true: the trailer plays from the beginning on the receiver
        // without a further tap.
        assertEquals(0L, request.getCurrentTime());
        assertTrue(request.getAutoplay());
        assertEquals(PlaybackLocation.REMOTE, model.getPlaybackLocation());

        // The receiver's first status: the app opens its expanded controls.
        for (RemoteMediaClient.Callback callback : new ArrayList<>(session.receiver.callbacks)) callback.onStatusUpdated();
        // Idling the main looper runs the work the callbacks posted, so the intent for the
        // expanded controls is there to read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent controls = nextScreen(main);
        assertEquals(ExpandedControlsActivity.class.getName(), controls.getComponent().getClassName());
    }

    @Test
    public void onceTheSessionEndsTheTrailerPlaysOnThePhone() throws Exception {
        MainActivity main = startMain();
        PremiumFragment premium = (PremiumFragment) tab(main, R.id.navigation_premium);
        HomeViewModel model = premium.getViewModel();
        ReceiverSession session = new ReceiverSession(main);
        model.getSessionManagerListener().onSessionStarted(session, "session-1");
        // The session reports itself disconnected before the end callback, so any isConnected
        // check the model makes while ending sees false.
        session.connected = false;
        model.getSessionManagerListener().onSessionEnded(session, 0);
        // Ending the session returns the model to local playback, so the next tap goes to the
        // phone's player.
        assertEquals(PlaybackLocation.LOCAL, model.getPlaybackLocation());

        tap(firstBanner((SubscriptionPlanBinding) premium.getViewDataBinding(), model).descriptionText);
        Intent[] player = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        waitUntil("the phone's player", () -> (player[0] = nextScreen(main)) != null);
        assertEquals(NewVideoViewActivity.class.getName(), player[0].getComponent().getClassName());
        assertEquals(server.url() + "/media/clip.mp4?trailer=101", player[0].getStringExtra("video_url"));
        // The receiver got no load request after the session ended.
        assertTrue(session.receiver.loaded.isEmpty());
    }
}
