/*
 * A child fragment with no view model of its own; setupViewModel does nothing.
 */
package com.syrolio.fragments.myhealth

import com.syrolio.base.BaseFragment

class MyHealthInfoCardFragment : BaseFragment() {

    override fun setupViewModel() {
        // Not needed
    }

}
