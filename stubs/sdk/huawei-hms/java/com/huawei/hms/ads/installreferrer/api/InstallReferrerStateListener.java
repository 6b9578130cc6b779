// Stand-in for Huawei's install-referrer API (AppGallery), which no registry serves. Branch's
// optional AppGallery referrer code names it; there is no AppGallery on this machine.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
