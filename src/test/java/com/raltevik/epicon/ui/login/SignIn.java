/*
 * Static helpers that drive and read the sign-in screens under Robolectric: typing keys into the
 * focused view, checking a field's visible hint, letting the main looper run past a tap lockout,
 * and finding a shown TextView by its text in one view tree or across every window. Each helper
 * that touches the UI idles the main looper so posted work has run before the caller asserts. The
 * text search is one private depth-first walk that both shown and shownInAWindow use.
 */
package com.raltevik.epicon.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** How a user reads and fills the sign-in screens: the keyboard, the fields' hints, the words shown, a pause between two taps. */
public final class SignIn {

    /**
     * Never instantiated; everything here is static.
     */
    private SignIn() {
    }

    /**
     * After a tap on a field: the keyboard is up, and the keys go to the field that has the focus,
     * one by one ('\b' is Backspace; otherwise digits, as on the OTP screen).
     */
    public static void keys(Activity activity, String keys) {
        // Idles first so the focus change and keyboard request posted by the earlier tap have run
        // before the keyboard is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the keyboard is up", shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        View window = activity.getWindow().getDecorView();
        for (char c : keys.toCharArray()) {
            // Any char other than '\b' is mapped by its offset from '0', e.g. '7' gives KEYCODE_0
            // + 7 = KEYCODE_7, so only digits and '\b' give the keys meant.
            int code = c == '\b' ? KeyEvent.KEYCODE_DEL : KeyEvent.KEYCODE_0 + (c - '0');
            // Down and up both go through the decor view, so the window's own dispatch routes them
            // to the focused view, as a hardware key would be.
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        // Idles again so text watchers and work posted per key have run before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the field is on screen with a size and reads this hint (its TextInputLayout's label, or its own). */
    public static boolean hinted(TextView field, String hint) {
        // A zero width or height means the field has no laid-out size, so it fails even when
        // isShown is true.
        if (!field.isShown() || field.getWidth() == 0 || field.getHeight() == 0) return false;
        // The nearest TextInputLayout ancestor decides, and the field's own hint is not consulted
        // then; String.valueOf turns a null hint into the text "null" rather than throwing.
        for (ViewParent p = field.getParent(); p != null; p = p.getParent()) {
            if (p instanceof TextInputLayout) return hint.equals(String.valueOf(((TextInputLayout) p).getHint()));
        }
        return hint.equals(String.valueOf(field.getHint()));
    }

    /** A user's pause before tapping a control again: the app disables a tapped control for 1.5 s. */
    public static void pause() {
        // Idles 1600 ms, 100 ms past the 1.5 s lockout, so work delayed by that lockout has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** The TextView shown below this view (a dialog's window, say) with this text; fails when there is none. */
    public static View shown(View view, String text) {
        // The first match in depth-first child order is returned.
        View found = find(view, text);
        if (found == null) throw new AssertionError("nothing shows " + text);
        return found;
    }

    /** The TextView with this text in the newest window that shows one (a spinner's drop-down list is a window of its own). */
    @SuppressWarnings("unchecked")
    public static View shownInAWindow(String text) throws Exception {
        // WindowManagerGlobal keeps every window's root view in a private list, reached here
        // through reflection.
        Field views = android.view.WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> windows = (List<View>) views.get(android.view.WindowManagerGlobal.getInstance());
        // Walks from the end of the list, newest window first, so a popup added on top is searched
        // before the activity under it.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), text);
            if (found != null) return found;
        }
        throw new AssertionError("no window shows " + text);
    }

    private static View find(View view, String text) {
        // A view that is not shown skips its whole subtree, since none of its children can be
        // shown either.
        if (!view.isShown()) return null;
        // contentEquals compares with any CharSequence, such as a Spannable, not only a String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
