/*
 * Holds the upload question's flow state and turns the fragment's calls into one-shot events. An
 * upload tap below the item limit emits a disclaimer event until the disclaimer has been
 * confirmed, and a file-chooser event after that. The fragment answers the chooser event by
 * calling setupFileChooserIntent, which emits the intent to launch. Verification is delegated to
 * VerifyFileUpload, whose state callback is forwarded as an upload-view state event. Every value
 * is set with postValue.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.upload_file

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.LiveData

import com.syrolio.base.BaseViewModel
import com.syrolio.customcontrols.UploadFileView
import com.syrolio.features.quickconsult.pathways.ui.questions.upload_file.usecase.VerifyFileUpload
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.google.common.net.MediaType

import javax.inject.Inject

class QuickConsultFileUploadQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val verifyFileUpload: VerifyFileUpload
) : BaseViewModel() {

    /**
     * Null means not yet confirmed; it is only ever set to true, so after one confirmation each
     * later tap skips the disclaimer.
     */
    private val _isDisclaimerConfirmed = factory.create<Boolean?>()
    val isDisclaimerConfirmed: LiveData<Boolean?> = _isDisclaimerConfirmed

    private val _showDisclaimer = factory.create<Event<Unit>>()
    val showDisclaimer: LiveData<Event<Unit>> = _showDisclaimer

    private val _showFileChooser = factory.create<Event<Unit>>()
    val showFileChooser: LiveData<Event<Unit>> = _showFileChooser

    private val _fileChooserIntent = factory.create<Event<Intent>>()
    val fileChooserIntent: LiveData<Event<Intent>> = _fileChooserIntent

    private val _fileUploadViewState = factory.create<Event<UploadFileView.State>>()
    val fileUploadViewState: LiveData<Event<UploadFileView.State>> = _fileUploadViewState

    private fun showFileChooser() {
        _showFileChooser.postValue(Event(Unit))
    }

    /**
     * Taps at the limit are ignored: with 4 items selected the flow continues, and with 5 nothing
     * is emitted.
     */
    fun onUploadImageButtonClicked(numberOfItemsSelected: Int) {
        if (numberOfItemsSelected < FILE_CHOOSER_MAX_NUMBER_OF_ITEMS) {
            if (isDisclaimerConfirmed.value == null) {
                _showDisclaimer.postValue(Event(Unit))
            } else {
                showFileChooser()
            }
        }
    }

    fun confirmDisclaimer() {
        _isDisclaimerConfirmed.postValue(true)
        showFileChooser()
    }

    /**
     * The broad type plus EXTRA_MIME_TYPES narrows the picker to PNG and JPEG. The chooser wraps
     * the request under a fixed title.
     */
    fun setupFileChooserIntent() {
        val getIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // Filter to only show results that can be "opened", such as a
            // file (as opposed to a list of contacts or timezones)
            val mimetypes = listOf(
                MediaType.PNG.toString(),
                MediaType.JPEG.toString(),
            )
            type = MediaType.ANY_TYPE.toString()
            putExtra(Intent.EXTRA_MIME_TYPES, mimetypes.toTypedArray())
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        val chooserIntent = Intent.createChooser(getIntent, FILE_CHOOSER_TITLE)
        _fileChooserIntent.postValue(Event(chooserIntent))
    }

    /**
     * Returns the use case's result and forwards each state it reports to the upload view as an
     * event.
     */
    fun verify(isMandatory: Boolean, items: List<Uri>): Boolean {
        return verifyFileUpload.execute(isMandatory, items) {
            _fileUploadViewState.postValue(Event(it))
        }
    }

    companion object {
        private const val FILE_CHOOSER_MAX_NUMBER_OF_ITEMS = 5
        private const val FILE_CHOOSER_TITLE = "Choose a file"
    }
}
