// Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry serves.
// Sign-in is not rebuilt: a credential signs in the user its ID token names (no check of the token).
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // Drops the access token, which Firebase's Google credential keeps.
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
