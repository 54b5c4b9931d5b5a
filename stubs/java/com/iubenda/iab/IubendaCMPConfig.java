// Stand-in for the iubenda CMP SDK (not served): banner configuration (kept, the local banner
// does not style itself from it).
package com.iubenda.iab;

import com.iubenda.iab.model.BannerPosition;

public class IubendaCMPConfig {

    final String siteId;
    final String cookiePolicyId;
    final boolean forceConsent;
    final boolean isFullScreen;

    private IubendaCMPConfig(Builder builder) {
        this.siteId = builder.siteId;
        this.cookiePolicyId = builder.cookiePolicyId;
        this.forceConsent = builder.forceConsent;
        this.isFullScreen = builder.isFullScreen;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String siteId;
        private String cookiePolicyId;
        private boolean forceConsent;
        private boolean isFullScreen;

        /**
         * In this stub, gdprEnabled and the other setters with an empty body drop their argument,
         * unlike the SDK's builder, which keeps them. Only siteId, cookiePolicyId, forceConsent
         * and isFullScreen are stored.
         */
        public Builder gdprEnabled(boolean enabled) {
            return this;
        }

        public Builder siteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder cookiePolicyId(String cookiePolicyId) {
            this.cookiePolicyId = cookiePolicyId;
            return this;
        }

        public Builder forceConsent(boolean forceConsent) {
            this.forceConsent = forceConsent;
            return this;
        }

        public Builder googleAds(boolean googleAds) {
            return this;
        }

        public Builder applyStyles(boolean applyStyles) {
            return this;
        }

        public Builder preventDismissWhenLoaded(boolean prevent) {
            return this;
        }

        public Builder bannerPosition(BannerPosition position) {
            return this;
        }

        public Builder portraitHeight(int height) {
            return this;
        }

        public Builder isFullScreen(boolean isFullScreen) {
            this.isFullScreen = isFullScreen;
            return this;
        }

        public Builder jsonResource(int resId) {
            return this;
        }

        public Builder cssContent(String css) {
            return this;
        }

        public IubendaCMPConfig build() {
            return new IubendaCMPConfig(this);
        }
    }
}
