// Stand-in for the IMA Programmatic Access Library (com.google.ads.interactivemedia.pal), which no
// registry serves. Ads are not rebuilt: a nonce is a fresh random token per request.
package com.google.ads.interactivemedia.pal;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class NonceLoader {

    public NonceLoader(Context context, ConsentSettings consentSettings) {
    }

    public Task<NonceManager> loadNonceManager(NonceRequest request) {
        if (request.sessionId == null || request.sessionId.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("sessionId is required"));
        }
        return Tasks.forResult(new NonceManager(UUID.randomUUID().toString().replace("-", "")));
    }
}
