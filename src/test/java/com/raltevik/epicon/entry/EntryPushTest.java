/*
 * Delivers push messages the way each channel would: FCM, Huawei's HMS service, MoEngage's PushKit
 * helper, and OneSignal's click and foreground hooks. Each test then checks what the app posts and
 * where a tap leads. Notifications are read from Robolectric's shadow NotificationManager. A tap
 * is replayed by sending the notification's content PendingIntent and draining the main looper.
 * tapOpensMainOnTheLink builds MainActivity from the resulting intent and checks the link's page
 * opens, so the channels end at the same CustomShowActivity check; OneSignal's objects are built
 * as dynamic proxies answering only the getters the app uses.
 */
package com.raltevik.epicon.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.huawei.hms.push.HmsMessageService;
import com.moengage.hms.pushkit.Injection;
import com.moengage.hms.pushkit.MoEPushKitHelper;
import com.moengage.hms.pushkit.listener.PushKitEventListener;
import com.onesignal.OneSignal;
import com.onesignal.notifications.IDisplayableNotification;
import com.onesignal.notifications.INotification;
import com.onesignal.notifications.INotificationClickEvent;
import com.onesignal.notifications.INotificationWillDisplayEvent;
import com.onesignal.notifications.internal.lifecycle.INotificationLifecycleService;
import com.raltevik.epicon.ApiServerTest;
import com.raltevik.epicon.ui.customShow.CustomShowActivity;
import com.raltevik.epicon.ui.main.activity.MainActivity;
import com.raltevik.epicon.utils.DemoHmsMessageService;
import com.raltevik.epicon.utils.oneSignal.MyNotificationOpenedHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Proxy;
import java.util.List;

/** Push messages: the notification the app posts, and a tap that reaches MainActivity with the message's link. */
@RunWith(RobolectricTestRunner.class)
public class EntryPushTest extends ApiServerTest {

    /**
     * A custom-page link; every channel is expected to bring MainActivity to CustomShowActivity
     * with slug festive-picks.
     */
    private static final String LINK = "https://www.streaming.example/custom-page/festive-picks";

    @Test
    public void firebaseMessagesReachTheManifestsServiceSmartechsOpenItsDeeplinkTheAppsOpenMainOnTheLink() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Bundle smartech = new Bundle();
        smartech.putString("smtSrc", "Smartech");
        smartech.putString("title", "Smartech picks");
        smartech.putString("deeplink", LINK);
        // The message is marked as Smartech's through smtSrc, and its deeplink key carries the
        // link.
        deliver(smartech);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Smartech picks", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Sending the content intent replays a tap; the activity intent it starts must carry the
        // link as data.
        posted.get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(LINK, view.getDataString());
        // The started intent is checked by resolving it through the package manager rather than by
        // its component, so the manifest itself must route this link to MainActivity.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        Bundle data = new Bundle();
        data.putString("nt", "Festive picks");
        data.putString("nm", "New films for the festival");
        data.putString("custom_key", LINK);
        // An app message with nt as title, nm as text and custom_key as link. The Smartech
        // notification is still posted, so two are expected.
        deliver(data);
        posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, posted.size());
        // Picked by title, since the order of getAllNotifications is not relied on.
        Notification notification = posted.stream().filter(n -> "Festive picks".equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())).findFirst().get();
        assertEquals("New films for the festival", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        tapOpensMainOnTheLink(notification);
    }

    /** Delivers an FCM data message as the system does: to the service the manifest resolves for MESSAGING_EVENT. */
    private static void deliver(Bundle data) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // setPackage limits resolution to the app, so the service found is the one the app's
        // manifest declares for the FCM event.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // asSubclass throws ClassCastException at once if the resolved service isn't a
        // FirebaseMessagingService.
        Class<? extends FirebaseMessagingService> resolved = Class.forName(app.getPackageManager().resolveService(event, 0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        // onMessageReceived is called directly on the created service, without FCM's own dispatch.
        Robolectric.buildService(resolved, event).create().get().onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void huaweiPushIsNotifiedAndItsTapOpensMainOnTheLinkButARepeatedPushIdIsNotShownAgain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent event = new Intent(HmsMessageService.MESSAGING_EVENT).setPackage(app.getPackageName());
        // Confirms the manifest routes the HMS event to DemoHmsMessageService before the test
        // starts that service by class.
        assertEquals(DemoHmsMessageService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // nt and nm are title and text, wzrk_pid is the push id the repeat check works on, and
        // wzrk_dl carries the link.
        Intent push = new Intent(event).setClass(app, DemoHmsMessageService.class).putExtra("from", "hms")
                .putExtra("wzrk_pn", "true").putExtra("wzrk_pid", "push-7")
                .putExtra("nt", "Festive picks").putExtra("nm", "New films for the festival").putExtra("wzrk_dl", LINK);
        // startCommand delivers the intent as a service start with flags 0 and start id 1.
        Robolectric.buildService(DemoHmsMessageService.class, push).create().startCommand(0, 1);

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Festive picks", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New films for the festival", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Same push id with a different title. Still one notification, still titled Festive picks,
        // so the repeat was dropped rather than replacing the first.
        Robolectric.buildService(DemoHmsMessageService.class, new Intent(push).putExtra("nt", "Again")).create().startCommand(0, 2);
        posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Festive picks", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap uses the first notification's content intent.
        tapOpensMainOnTheLink(notification);
    }

    @Test
    public void pushKitTokenOfAHuaweiDeviceIsKeptAndAnnouncedOnceOthersAreRejected() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Collects every token the listener announces, so the test can check both that token-2
        // arrives and that it arrives only once.
        List<String> announced = new java.util.ArrayList<>();
        MoEPushKitHelper.Companion.getInstance().setEventListener(new PushKitEventListener() {
            @Override
            public void onTokenAvailable(String token) {
                announced.add(token);
            }
        });
        // On a non-Huawei manufacturer token-1 must be rejected, so it reaches neither the list
        // nor the repository.
        ShadowBuild.setManufacturer("Xiaomi");
        MoEPushKitHelper.Companion.getInstance().passPushToken(app, "token-1");
        ShadowBuild.setManufacturer("HUAWEI");
        MoEPushKitHelper.Companion.getInstance().passPushToken(app, "token-2");
        // The announcement may come later than the call, so it is awaited rather than asserted at
        // once.
        waitFor("the token to be announced", () -> !announced.isEmpty());
        // Passing the same token again must not announce it a second time.
        MoEPushKitHelper.Companion.getInstance().passPushToken(app, "token-2");
        // A fixed pause and a looper drain give a second announcement the chance to land before
        // the list is checked; an announcement arriving later still would go unseen.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("token-2"), announced);
        // The repository must hold the accepted token, not the rejected one passed first.
        assertEquals("token-2", Injection.INSTANCE.getRepository(app).getPushToken());
    }

    /** Taps the notification: it reaches MainActivity (through OnClickBroadcastReceiver) with the link, which opens its screen. */
    private void tapOpensMainOnTheLink(Notification notification) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Replays the tap, then drains the looper so its handling runs and starts the activity.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(LINK, toMain.getDataString());
        // NEW_TASK is needed because the activity is started from a non-activity context.
        assertTrue((toMain.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // A new MainActivity is built from the exact intent the tap produced, so the link is
        // handled as on a launch from the notification.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = nextStarted(main);
        assertEquals(CustomShowActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("festive-picks", opened.getStringExtra("CATALOG_SLUG"));
    }

    @Test
    public void messageWithoutDataPostsNothing() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // An empty data bundle must post nothing.
        deliver(new Bundle());
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void oneSignalTapOpensMainOnItsCustomKeyElseItsLaunchUrl() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The handler is called directly with a proxied click event; each case drains the looper
        // and reads the next started activity.
        MyNotificationOpenedHandler handler = new MyNotificationOpenedHandler();

        // custom_key in the additional data wins over the launch URL.
        handler.onClick(click(new JSONObject().put("custom_key", LINK), "https://www.streaming.example/premium"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LINK, shadowOf(app).getNextStartedActivity().getDataString());

        // Without additional data, the launch URL becomes the link.
        handler.onClick(click(null, "https://www.streaming.example/premium"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://www.streaming.example/premium", shadowOf(app).getNextStartedActivity().getDataString());

        // With neither, MainActivity is still opened, but with no data.
        handler.onClick(click(null, null));
        shadowOf(Looper.getMainLooper()).idle();
        Intent plain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getData());
    }

    @Test
    public void oneSignalNotificationArrivingInTheForegroundReachesTheAppsHandlerAndIsLeftToShow() {
        List<String> calls = new java.util.ArrayList<>();
        IDisplayableNotification notification = (IDisplayableNotification) Proxy.newProxyInstance(IDisplayableNotification.class.getClassLoader(),
                new Class<?>[]{IDisplayableNotification.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // Only getTitle gives a real value. int and long getters return zero, because
                    // a null returned through a proxy for a primitive type would throw on
                    // unboxing; all other methods return null.
                    return method.getName().equals("getTitle") ? "Offer" : method.getReturnType() == int.class ? 0 : method.getReturnType() == long.class ? 0L : null;
                });
        INotificationWillDisplayEvent event = (INotificationWillDisplayEvent) Proxy.newProxyInstance(INotificationWillDisplayEvent.class.getClassLoader(),
                new Class<?>[]{INotificationWillDisplayEvent.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // The event hands out the proxied notification; every method called on either
                    // proxy is logged in calls.
                    return method.getName().equals("getNotification") ? notification : null;
                });
        // OneSignal's own dispatch to the foreground listeners the app registered at start (MyApplication).
        OneSignal.INSTANCE.getServices().getService(INotificationLifecycleService.class).externalNotificationWillShowInForeground(event);
        // getTitle in the log shows the app's listener ran, and the absence of preventDefault
        // shows it let the notification be displayed.
        assertTrue(calls.toString(), calls.contains("getTitle"));
        assertFalse(calls.toString(), calls.contains("preventDefault"));
    }

    /** The click event OneSignal hands the app for a notification with this data and launch URL. */
    private static INotificationClickEvent click(JSONObject additionalData, String launchUrl) {
        // Answers the data, launch URL and title getters from the arguments; other int and long
        // getters return zero so unboxing doesn't fail.
        INotification notification = (INotification) Proxy.newProxyInstance(INotification.class.getClassLoader(),
                new Class<?>[]{INotification.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAdditionalData": return additionalData;
                        case "getLaunchURL": return launchUrl;
                        case "getTitle": return "Offer";
                        default: return method.getReturnType() == int.class ? 0 : method.getReturnType() == long.class ? 0L : null;
                    }
                });
        // The event exposes only getNotification; any other call returns null.
        return (INotificationClickEvent) Proxy.newProxyInstance(INotificationClickEvent.class.getClassLoader(),
                new Class<?>[]{INotificationClickEvent.class},
                (proxy, method, args) -> method.getName().equals("getNotification") ? notification : null);
    }
}
