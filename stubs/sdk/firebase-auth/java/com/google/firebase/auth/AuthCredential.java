// Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry serves.
// Sign-in is not rebuilt: a credential signs in the user its ID token names (no check of the token).
package com.google.firebase.auth;

public class AuthCredential {

    final String providerId;
    final String idToken;

    AuthCredential(String providerId, String idToken) {
        this.providerId = providerId;
        this.idToken = idToken;
    }
}
