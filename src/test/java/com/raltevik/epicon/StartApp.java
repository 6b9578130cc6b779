/*
 * Starts the app from its launcher intent under Robolectric and reports each screen it reaches.
 * The launcher's activity is built through setup. Its video's completion listener is then fired by
 * hand to move it on, and the activity it starts, if any, is built from that intent. show prints
 * the visible view tree and renders the decor view into a PNG, so a run leaves text and an image
 * for each of at most two screens.
 */
package com.raltevik.epicon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the app as its users start it (the launcher's activity, with the
 * API server stand-in on loopback), prints what each screen shows and saves a screenshot of it under
 * target/screens/. Not a test (surefire runs it only when named: mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ApiServerTest {

    @Test
    public void start() throws Exception {
        android.content.Context app = ApplicationProvider.getApplicationContext();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent's component, so whichever activity the
        // manifest marks as launcher is the one started.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show("1-splash", splash);

        // The splash screen leaves when its video completes.
        VideoView video = splash.findViewById(R.id.videoView);
        // Calls the registered listener directly, passing null for the player, instead of waiting
        // for playback.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        // Runs what the listener posted to the main looper before the queue of started activities
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first started activity is followed; null means the splash started nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Half a second of real time lets work on other threads finish; idle then runs what
            // that work posted to the main looper.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            show("2-" + screen.getClass().getSimpleName(), screen);
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        print(root, "  ");
        // Width and height are at least 1 because createBitmap throws on zero, which is what a
        // view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens, relative to the working directory, on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // isShown is false when this view or any of its ancestors is not visible, so hidden
        // subtrees are skipped whole.
        if (!view.isShown()) return;
        String id = "";
        try {
            // Ids are printed by their entry name, e.g. #videoView for R.id.videoView.
            if (view.getId() != View.NO_ID) id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException unnamed) {
            // an id made at run time has no name
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Leaf views always print. A group prints only when it has a named id, so unnamed layout
        // wrappers add only indentation.
        if (!(view instanceof ViewGroup) || !id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
