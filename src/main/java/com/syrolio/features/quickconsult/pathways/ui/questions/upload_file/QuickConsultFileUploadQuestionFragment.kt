/*
 * Shows a quick-consult question that asks the patient to pick image files, and hands back the
 * picked URIs as its answer. An upload tap goes to the view model, which emits either a
 * disclaimer-popup event or a file-chooser event. Checking the popup's toggle enables its confirm
 * button, and confirming leads to a chooser intent that the fragment launches for a result.
 * Returned URIs are added to the injected adapter. The adapter's list is the one source for
 * verification, for the answer payload and for the item count sent with each upload tap.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.upload_file

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.PopupWindow

import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.syrolio.ActivityLifecycleListener
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.customcontrols.ClearBorderRightButton
import com.syrolio.customcontrols.UploadFileView
import com.syrolio.databinding.FragmentQuickConsultFileUploadQuestionBinding
import com.syrolio.databinding.FragmentUploadsDisclaimerBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.fragments.common.InformationFragment
import com.syrolio.util.EventObserverKt
import com.syrolio.util.getSerializableFromIntentOrBundle

import javax.inject.Inject

class QuickConsultFileUploadQuestionFragment : BaseFragment(R.layout.fragment_quick_consult_file_upload_question),
    Verifiable,
    AnswerProvider {

    companion object {
        private const val DEFAULT_POP_UP_POSITION = 0
        /**
         * Request code used when launching the chooser intent and matched again in
         * onActivityResult.
         */
        const val MY_RESULT_CODE_FILE_CHOOSER = 2000
    }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel by lazy { factory.create(QuickConsultFileUploadQuestionViewModel::class.java) }
    private val binding by viewBinding(FragmentQuickConsultFileUploadQuestionBinding::bind)
    /**
     * Inflated once and reused for every showing of the popup, so the toggle keeps its checked
     * state between showings unless cancel resets it.
     */
    private val uploadDisclaimerLayout by lazy { FragmentUploadsDisclaimerBinding.inflate(layoutInflater) }

    /**
     * Full-screen popup wrapping the disclaimer layout; setUpPopup makes it focusable and wires
     * its controls.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val popupWindow by lazy {
        PopupWindow(
            uploadDisclaimerLayout.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    @Inject
    lateinit var adapter: SelectedImagesAdapter

    /**
     * Re-read from the arguments or the activity intent on every access; the !! throws if neither
     * holds a question under this key.
     */
    private val question: Question
        get() = getSerializableFromIntentOrBundle(
            requireArguments(),
            requireActivity().intent,
            "pathwayQuestion",
            Question::class.java
        )!!

    /**
     * Only a successful chooser result that carries data is handled. A multi-select result arrives
     * in clipData and a single pick arrives in data.data, so choosing three images adds three URIs
     * and then verifies once. The popup is dismissed in case it is still on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == MY_RESULT_CODE_FILE_CHOOSER && resultCode == Activity.RESULT_OK && data != null) {
            popupWindow.dismiss()

            val clipData = data.clipData
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    adapter.addItem(clipData.getItemAt(i).uri)
                }
            } else {
                adapter.addItem(data.data)
            }
            // A null mandatory flag counts as optional; verify also posts a new state for the
            // upload view.
            viewModel.verify(question.mandatory == true, adapter.data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The icon is visible and clickable only when the question has patient information, which is
     * passed to InformationFragment on tap.
     */
    private fun setupInformationIcon(question: Question) {
        val patientInfo = question.patientInformation
        binding.infoImageView.apply {
            if (patientInfo != null) {
                setOnClickListener { onInformationIconClicked(patientInfo, it) }
            }
            isVisible = patientInfo != null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-verifying after each removal keeps the upload view state in step with the adapter's
        // list.
        with(binding) {
            // Setup items adapter
            adapter.onItemRemoved = {
                viewModel.verify(question.mandatory == true, adapter.data)
            }
            // The recycler and the button live inside the custom upload view, so they are looked
            // up there; the !! fails at once if that layout lacks either id.
            uploadView.findViewById<RecyclerView>(R.id.selected_images_recycler_view)!!.adapter = adapter
            quickConsultContentTextView.setTextAsHTMLWithLinksEnabled(question.text)
            uploadView.findViewById<ClearBorderRightButton>(R.id.upload_file_button)!!.apply {
                setupBtnText(context.getString(R.string.upload_button_text))
                setOnClickListener(::onUploadButtonClicked)
            }

            // Observers are bound to the view lifecycle. The file-chooser event only triggers
            // building the intent, and the intent event is what actually starts the activity.
            viewModel.showDisclaimer.observe(viewLifecycleOwner, EventObserverKt<Unit> { showPopup() })
            viewModel.showFileChooser.observe(viewLifecycleOwner, EventObserverKt<Unit> { showFileChooser() })
            viewModel.fileChooserIntent.observe(viewLifecycleOwner, EventObserverKt<Intent> {
                startActivityForResult(it, MY_RESULT_CODE_FILE_CHOOSER)
            })
            viewModel.fileUploadViewState.observe(viewLifecycleOwner, EventObserverKt<UploadFileView.State> {
                uploadView.state = it
            })
            // The popup is wired here but only shown when the view model emits showDisclaimer.
            setUpPopup()
            setupInformationIcon(question)
        }
    }

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    private fun onUploadButtonClicked(view: View) {
        viewModel.onUploadImageButtonClicked(adapter.data.size)
    }

    private fun onInformationIconClicked(query: String, view: View) {
        InformationFragment.show(query, childFragmentManager)
    }

    /**
     * Logout is disabled before the app is left for the chooser, and then the view model is asked
     * to emit the chooser intent.
     */
    private fun showFileChooser() {
        ActivityLifecycleListener.disableLogout()
        viewModel.setupFileChooserIntent()
    }

    private fun showPopup() {
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, DEFAULT_POP_UP_POSITION, DEFAULT_POP_UP_POSITION)
    }

    /**
     * The confirm button starts disabled and only the toggle enables it, so the disclaimer cannot
     * be confirmed without checking it.
     */
    private fun setUpPopup() {
        with(uploadDisclaimerLayout) {
            popupWindow.isFocusable = true
            confirmButton.disable()
            header.setNegativeButtonListener(::onPopupCancelClicked)
            toggleView.setOnCheckedChangeListener(::onDisclaimerToggled)
            confirmButton.setOnClickListener(::onDisclaimerConfirmClicked)
        }
    }

    private fun onDisclaimerConfirmClicked(view: View) {
        viewModel.confirmDisclaimer()
    }

    private fun onDisclaimerToggled(compoundButton: CompoundButton, isChecked: Boolean) {
        with(uploadDisclaimerLayout.confirmButton) { if (isChecked) enable() else disable() }
    }

    /**
     * Unchecking the toggle fires onDisclaimerToggled, which disables confirm again for the next
     * showing.
     */
    private fun onPopupCancelClicked(view: View) {
        popupWindow.dismiss()
        uploadDisclaimerLayout.toggleView.isChecked = false
    }

    /**
     * The answer is built from whatever URIs the adapter holds at call time, which may be an empty
     * list.
     */
    override fun provide(): AnswerProvider.Data = AnswerProvider.Data.FileUpload(question.id, adapter.data)

    /**
     * Verifying here also posts a new upload-view state, so calling it refreshes the UI as a side
     * effect.
     */
    override fun verify(): VerifiedQuestion = VerifiedQuestion(question, viewModel.verify(question.mandatory == true, adapter.data))
}
