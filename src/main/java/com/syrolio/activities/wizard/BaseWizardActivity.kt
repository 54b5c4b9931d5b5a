/*
 * Gives wizard screens a fixed lifecycle: subclasses build their header and footer after the
 * parent's onCreate, start their view model on every onStart, and fully own the back button.
 */
package com.syrolio.activities.wizard

import android.os.Bundle
import com.syrolio.activities.navigation.NavigationDrawerActivity

abstract class BaseWizardActivity : NavigationDrawerActivity() {

    abstract fun setupFooterAndHeaderViews()

    abstract fun delegateBackPressed()

    abstract fun startViewModel()

    override fun onBackPressed() = delegateBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFooterAndHeaderViews()
    }

    override fun onStart() {
        super.onStart()
        startViewModel()
    }
}
