// Stand-in for Firebase Authentication (com.google.firebase.auth), which no registry serves.
// Sign-in is not rebuilt: a credential signs in the user its ID token names (no check of the token).
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    /**
     * Held only in memory, so the signed-in user is lost when the process ends, unlike Firebase,
     * which keeps it across restarts.
     */
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * Signs in the account the credential's ID token (a JWT) names: its claims sub, email and name
     * make the user, with one provider profile of the credential's provider. Fails when the token
     * can't be read or names no account.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        JSONObject claims;
        try {
            String[] parts = credential.idToken.split("\\.");
            claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8"));
        } catch (Exception e) {
            return Tasks.forException(new IllegalArgumentException("The credential's ID token can't be read", e));
        }
        String sub = claims.optString("sub");
        if (sub.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The credential's ID token names no account"));
        }
        Profile profile = new Profile(sub, credential.providerId, claims.optString("name", null), claims.optString("email", null));
        // The uid joins provider id and sub, for example "google.com:1234" for sub 1234, whereas
        // Firebase gives each account a uid of its own.
        currentUser = new User(new Profile(credential.providerId + ":" + sub, "firebase", profile.displayName, profile.email), profile);
        // The task is already complete when returned, unlike Firebase, whose task completes only
        // after its server replies.
        return Tasks.forResult(new AuthResult() {
        });
    }

    /** The user the last sign-in signed in, until signOut; null before. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    private static final class Profile implements UserInfo {
        final String uid;
        final String providerId;
        final String displayName;
        final String email;

        Profile(String uid, String providerId, String displayName, String email) {
            this.uid = uid;
            this.providerId = providerId;
            this.displayName = displayName;
            this.email = email;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public String getEmail() {
            return email;
        }
    }

    private static final class User extends FirebaseUser {
        private final Profile self;
        private final Profile provider;

        User(Profile self, Profile provider) {
            this.self = self;
            this.provider = provider;
        }

        @Override
        public List<? extends UserInfo> getProviderData() {
            return Collections.singletonList(provider);
        }

        @Override
        public String getUid() {
            return self.getUid();
        }

        @Override
        public String getProviderId() {
            return self.getProviderId();
        }

        @Override
        public String getDisplayName() {
            return self.getDisplayName();
        }

        @Override
        public String getEmail() {
            return self.getEmail();
        }
    }
}
