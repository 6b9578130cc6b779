package com.raltevik.epicon.ui.main.activity

import com.google.firebase.remoteconfig.h

object RemoteConfigSettings : (h.b) -> Unit {
    override fun invoke(settings: h.b) {
        // Applies the fixed value 3_600 every time these settings are built.
        settings.e(3_600)
    }
}
