package com.syrolio.features.axareferralform.ui.activities

import android.os.Bundle
import com.syrolio.R
import com.syrolio.base.BaseActivity

/**
 * Hosts the partner self-referral form and its confirmation (navigation graph
 * axa_referral_form_navigation).
 */
class ReferralFormActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavHostContent(R.navigation.axa_referral_form_navigation, savedInstanceState)
    }
}
