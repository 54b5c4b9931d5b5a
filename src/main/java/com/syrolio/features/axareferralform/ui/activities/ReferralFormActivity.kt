package com.syrolio.features.axareferralform.ui.activities

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.base.BaseActivity

/**
 * Hosts the partner self-referral form and its confirmation (navigation graph
 * axa_referral_form_navigation).
 */
class ReferralFormActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FragmentContainerView(this).apply { id = R.id.nav_host_fragment }
        setContentView(container)
        if (savedInstanceState == null) {
            val navHost = NavHostFragment.create(R.navigation.axa_referral_form_navigation)
            supportFragmentManager.beginTransaction()
                .replace(container.id, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commit()
        }
    }
}
