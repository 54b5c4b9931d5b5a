/*
 * Shows a Compose screen that is given two view models: the fragment's own SexAtBirthViewModel and
 * the activity-wide BookAppointmentViewModel. It watches the screen's state to show and hide the
 * loader. It acts only when a load ends: it navigates on success and shows a server error
 * otherwise.
 */
package com.syrolio.features.booking.sexatbirth.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.sexatbirth.presentation.view.SexAtBirthRootComposable
import com.syrolio.features.booking.sexatbirth.presentation.viewmodel.SexAtBirthViewModel
import com.syrolio.helpers.facades.ViewModelProviderHelper
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The booking step that asks the patient's sex at birth when the bookable patient has none
 * (PatientSelectionFragment's patientSexAtBirthNavigate); once it is stored, the journey goes on
 * to the health categories.
 */
class SexAtBirthFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    /**
     * Lazy, so the injected factory and helper are set before the first use in onCreateView.
     */
    private val viewModel: SexAtBirthViewModel by lazy {
        viewModelProviderHelper.get(this, viewModelFactory, SexAtBirthViewModel::class.java)
    }

    private val sharedViewModel: BookAppointmentViewModel by lazy {
        // Scoped to the activity, so this is the same instance that any other fragment in the
        // activity gets. The cast throws if the fragment has no activity.
        viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, BookAppointmentViewModel::class.java)
    }

    override fun setupViewModel() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal to the fragment's view lifecycle rather than to detaching, so the
            // composition lives exactly as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SexAtBirthRootComposable(viewModel, sharedViewModel) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Kept across restarts, so a save that ends while the app is away is seen on return.
            var wasLoading = false
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    if (state.isLoading) showLoader() else if (wasLoading) dismissLoader()
                    // Acts only on the step from loading to idle. For example, the states loading
                    // and then navigate=true navigate once. If the idle state is emitted again
                    // after a restart, it is ignored, because wasLoading is already false.
                    if (wasLoading && !state.isLoading) {
                        // navigate is checked first, so a state with both flags set navigates and
                        // shows no error.
                        if (state.navigate) {
                            findNavigation().navigate(R.id.action_sex_at_birth_fragment_to_health_categories_fragment)
                        } else if (state.isError) {
                            showGeneralServerError()
                        }
                    }
                    wasLoading = state.isLoading
                }
            }
        }
    }
}
