// Stand-in for Firebase Remote Config's settings (com.google.firebase.remoteconfig), which no
// registry serves. Holds the fetch interval and the fetch timeout that FirebaseRemoteConfig uses.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(
    val minimumFetchIntervalInSeconds: Long,
    val fetchTimeoutInSeconds: Long,
) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60
        /**
         * Unchecked here; Firebase's builder throws on a negative timeout.
         */
        var fetchTimeoutInSeconds: Long = 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds, fetchTimeoutInSeconds)
    }
}
