// Stand-in for the Ixsafen identity-capture SDK (not served): IxsafenConfig, the settings of one capture flow.
package com.ixsafen.android.sdk.capture;

import android.content.Context;

public class IxsafenConfig {
    private final String sdkToken;

    private IxsafenConfig(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String sdkToken;

        public Builder withSDKToken(String sdkToken) {
            this.sdkToken = sdkToken;
            return this;
        }

        public IxsafenConfig build() {
            return new IxsafenConfig(sdkToken);
        }
    }
}
