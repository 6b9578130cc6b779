// Stand-in for Twitter Kit for Android (com.twitter.sdk.android.core), which no registry serves.
// Sign-in is not rebuilt: authorizing always fails and no session is ever active.
package com.twitter.sdk.android.core;

public class SessionManager<T> {

    private T activeSession;

    /**
     * Always null here, unlike Twitter Kit's stored session.
     */
    public synchronized T getActiveSession() {
        return activeSession;
    }
}
