/*
 * Runs the triage questionnaire step of appointment booking. It builds one child fragment per
 * question, shows or hides those fragments as its own view model directs, checks them when
 * Continue is pressed, and passes the answers to the booking view model. The fragment-scoped view
 * model owns the questions, their verification and the answers. The activity-scoped view model
 * holds the selected category, concern and patient, plus the guard rail and continue events. Each
 * question fragment is tagged with its question id, and that tag is how visibility, verification,
 * answer collection and scrolling find it again. For the MEDICHECKS partner category, a free-text
 * summary is shown and must be filled in before the answers are collected.
 */
package com.syrolio.features.booking.triagequestionnaire

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.databinding.BindingAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentTriageQuestionnaireBinding
import com.syrolio.extension.getYesNoValue
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.data.BookAppointmentAnalyticsService
import com.syrolio.features.booking.guardrail.EmergencyGuardRailDialog
import com.syrolio.features.booking.guardrail.UploadFileGuardRailDialog
import com.syrolio.features.booking.triagequestionnaire.questions.TriageQuestionFragment
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiable
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.NavigationManager
import com.syrolio.util.EventObserverKt
import com.syrolio.webservice.entities.AppointmentPartnerCategory
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class TriageQuestionnaireFragment :
    BaseFragment(R.layout.fragment_triage_questionnaire) {
    /**
     * Test hook: when set, the activity-result launcher registers against this registry instead of
     * the activity's.
     */
    @VisibleForTesting
    internal var activityResultRegistry: ActivityResultRegistry? = null

    /**
     * Read in onAttach, so a test must assign activityResultRegistry before the fragment attaches
     * for the override to apply.
     */
    private val registry: ActivityResultRegistry
        get() = activityResultRegistry ?: requireActivity().activityResultRegistry

    @Inject
    lateinit var analyticsManager: BookAppointmentAnalyticsManager

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var textViewHelper: TextViewHelperFacade

    /**
     * Scoped to this fragment and created lazily on first access, which comes after injection has
     * filled in the helper and factory.
     */
    private val viewModel: TriageQuestionnaireViewModel by lazy {
        viewModelProviderHelper.get(
            this,
            viewModelFactory,
            TriageQuestionnaireViewModel::class.java
        )
    }

    /**
     * Scoped to the host activity, so its state is shared beyond this screen; the cast requires
     * the fragment to be attached.
     */
    private val sharedViewModel: BookAppointmentViewModel by lazy {
        viewModelProviderHelper.get(
            activity as ViewModelStoreOwner,
            viewModelFactory,
            BookAppointmentViewModel::class.java
        )
    }

    /**
     * Assigned in onAttach, because the Activity Result API requires registration before the
     * fragment is created.
     */
    private lateinit var chooseFollowUpAppointmentActivityForResult: ActivityResultLauncher<Intent>

    /**
     * Remembers the last continue event object by identity. If LiveData delivers that same object
     * again to a new view observer, completion analytics are not sent twice. It is a fragment
     * field, so it outlives view recreation.
     */
    private var handledContinueEvent: Any? = null

    private val binding by viewBinding(FragmentTriageQuestionnaireBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        chooseFollowUpAppointmentActivityForResult =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                registry
            ) { result ->
                onChooseFollowUpAppointmentActivityResult(result)
            }
    }

    /**
     * Acts only on RESULT_OK with extras present. Bundle.getInt returns 0 when the key is absent,
     * so a result without followUpAppointmentIndex selects index 0.
     */
    private fun onChooseFollowUpAppointmentActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data?.extras
            if (data != null) {
                val index = data.getInt("followUpAppointmentIndex")
                viewModel.setFollowUpIndex(index)
            }
        }
    }

    /**
     * Hands the questionnaire view model to BaseFragment as its base view model.
     */
    override fun setupViewModel() {
        this.baseViewModel = viewModel
    }

    /**
     * Setting a non-null error on TextInputLayout also turns error display on; the summary text
     * watcher turns it off again at the next edit.
     */
    @BindingAdapter("app:errorText")
    fun displayErrorMessage(view: TextInputLayout, errorMessage: String) {
        view.error = errorMessage
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // MEDICHECKS users get the summary field and the reason label in place of the
        // what-do-you-need link and the emergency info box.
        if (sharedViewModel.bookAppointmentData.user?.appointmentPartnerCategory == AppointmentPartnerCategory.MEDICHECKS) {
            binding.apply {
                summaryTextView.text =
                    getString(R.string.triage_questionnaire_medichecks_summary_text)
                summaryInputLayout.visibility = View.VISIBLE
                summaryInput.visibility = View.VISIBLE
                summaryTextView.visibility = View.VISIBLE

                summaryInput.addTextChangedListener(object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Disable the error once editing starts
                        summaryInputLayout.isErrorEnabled = false
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })

                reasonForAppointmentTextView.visibility = View.VISIBLE
                whatDoYouNeedContentTextView.visibility = View.GONE
                emergencyInfoBox.visibility = View.GONE
            }
        }

        // Same action as the emergency info link and the companion's openWhatWeDoNotTreat: log
        // that guidance was shown, then open the screen.
        binding.whatDoYouNeedContentTextView.setOnClickListener {
            analyticsManager.displayEmergenciesGuidance()
            NavigationManager.openWhatWeDoNotTreatActivity(requireContext())
        }

        binding.continueButton.setOnClickListener { setupContinueButton() }

        val selectedHealthCategory = sharedViewModel.selectedHealthCategory.value
        val selectedConcernName = sharedViewModel.selectedHealthConcernName.value
        val patient = sharedViewModel.selectedPatient
        // Questions are built only when category, concern name and patient are all present.
        // Otherwise onInit is skipped and neither fragment observer is registered, so no question
        // fragments are added.
        if (selectedHealthCategory != null &&
            selectedConcernName != null &&
            patient != null
        ) {
            viewModel.onInit(selectedHealthCategory, selectedConcernName, patient)
            setupQuestionFragmentsObserver()
            setupFragmentVisibilityObserver()
        }
        // Runs once per answers event. The summary text is stored first, then the answers, and
        // then the response's second value drives the shared continue handling.
        viewModel.getSelectedAnswers().observe(viewLifecycleOwner, EventObserverKt { response ->
            sharedViewModel.apply {
                setSymptomsAndDoNotShareNotesWithGp(binding.summaryInput.text.toString())
                setTriageQuestionAnswers(response)
                onContinueButtonPressed(response.second)
            }
        })

        val patientData =
            sharedViewModel.bookAppointmentData.patientData
        patientData?.let {
            viewModel.setPatient(it)
        }

        // Forwards each dmn file version to the shared view model through postValue, which applies
        // the value on the main thread asynchronously.
        viewModel.getDmnFileVersion().observe(viewLifecycleOwner) {
            sharedViewModel.dmnFileVersion.postValue(it)
        }

        // Passing true moves on to the next screen after the file upload guard rail; going back
        // leaves the questions open for a file to be added.
        sharedViewModel.fileUploadGuardRailEvent.observe(viewLifecycleOwner, EventObserverKt {
            // Completion analytics are sent only on continue, with the upload guard rail flag set;
            // going back sends nothing.
            UploadFileGuardRailDialog(
                onContinueClicked = {
                    sendTriageCompletedAnalytics(uploadFileGuardRailShown = true)
                    sharedViewModel.navigateToNextScreen(true)
                },
                onBackClicked = {}
            ).show(childFragmentManager, FILE_UPLOAD_DIALOG)
        })

        // The dialog's action logs analytics and finishes the whole activity. Completion analytics
        // go out as soon as the dialog is shown, with the emergency flag set.
        sharedViewModel.emergencyGuardRailEvent.observe(viewLifecycleOwner, EventObserverKt {
            val emergencyGuardRailDialog = EmergencyGuardRailDialog {
                analyticsManager.emergencyAppointmentGuardRail()
                requireActivity().finish() // Closes the Activity
            }
            emergencyGuardRailDialog.show(childFragmentManager, EMERGENCY_DIALOG)

            sendTriageCompletedAnalytics(
                emergencyAppointmentGuardRailShown = true,
                uploadFileGuardRailShown = false
            )
        })

        // This uses a plain observer with peekContent, which reads the event without consuming it.
        // Completion analytics are sent only when the content is false, once per event.
        sharedViewModel.continueButtonEvent.observe(viewLifecycleOwner) {
            // Skips an event object that was already handled, such as the last value redelivered
            // when a recreated view starts observing.
            if (it === handledContinueEvent) return@observe
            handledContinueEvent = it
            if (!it.peekContent()) {
                sendTriageCompletedAnalytics(
                    emergencyAppointmentGuardRailShown = false,
                    uploadFileGuardRailShown = false
                )
            }
        }

        // Makes the linked part of the emergency text clickable, with the same action as the
        // what-do-you-need link.
        textViewHelper.setLinkTextAndSpanOnTextView(
            binding.emergencyInfoBox,
            getString(R.string.emergency_info_text),
            getString(R.string.emergency_info_linked_text)
        ) {
            analyticsManager.displayEmergenciesGuidance()
            NavigationManager.openWhatWeDoNotTreatActivity(requireContext())
        }
    }

    /**
     * Finds the question's fragment by its tag and scrolls to the top of its view. If no fragment
     * or view is found, the target is 0, the top of the scroll view.
     */
    private fun scrollToQuestion(fragmentViewId: String) {
        binding.scrollView.smoothScrollTo(
            0,
            childFragmentManager.findFragmentByTag(
                fragmentViewId
            )?.view?.top ?: 0
        )
    }

    /**
     * Scrolls to the reason label rather than to the input, so the label stays visible above the
     * field and its error.
     */
    private fun scrollToSummaryInput() {
        binding.scrollView.smoothScrollTo(
            0,
            binding.reasonForAppointmentTextView.top
        )
    }

    /**
     * Does nothing unless both category and concern name are set. Example: with 2 files queued,
     * isDocumentUploaded gets the getYesNoValue form of true and the count is 2. An empty summary
     * gives summaryEntered "false" and a length of 0.
     */
    private fun sendTriageCompletedAnalytics(
        emergencyAppointmentGuardRailShown: Boolean = false,
        uploadFileGuardRailShown: Boolean = false
    ) {
        val category = sharedViewModel.selectedHealthCategory.value
        val condition = sharedViewModel.selectedHealthConcernName.value
        if (category != null && condition != null) {
            val completedTriageAnalyticsProperties = BookAppointmentAnalyticsService.CompletedTriageAnalyticsProperties(
                isDocumentUploaded = (viewModel.getFilesForUploadCount() > 0).getYesNoValue(),
                numberOfDocumentUploaded = viewModel.getFilesForUploadCount(),
                emergencyAppointmentGuardRailShown = emergencyAppointmentGuardRailShown.getYesNoValue(),
                numberOfDocsGuardRailShown = uploadFileGuardRailShown.getYesNoValue(),
                category = category,
                referralType = condition,
                summaryEntered = (!binding.summaryInput.text.isNullOrEmpty()).toString(),
                lengthSummaryCharacters = binding.summaryInput.text?.length ?: 0

            )
            analyticsManager.completedTriage(completedTriageAnalyticsProperties)

            // Also carry the triage details into the appointment confirmation properties
            sharedViewModel.appointmentConfirmationProperties =
                sharedViewModel.appointmentConfirmationProperties.copy(
                    isDocumentUploaded = (viewModel.getFilesForUploadCount() > 0).getYesNoValue(),
                    numberOfDocsUploaded = viewModel.getFilesForUploadCount(),
                    numberOfDocsGuardRailShown = uploadFileGuardRailShown.getYesNoValue(),
                    category = category,
                    referralType = condition,
                    summaryEntered = (!binding.summaryInput.text.isNullOrEmpty()).toString(),
                    lengthSummaryCharacters = binding.summaryInput.text?.length ?: 0
                )

        }
    }


    /**
     * Verification works in two stages. The view model checks each question through its fragment,
     * cast to TriageVerifiable, then calls back with the id of a question to scroll to, or null
     * when there is none.
     */
    private fun setupContinueButton() {
        viewModel.onContinueButtonPressed(
            getTriageVerifiable = { tag -> childFragmentManager.findFragmentByTag(tag) as? TriageVerifiable },
            { scrollToQuestionId ->
                if (scrollToQuestionId != null) scrollToQuestion(scrollToQuestionId)

                // The summary check runs whether or not the questions passed. When both fail, the
                // later scroll to the summary replaces the scroll to the question.
                val summaryText = binding.summaryInput.text
                if (summaryText.isNullOrEmpty() &&
                    sharedViewModel.bookAppointmentData.user?.appointmentPartnerCategory == AppointmentPartnerCategory.MEDICHECKS
                ) {
                    displayErrorMessage(
                        binding.summaryInputLayout,
                        getString(R.string.book_appointment_summary_validation_message)
                    )
                    scrollToSummaryInput()
                    return@onContinueButtonPressed
                }

                // Answers are collected only when no question needs attention and the summary
                // check has passed. Each answer comes from the fragment tagged with that question
                // id, cast to TriageAnswerProvider.
                if (scrollToQuestionId == null) {
                    viewModel.onQuestionsVerified(
                        healthConcernName = sharedViewModel.selectedHealthConcernName.value,
                        healthCategoryName = sharedViewModel.selectedHealthCategory.value,
                        patient = sharedViewModel.selectedPatient,
                        dcaReferenceNumber = sharedViewModel.selectedPatient?.dcaReferenceNumber
                    ) { fragmentViewId ->
                        childFragmentManager.findFragmentByTag(
                            fragmentViewId
                        ) as? TriageAnswerProvider
                    }
                }
            })
    }

    /**
     * Applies all show and hide changes in one transaction. It is committed with commitNow, so the
     * change completes before the observer returns.
     */
    private fun setupFragmentVisibilityObserver() {
        viewModel.getFragmentVisibilityLiveData().observe(
            viewLifecycleOwner,
            EventObserverKt { fragmentUiBindings ->
                val fragmentTransaction = childFragmentManager.beginTransaction()

                fragmentUiBindings.forEach { fragmentUiBinding ->
                    // Look up the question's fragment by its question id
                    val fragment =
                        childFragmentManager.findFragmentByTag(fragmentUiBinding.question.questionId)

                    // Ids with no matching fragment are skipped. The parent view model is set
                    // again on each event, so fragments restored after recreation also receive the
                    // current instance.
                    if (fragment != null) {
                        (fragment as? TriageQuestionFragment)?.parentViewModel = viewModel

                        if (fragmentUiBinding.visible) {
                            fragmentTransaction.show(fragment)
                        } else {
                            fragmentTransaction.hide(fragment)
                        }
                    }
                }
                fragmentTransaction.commitNow()
            })
    }

    private fun setupQuestionFragmentsObserver() {
        // Adds fragments only when the child manager holds none, so fragments the system restores
        // after recreation are not added a second time.
        viewModel.getFragmentLiveData().observe(viewLifecycleOwner, EventObserverKt { fragments ->
            if (childFragmentManager.fragments.isEmpty()) {
                val fragmentTransaction = childFragmentManager.beginTransaction()
                    .setReorderingAllowed(false)

                // Each fragment receives its question under the triageQuestion key and is tagged
                // with the question id, the tag that every later lookup in this class uses.
                fragments.forEach { fragmentViewBindings ->
                    fragmentTransaction.add(
                        R.id.fragment_questions_container_view,
                        fragmentViewBindings.fragmentClass,
                        bundleOf("triageQuestion" to fragmentViewBindings.question),
                        fragmentViewBindings.question.questionId
                    )
                }
                fragmentTransaction.commitNow()
            }
        })
    }

    companion object {
        /**
         * The emergency-info link: the same as its click action in onViewCreated.
         */
        @JvmStatic
        fun openWhatWeDoNotTreat(fragment: TriageQuestionnaireFragment) {
            fragment.analyticsManager.displayEmergenciesGuidance()
            NavigationManager.openWhatWeDoNotTreatActivity(fragment.requireContext())
        }

        /**
         * Tags for the guard rail dialogs shown through the child fragment manager.
         */
        private const val EMERGENCY_DIALOG = "EmergencyDialog"
        private const val FILE_UPLOAD_DIALOG = "FileUploadDialog"
    }
}
