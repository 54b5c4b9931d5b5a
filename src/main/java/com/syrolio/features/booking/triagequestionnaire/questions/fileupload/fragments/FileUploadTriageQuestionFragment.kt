/*
 * Runs one file-upload step of a triage questionnaire. It reads its question from the fragment
 * arguments or the activity intent, lets the user pick files through a system chooser, and keeps
 * the chosen URIs in an injected adapter shown in a recycler view. An adapter data observer,
 * registered in setupView, reacts to changes in that adapter by showing or hiding the
 * attached-files layout and re-running the view model's check against the accepted formats. A
 * button click asks the view model for a chooser intent, and the fragment launches the chooser
 * when that intent comes back through an observed event. Error texts reach the fragment the same
 * way, while verify and provide hand the current check result and answer data to the
 * questionnaire.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.fileupload.fragments

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.auth.utils.setColorBasedOnCondition
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentFileUploadTriageQuestionBinding
import com.syrolio.extension.empty
import com.syrolio.extension.toFile
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.triagequestionnaire.TriageAnswerProvider
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageSubQuestion
import com.syrolio.features.booking.triagequestionnaire.questions.fileupload.FileUploadAdapter
import com.syrolio.features.booking.triagequestionnaire.questions.fileupload.FileUploadTriageQuestionViewModel
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiable
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiedQuestion
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.NavigationManager
import com.syrolio.managers.UserManager
import com.syrolio.util.EventObserverKt
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.syrolio.webservice.entities.AppointmentPartnerCategory
import javax.inject.Inject

/**
 * The adapter is the only store of picked files, so verify and provide both reflect whatever the
 * adapter holds at the moment they are called.
 */
class FileUploadTriageQuestionFragment :
    BaseFragment(R.layout.fragment_file_upload_triage_question), TriageVerifiable, TriageAnswerProvider {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var adapter: FileUploadAdapter

    @Inject
    lateinit var analyticsManager: BookAppointmentAnalyticsManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var textViewHelper: TextViewHelperFacade

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    /**
     * Assigned in checkRecyclerView, which setupView calls from onViewCreated, so onDestroyView
     * depends on that having run for the current view.
     */
    private lateinit var recyclerObserver: RecyclerView.AdapterDataObserver

    private val binding: FragmentFileUploadTriageQuestionBinding by viewBinding(FragmentFileUploadTriageQuestionBinding::bind)

    private val viewModel by lazy {
        // Created straight from the factory on first use and then kept by the lazy for the life of
        // this fragment instance.
        viewModelFactory.create<FileUploadTriageQuestionViewModel>(FileUploadTriageQuestionViewModel::class.java)
    }

    private val sharedViewModel by lazy {
        // Scoped to the host activity's store, so every screen of the booking flow shares it; the
        // cast on first access needs the fragment to be attached.
        viewModelProviderHelper.get<BookAppointmentViewModel>(
            activity as ViewModelStoreOwner, viewModelFactory, BookAppointmentViewModel::class.java
        )
    }

    /**
     * Registered as a property initialiser because the result launcher has to exist before the
     * fragment is started.
     */
    private val getResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result?.data?.also { data ->
                    if (data.clipData != null) {
                        // A multi-selection arrives in clipData and a single pick in data; for
                        // example, three picked files give count 3 and three addItem calls.
                        val count = data.clipData?.itemCount ?: 0
                        for (i in 0 until count) {
                            val uri = data.clipData?.getItemAt(i)?.uri
                            adapter.addItem(uri)
                        }
                    } else {
                        // The single URI goes to addItem unchanged, even if it is null.
                        adapter.addItem(data.data)
                    }
                    // With no declared file formats, nothing is checked after a pick.
                    question.answer.fileFormats?.also { fileFormats ->
                        viewModel.verify(question.required, adapter.data, fileFormats)
                    }
                }
            }
        }

    companion object {
        /**
         * The photo-instructions link in the question text: the same as its click action in
         * setupView.
         */
        @JvmStatic
        fun onPhotoInstructionsLinkClicked(fragment: FileUploadTriageQuestionFragment) {
            fragment.analyticsManager.displayAttachFileGuidance()
            NavigationManager.openPhotoInstructionsActivity(fragment.requireContext())
        }

        /**
         * These are the sentence-ending characters that addNewEmptyRowAfterFirstSentence searches
         * for.
         */
        private const val DOT = '.'
        private const val QUESTION_MARK = '?'
        private const val EXCLAMATION_MARK = '!'

        private const val BUTTON_TEXT = "Upload file"
        /**
         * Filled with the joined formats, so formats pdf and jpg give "Accepted file types: pdf,
         * jpg."
         */
        private const val ACCEPTED_TYPES = "Accepted file types: %s."

        /**
         * Only this exact text makes the warning view visible; any other error text just recolours
         * whichever label it matches.
         */
        private const val ADD_FILES_VALIDATION_MESSAGE =
            "Please upload a valid file"
    }

    @Suppress("SpellCheckingInspection")
    private val question: TriageQuestion
        get() =
            requireArguments().getSerializableFromIntentOrBundle(
                requireActivity().intent,
                "triageQuestion",
                TriageQuestion::class.java
            )!!


    override fun setupViewModel() {
        // Hands this view model to BaseFragment.
        baseViewModel = viewModel
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the chooser or the instructions screen, so
        // the shared view model keeps tracking this step as the visible one.
        sharedViewModel.updateCurrentFragmentName(FileUploadTriageQuestionFragment::class.java.simpleName)
    }

    // Unregisters the observer and detaches the adapter from the recycler view
    override fun onDestroyView() {
        // Unregistering first stops checkIfEmpty from reaching into binding views that are about
        // to go away.
        adapter.unregisterAdapterDataObserver(recyclerObserver)
        // Detaches the fragment-held adapter from the old recycler view.
        view?.findViewById<RecyclerView>(R.id.files_recycler_view)?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

    private fun setupView() {
        with(binding) {
            // setup details text about files upload
            filesRecyclerView.adapter = adapter
            filesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            // Users in this partner category get fixed text, no drawable and no click handling;
            // everyone else gets a tappable guidance link.
            if (userManager.user?.appointmentPartnerCategory == AppointmentPartnerCategory.MEDICHECKS) {
                questionText.text =
                    getString(R.string.triage_questionnaire_file_upload_text_for_medicheck_user)
                fileUploadContentTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )

            } else {
                textViewHelper.setLinkTextAndSpanOnTextView(
                    textView = questionText,
                    fullText = getString(R.string.triage_questionnaire_file_upload_text),
                    linkText = getString(R.string.triage_questionnaire_file_upload_text_bolded_part),
                    clickSpannable = {
                        analyticsManager.displayAttachFileGuidance()
                        NavigationManager.openPhotoInstructionsActivity(requireContext())
                    }
                )
                // Builds on the text the layout inflated, so the label is appended once for each
                // new view.
                fileUploadContentTextView.text = buildString {
                    append(fileUploadContentTextView.text)
                    append(" ")
                    append(getRequiredText(question.required))
                }
                fileUploadContentTextView.setOnClickListener {
                    analyticsManager.displayAttachFileGuidance()
                    NavigationManager.openPhotoInstructionsActivity(requireContext())
                }
            }

            // setup 'Upload file' button
            uploadFileButton.setupBtnText(BUTTON_TEXT)
            // The same template text is later compared with error texts in order to colour this
            // label.
            acceptedTypesTextView.text = String.format(
                ACCEPTED_TYPES,
                question.answer.fileFormats?.joinToString()
            )
            uploadFileButton.setOnClickListener {
                analyticsManager.clickedFileUpload()
                showFileChooser()
            }

            // setup file chooser intent
            viewModel.fileChooserIntent.observe(viewLifecycleOwner, EventObserverKt {
                // The chooser opens only when the view model emits an intent, which happens after
                // setupFileChooserIntent.
                getResult.launch(it)
            })

            // setup error text
            viewModel.errorMessage.observe(viewLifecycleOwner, EventObserverKt { errorText ->
                warningMessageTextView.text = errorText
                warningMessageTextView.isVisible =
                    errorText == ADD_FILES_VALIDATION_MESSAGE
                // A label turns red when its own text equals the error text, so the view model
                // signals which rule failed by sending that label's text; otherwise the label gets
                // its normal colour back.
                acceptedTypesTextView.setColorBasedOnCondition(
                    acceptedTypesTextView.text == errorText,
                    R.color.colorRed,
                    R.color.colorLightBlack
                )
                infoFileSizeText.setColorBasedOnCondition(
                    infoFileSizeText.text
                            ==
                            errorText,
                    R.color.colorRed,
                    R.color.triage_questionnaire_file_upload_sile_limit
                )
            })
        }

        // Registered only after binding is set up, because the observer's callbacks touch binding
        // views.
        checkRecyclerView()
    }

    private fun getRequiredText(isRequired: Boolean): String =
        getString(
            if (isRequired) {
                // Required questions show the recommended string; the others show the optional
                // string.
                R.string.triage_questionnaire_recommended
            } else {
                R.string.triage_questionnaire_optional
            }
        )

    @Suppress("RedundantSamConstructor")
    private fun checkRecyclerView() {
        // All three overridden callbacks go to checkIfEmpty, while moves and per-item changes are
        // left at the base behaviour.
        recyclerObserver =
            object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    checkIfEmpty()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    checkIfEmpty()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    checkIfEmpty()
                }
            }
        adapter.registerAdapterDataObserver(recyclerObserver)
    }

    // Shows the attached files layout when the adapter has files and re-verifies them
    private fun checkIfEmpty() {
        // For example, removing the last file makes itemCount 0 and hides the layout.
        binding.attachedFilesLayout.isVisible = adapter.itemCount != 0
        question.answer.fileFormats?.also { fileFormats ->
            viewModel.verify(question.required, adapter.data, fileFormats)
        }
    }

    private fun showFileChooser() {
        // Passes along how many files are already attached together with the accepted formats.
        viewModel.setupFileChooserIntent(question.answer.fileFormats, adapter.itemCount)
    }

    override fun verify(): TriageVerifiedQuestion {
        // A question with null or empty formats counts as verified without looking at the files;
        // otherwise the result is the view model's check of the required flag, the files and the
        // formats.
        return if (question.answer.fileFormats == null || question.answer.fileFormats!!.isEmpty()) TriageVerifiedQuestion(
            question,
            true
        ) else TriageVerifiedQuestion(
            question,
            viewModel
                .verify(question.required, adapter.data, question.answer.fileFormats!!)
        )
    }

    private fun addNewEmptyRowAfterFirstSentence(fullText: String): String {
        // Finds the first sentence end: "Add a photo. Use good light." gives index 11 and becomes
        // "Add a photo.\n\nUse good light."
        val string = fullText.indexOfAny(charArrayOf(DOT, QUESTION_MARK, EXCLAMATION_MARK))
        if (string != -1) {
            return fullText.substring(0, string + 1) + "\n\n" + fullText.substring(string + 1).trim()
        }
        // Text with no dot, question mark or exclamation mark comes back unchanged.
        return fullText
    }

    override fun provide(): TriageAnswerProvider.Data {
        val questionText = question.questionText
        val questionType = question.questionType.content
        // Only a TriageSubQuestion carries parent text; top-level questions send an empty string.
        val parentQuestion = (question as? TriageSubQuestion)?.parentQuestionText ?: String.empty()
        // Each URI is converted with the fragment's context, so this needs an attached fragment.
        val attachedFiles = adapter.data.map { it.toFile(requireContext()) }
        // Stays null when the question has no select answers.
        val selectAnswers = question.answer.selectAnswers?.map { it.answer }
        return TriageAnswerProvider.FileUpload(
            questionText = questionText,
            questionType = questionType,
            parentQuestionText = parentQuestion,
            files = attachedFiles,
            possibleAnswers = selectAnswers,
            required = question.required
        )
    }
}
