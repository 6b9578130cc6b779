// Stand-in for Twitter Kit for Android (com.twitter.sdk.android.core), which no registry serves.
// Sign-in is not rebuilt: authorizing always fails and no session is ever active.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {

    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}
