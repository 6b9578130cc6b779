/*
 * Applies Remote Config settings that set the minimum fetch interval to 3,600 seconds, which is
 * one hour.
 */
package com.raltevik.epicon.ui.main.activity

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

object RemoteConfigSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) {
        settings.minimumFetchIntervalInSeconds = 3_600
    }
}
