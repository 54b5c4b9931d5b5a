// Stand-in for the Huawei install-referrer SDK (not served): the listener type that the link SDK's optional
// Huawei referrer lookup names. Its client class is left out, so the link SDK skips that lookup.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
