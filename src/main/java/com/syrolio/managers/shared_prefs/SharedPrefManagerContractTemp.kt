package com.syrolio.managers.shared_prefs

interface SharedPrefManagerContractTemp {
    /**
     * Whether the promo banner is still to be shown to the current user.
     */
    fun storePromoBannerForCurrentUser(show: Boolean)
}
