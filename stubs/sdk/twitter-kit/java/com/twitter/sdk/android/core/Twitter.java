// Stand-in for Twitter Kit for Android (com.twitter.sdk.android.core), which no registry serves.
// Sign-in is not rebuilt: authorizing always fails and no session is ever active.
package com.twitter.sdk.android.core;

public class Twitter {

    private static TwitterConfig config;

    private Twitter() {
    }

    public static synchronized void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
