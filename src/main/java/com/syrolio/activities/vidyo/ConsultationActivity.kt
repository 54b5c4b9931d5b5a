/*
 * Runs a video consultation screen. It inflates a data-bound layout, passes the appointment from
 * the launching intent to ConsultationViewModel, and turns the view model's LiveData into UI
 * actions such as finishing, a loader, error toasts and a retry dialog. Permissions are checked on
 * every start; if any is missing, the permission manager asks for them and the answer comes back
 * through onRequestPermissionsResult or onActivityResult, which either proceed or end the
 * consultation. Back-press confirmation, the doctor leaving, a move to phone, silent logout and
 * destruction all lead to viewModel.endConsultation().
 */
package com.syrolio.activities.vidyo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.core.util.Pair
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.analytics.iterate.model.IterateEvent
import com.syrolio.base.BaseActivity
import com.syrolio.databinding.ActivityConsultationBinding
import com.syrolio.dialogs.ConsultationEndAppointmentDialog
import com.syrolio.dialogs.SingleButtonDialog
import com.syrolio.managers.NavigationManager
import com.syrolio.managers.PermissionManager
import com.syrolio.managers.ToastManager
import com.syrolio.util.EventObserverKt
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.syrolio.viewmodels.vidyo.ConsultationViewModel
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaSignalRContent
import com.syrolio.webservice.entities.Doctor
import javax.inject.Inject

class ConsultationActivity : BaseActivity() {

    companion object {

        const val OPEN_DEBOUNCE_DELAY_MILLIS = 3000

        const val OPENING_DELAY_MILLIS = 1000
    }

    @Inject
    lateinit var iterateManager: IterateManager

    @Inject
    lateinit var permissionManager: PermissionManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityConsultationBinding

    private lateinit var viewModel: ConsultationViewModel
    /**
     * Keeps only the most recently shown retry dialog, so dismissTryAgainDialog can close that
     * one.
     */
    private var singleButtonDialog: SingleButtonDialog? = null

    override fun logoutUserSilently() {
        super.logoutUserSilently()
        viewModel.endConsultation()
    }

    override fun onAppointmentMovedToPhone() {
        super.onAppointmentMovedToPhone()
        viewModel.endConsultation()
    }

    /**
     * Returns Unit without calling super, so the base class does not handle this event on this
     * screen; the same holds for onAppointmentStarted.
     */
    override fun onAppointmentMovedDue(result: Pair<DcaAppointment, Doctor>?) = Unit

    override fun onAppointmentStarted(result: Pair<DcaAppointment, Doctor>?) = Unit

    override fun onDoctorLeftRoom(result: DcaSignalRContent) {
        super.onDoctorLeftRoom(result)
        viewModel.endConsultation()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only request code 106 is handled; results for any other code are ignored.
        when (requestCode) {
            106 -> {
                connectToRoomOrCloseActivity()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == NavigationManager.REQUEST_APP_SETTINGS) {
            connectToRoomOrCloseActivity()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including a return from the background, so a granted permission set
        // resumes the view model each time.
        if (permissionManager.hasAllMandatoryPermissions()) {
            viewModel.onPermissionsGranted()
        } else {
            permissionManager.checkAndAskForPermissionsIfNeeded()
        }
    }

    override fun onStop() {
        // The view model is notified before the framework stops the activity.
        viewModel.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        // Ending here means that destroying the screen ends the consultation, whichever path led
        // to it.
        viewModel.endConsultation()
        permissionManager.cleanup()

        super.onDestroy()
    }

    /**
     * Logout stays disabled while this screen is open.
     */
    override fun shouldDisableLogout(): Boolean = true

    override fun onBackPressed() {
        // Back never finishes the activity directly; it only opens the confirmation dialog.
        showEndCallConfirmationDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, which happens later in
        // setupView.
        setWindowFeatures()

        super.onCreate(savedInstanceState)

        // setupView must run before init and observeViewModel, because both read the lateinit
        // viewModel and binding.
        setupView()
        init()

        observeViewModel()
    }

    private fun connectToRoomOrCloseActivity() {
        // Re-checks after the permission dialog or the settings screen; if permissions are still
        // missing, the consultation ends instead of connecting.
        val hasMandatoryPermissions = permissionManager.hasAllMandatoryPermissions()
        if (hasMandatoryPermissions) {
            viewModel.onPermissionsGranted()
        } else {
            viewModel.endConsultation()
        }
    }

    private fun getAppointmentFromBundle() = intent?.extras.getSerializableFromIntentOrBundle(intent, "appt", DcaAppointment::class.java)

    private fun init() {
        // With no "appt" extra, initialize is skipped.
        getAppointmentFromBundle()?.let {
            viewModel.initialize(it)
        }

        registerIterateEventReceiver()
    }

    private fun observeViewModel() {
        binding.mainFrame.register {
            viewModel.onBackgroundClicked()
        }

        // Finishing the activity is driven only by this view model event.
        viewModel.finishActivity.observe(this, EventObserverKt { finish() })
        viewModel.endCallClicked.observe(this, EventObserverKt { showEndCallConfirmationDialog() })
        viewModel.loadingState.observe(this, { showLoader(it) })
        viewModel.errorConnecting.observe(this, EventObserverKt {
            // Skips the toast when the activity is already closing.
            if (!isFinishing) {
                ToastManager.showErrorDcaToast(this, binding.parentLayout, getString(it), false)
            }
        })
        viewModel.showTryAgainDialog.observe(this, EventObserverKt {
            // The dialog's single button triggers a reconnect attempt; making it non-cancelable
            // means that button is the only way to close it from the user side.
            singleButtonDialog = SingleButtonDialog(it.titleTextResId, it.messageTextResId) {
                viewModel.attemptReconnect()
            }.apply {
                isCancelable = false
                show(supportFragmentManager, "SingleButtonDialog")
            }
        })
        viewModel.dismissTryAgainDialog.observe(this, EventObserverKt {
            singleButtonDialog?.dismiss()
        })
        // The emitted stream object draws itself into the given frame: preview here, main video
        // below.
        viewModel.showPreviewVideoStream.observe(this, { it.showStreamOn(binding.previewFrame) })
        viewModel.showMainVideoStream.observe(this, { it.showStreamOn(binding.mainFrame) })
    }

    private fun registerIterateEventReceiver() {
        disposables.add(eventBus.listen(IterateEvent::class.java).subscribe { (identifier) ->
            iterateManager.sendEventToIterate(identifier, supportFragmentManager)
        })
    }

    private fun setWindowFeatures() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The mask equals the flags, so both fullscreen and no-limits layout are switched on.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Keeps the display awake for the length of the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun setupView() {
        // Calling the factory directly bypasses ViewModelProvider, so the instance is not kept in
        // the activity's ViewModelStore across configuration changes.
        viewModel = viewModelFactory.create(ConsultationViewModel::class.java)
        binding = ActivityConsultationBinding.inflate(layoutInflater)
        binding.viewmodel = viewModel
        // Lets LiveData bound in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this

        this.setContentView(binding.root)
    }

    private fun showEndCallConfirmationDialog() {
        ConsultationEndAppointmentDialog(this) {
            viewModel.endConsultation()
        }.show()
    }

    private fun showLoader(isLoading: Boolean) {
        val visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.also {
            it.lightLargeImgView.visibility = visibility
            it.connectingTextView.visibility = visibility
        }

        // The animation restarts each time loading becomes true and is cleared when it becomes
        // false.
        if (isLoading) {
            val animation = AnimationUtils.loadAnimation(this, R.anim.loader_light_large_anim)
            binding.lightLargeImgView.startAnimation(animation)
        } else {
            binding.lightLargeImgView.clearAnimation()
        }
    }
}
