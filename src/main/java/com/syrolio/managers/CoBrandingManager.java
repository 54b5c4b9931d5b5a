package com.syrolio.managers;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The partner co-branding of the screens: which of the standard parts (welcome screen, splash
 * logo, info button, sign-up without a code, burger menu logo) this build hides or shows. This
 * build carries no partner overrides, so every flag keeps the standard screens.
 */
@Singleton
public class CoBrandingManager {

    private final Params params;

    @Inject
    public CoBrandingManager() {
        this.params = new Params(false, false, false, false, false);
    }

    public Params getParams() {
        return params;
    }

    /**
     * The co-branding flags. Every flag false means the standard screens.
     */
    public static final class Params {

        private final boolean hideWelcomeScreen;
        private final boolean hideSplashScreenLogo;
        private final boolean hideInfoButton;
        private final boolean hideSignUpWithoutActivationCode;
        private final boolean showBurgerMenuLogo;

        public Params(boolean hideWelcomeScreen, boolean hideSplashScreenLogo, boolean hideInfoButton,
                      boolean hideSignUpWithoutActivationCode, boolean showBurgerMenuLogo) {
            this.hideWelcomeScreen = hideWelcomeScreen;
            this.hideSplashScreenLogo = hideSplashScreenLogo;
            this.hideInfoButton = hideInfoButton;
            this.hideSignUpWithoutActivationCode = hideSignUpWithoutActivationCode;
            this.showBurgerMenuLogo = showBurgerMenuLogo;
        }

        /** Launch goes straight to the login screen. */
        public boolean isHideWelcomeScreen() {
            return hideWelcomeScreen;
        }

        public boolean isHideSplashScreenLogo() {
            return hideSplashScreenLogo;
        }

        public boolean isHideInfoButton() {
            return hideInfoButton;
        }

        /** Sign-up needs an activation code. */
        public boolean isHideSignUpWithoutActivationCode() {
            return hideSignUpWithoutActivationCode;
        }

        public boolean isShowBurgerMenuLogo() {
            return showBurgerMenuLogo;
        }
    }
}
