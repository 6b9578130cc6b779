// Stand-in for Twitter Kit for Android (com.twitter.sdk.android.core), which no registry serves.
// Sign-in is not rebuilt: authorizing always fails and no session is ever active.
package com.twitter.sdk.android.core;

public interface Logger {
    void d(String tag, String text);

    void e(String tag, String text, Throwable t);
}
