/*
 * Hosts the before-you-book screen as a Compose view inside a fragment. The root composable
 * receives the booking view model and a continue callback. That callback records an analytics
 * event and then navigates to patient selection. The injected factory and helper must be set
 * before the view model is first read, which happens during composition.
 */
package com.syrolio.features.booking.beforeyoubook.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.findNavController
import com.syrolio.base.BaseFragment
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.beforeyoubook.ui.composables.BeforeYouBookRootComposable
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.helpers.facades.ViewModelProviderHelper
import javax.inject.Inject

class BeforeYouBookFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    @Inject
    lateinit var analyticsService: BookAppointmentAnalyticsManager

    /**
     * Passes the activity rather than the fragment as the store owner, and the cast throws if the
     * fragment has no activity when this is first read.
     */
    private val sharedViewModel: BookAppointmentViewModel by lazy {
        viewModelProviderHelper.get(
            activity as ViewModelStoreOwner,
            viewModelFactory,
            BookAppointmentViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()

        val beforeYouBookComposeView = ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not merely
            // when the ComposeView detaches from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        beforeYouBookComposeView.setContent {
            BeforeYouBookRootComposable.Root(sharedViewModel) {
                analyticsService.beforeYouBookContinueClicked()
                // The NavController is looked up from this view's hierarchy, and navigation
                // follows the generated action to patient selection.
                beforeYouBookComposeView.findNavController().navigate(BeforeYouBookFragmentDirections.actionBeforeYouBookToPatientSelection())
            }
        }
        return beforeYouBookComposeView
    }

    override fun setupViewModel() {

    }
}
