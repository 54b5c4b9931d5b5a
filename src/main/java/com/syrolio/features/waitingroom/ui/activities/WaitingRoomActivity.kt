/*
 * Shows an appointment waiting room as a Compose screen inside a plain FrameLayout, backed by
 * WaitingRoomViewModel. onCreate first seeds the view model from the launching intent, then starts
 * collecting its side effects, then sets the content. UI clicks go in as WaitingRoomEvent values,
 * and the view model answers with WaitingRoomSideEffect values that this activity turns into
 * finishing, navigation, a test-device fragment or an error toast. The view model's appointmentId
 * is handed to leaveAppointment on every stop, and onAppointmentStarted feeds a started
 * appointment back in to enable joining.
 */
package com.syrolio.features.waitingroom.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.util.Pair
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.syrolio.R
import com.syrolio.base.BaseActivity
import com.syrolio.compose.Theme
import com.syrolio.features.waitingroom.ui.compose.WaitingRoomScreen
import com.syrolio.features.waitingroom.ui.model.WaitingRoomEvent
import com.syrolio.features.waitingroom.ui.model.WaitingRoomSideEffect
import com.syrolio.features.waitingroom.ui.model.WaitingRoomViewModel
import com.syrolio.fragments.menu.TestDeviceFragment
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.NavigationManager
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.Doctor
import javax.inject.Inject
import kotlinx.coroutines.launch

class WaitingRoomActivity : BaseActivity() {

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    /**
     * Created on first use, which happens in onCreate after super.onCreate, so
     * viewModelProviderHelper must already be injected by then.
     */
    private val viewModel: WaitingRoomViewModel by lazy {
        viewModelProviderHelper.get(this, viewModelFactory, WaitingRoomViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initializeAppointmentData()

        observeSideEffects()


        setContentView(FrameLayout(this).apply {
            addView(ComposeView(context).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        // Recomposes the screen whenever the view model publishes a new state.
                        val uiState by viewModel.uiState.collectAsState()
                        Theme.DcaTheme("axa") {
                            WaitingRoomScreen(
                                state = uiState,
                                onBackClick = { viewModel.onEvent(WaitingRoomEvent.BackClick) },
                                onJoinAppointmentClick = { viewModel.onEvent(WaitingRoomEvent.JoinAppointmentClick) },
                                onTestDeviceClick = { viewModel.onEvent(WaitingRoomEvent.TestDeviceClick) }
                            )
                        }
                    }
            })
        })
    }

    /**
     * A full appointment in "appt" takes precedence over an id in "apptId"; with neither extra the
     * activity shows a generic error and finishes.
     */
    private fun initializeAppointmentData() {
        // Initialize the viewmodel with appointment data when the activity launches.
        getSerializableFromIntentOrBundle(intent.extras, intent, "appt", DcaAppointment::class.java)
            ?.let { appointment ->
                viewModel.onEvent(WaitingRoomEvent.InitializeWithAppointment.WithAppointment(appointment))
            } ?: if(intent.hasExtra("apptId")) {
                // An "apptId" extra that is present but not a string yields null here, so no
                // initialization event is sent.
                intent.getStringExtra("apptId")?.let { apptId ->
                    viewModel.onEvent(WaitingRoomEvent.InitializeWithAppointment.WithId(apptId))
                }
            } else {
                Toast.makeText(this, getString(R.string.general_server_error_message), Toast.LENGTH_LONG).show()
                finish()
            }

    }


    private fun observeSideEffects() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and relaunched on the
            // next start, so side effects are only acted on while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sideEffect.collect { sideEffect ->
                    when(sideEffect) {
                        is WaitingRoomSideEffect.NavigateBack -> finish()
                        is WaitingRoomSideEffect.NavigateToAppointment -> {
                            // A null appointment only shows the error toast and keeps the waiting
                            // room open, unlike ShowError, which also finishes.
                            sideEffect.appointment?.let {
                                NavigationManager.openConsultationActivity(this@WaitingRoomActivity, it)
                            } ?: Toast.makeText(this@WaitingRoomActivity, getString(R.string.general_server_error_message), Toast.LENGTH_LONG).show()
                        }
                        is WaitingRoomSideEffect.NavigateToTestDevice -> openTestDeviceFragment()
                        is WaitingRoomSideEffect.ShowError -> {
                            Toast.makeText(this@WaitingRoomActivity, getString(R.string.general_server_error_message), Toast.LENGTH_LONG).show()
                            finish()
                        }
                    }
                }
            }
        }
    }

    private fun openTestDeviceFragment(){
        supportFragmentManager.beginTransaction().apply {
            // android.R.id.content is the container holding the FrameLayout, so the fragment
            // covers the waiting room; the back stack entry lets Back pop it and reveal the screen
            // again.
            replace(android.R.id.content, TestDeviceFragment())
            addToBackStack(null)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            commit()
        }
    }

    override fun onStop() {
        // Runs on every stop, not only when finishing, so going to the background or opening
        // another activity also passes the current appointmentId to leaveAppointment.
        leaveAppointment(viewModel.appointmentId)
        super.onStop()
    }

    override fun onAppointmentStarted(result: Pair<DcaAppointment, Doctor>){
        // Only the appointment half of the pair is forwarded; the Doctor is not used here.
        viewModel.onEvent(WaitingRoomEvent.EnableJoinButton(result.first))
    }
}
