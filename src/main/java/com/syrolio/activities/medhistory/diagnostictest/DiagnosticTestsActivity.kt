/*
 * Hosts the diagnostic tests screens. onCreate builds a DiagnosticTestsViewModel from the injected
 * factory, subscribes to its LiveData, fills it from intent extras and then adds a
 * DiagnosticTestsFragment. From then on the view model drives the activity through the values it
 * emits. A PDF URL starts the specialist review download flow, an image link opens externally, a
 * result status switches the loader and on success adds an Hl7Fragment, and an error signal builds
 * a dialog with a contact link. The last PDF URL is kept so a granted permission result can repeat
 * the download.
 */
package com.syrolio.activities.medhistory.diagnostictest

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseActivity
import com.syrolio.dialogs.DcaWhiteAlertDialog
import com.syrolio.extension.empty
import com.syrolio.fragments.diagnostictests.DiagnosticTestsFragment
import com.syrolio.fragments.diagnostictests.Hl7Fragment
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.managers.DownloadPdfManager
import com.syrolio.managers.FileManager
import com.syrolio.managers.NavigationManager
import com.syrolio.models.Hl7DataUiBinding
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup
import com.syrolio.presentation.result.Result
import com.syrolio.presentation.result.Status
import com.syrolio.usecase.appointment.SpecialistReviewUseCase
import com.syrolio.util.UIUtils
import com.syrolio.viewmodels.DiagnosticTestsViewModel
import com.syrolio.webservice.entities.DcaConsultationType
import com.syrolio.webservice.retrofit.ResultWrapper
import java.io.File
import javax.inject.Inject

class DiagnosticTestsActivity : BaseActivity() {

    @Inject
    lateinit var downloadPdfManager: DownloadPdfManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var specialistReviewUseCase: SpecialistReviewUseCase

    @Inject
    lateinit var textViewHelperFacade: TextViewHelperFacade

    private lateinit var viewModel: DiagnosticTestsViewModel
    /**
     * Holds the last URL requested for download and starts empty. onRequestPermissionsResult reads
     * it later, so it must be set before the permission flow returns.
     */
    private var pdfUrl: String = String.empty()

    /**
     * Shows the loader and downloads through the use case, then opens the file with FileManager on
     * success. The subscription is added to disposables.
     */
    private fun downloadSpecialistReviewPdf(url: String) {
        val activity = this@DiagnosticTestsActivity
        loaderManager.showLoader(activity)
        disposables.add(specialistReviewUseCase.downloadPdfFromUrl(url)
            .subscribeWith(object : ResultWrapper<File>(activity) {
                override fun onResult(result: File) {
                    FileManager.openPdfFile(activity, result)
                }
            }))
    }

    /**
     * The URL is stored before getAndSavePdf runs, so a later permission grant can retry with it.
     * The callback passed in downloads the same URL. The trailing value is the request code that
     * onRequestPermissionsResult matches.
     */
    private fun onSpecialistReviewDownloadClicked(url: String) {
        pdfUrl = url
        downloadPdfManager.getAndSavePdf(
            this@DiagnosticTestsActivity,
            { this@DiagnosticTestsActivity.downloadSpecialistReviewPdf(url) },
            String.empty(),
            DcaConsultationType.APPOINTMENT,
            107
        )
    }

    private fun onViewImageClicked(url: String) {
        NavigationManager.openUrlLinkExternally(this@DiagnosticTestsActivity, url)
    }

    /**
     * LOADING shows the loader. SUCCESS and ERROR both dismiss it, then either add the HL7
     * fragment or show the server error. Any other status is ignored.
     */
    private fun processData(result: Result<Hl7DataUiBinding>) {
        when (result.status) {
            Status.LOADING -> loaderManager.showLoader(this@DiagnosticTestsActivity)
            Status.SUCCESS -> {
                loaderManager.dismissLoader()
                startHl7Fragment()
            }
            Status.ERROR -> {
                loaderManager.dismissLoader()
                showGeneralServerError()
            }
            else -> {}
        }
    }

    /**
     * The from-medical-history flag defaults to false when the extra is absent. The cast takes the
     * test groups extra as a List of DiagnosticTestTypeGroup.
     */
    private fun setViewModelData() {
        viewModel.diagnosticTestTypeGroups = intent.getSerializableExtra("com.syrolio.intent.extra.DIAGNOSTIC_TESTS") as List<DiagnosticTestTypeGroup>
        viewModel.fromMedicalHistory = intent.getBooleanExtra("com.syrolio.intent.extra.DIAGNOSTIC_TESTS_FROM_MED_HISTORY", false)
    }

    /**
     * The activity is the lifecycle owner here, so these callbacks run only while it is active and
     * are removed when it is destroyed.
     */
    private fun setupObservers() {
        viewModel.pdfUrl.observe(this) { onSpecialistReviewDownloadClicked(it) }
        viewModel.imageLinkResult.observe(this) { onViewImageClicked(it) }
        viewModel.result.observe(this) { processData(it) }
        viewModel.showImageLinkErrorDialog.observe(this) { showImageErrorDialog() }
        // true shows the loader, and false dismisses it through dismissLoader.
        viewModel.loadingState.observe(this) {
            if (it!!) {
                loaderManager.showLoader(this@DiagnosticTestsActivity)
            } else {
                dismissLoader()
            }
        }
    }

    fun openContactUs() {
        NavigationManager.openUrlLinkExternally(this, "https://healthcare.example/contact-us/")
    }

    /**
     * Passes the not-found message and the team text to createClickableLinkSpan, with a handler
     * that opens the contact page. It then passes the team text again to createColorSpan with
     * colorPrimary.
     */
    private fun showImageErrorDialog() {
        val part1 = resources
            .getString(R.string.med_history_diagnostic_tests_scan_not_found_message)
        val part3 = resources
            .getString(R.string.appt_det_past_e_prescriptions_patient_experience_team)

        val spannableMessage = textViewHelperFacade.createClickableLinkSpan(
            part1,
            part2 = part3,
            onClick = { openContactUs() }
        )
        DcaWhiteAlertDialog(
            this,
            resources.getString(R.string.med_history_diagnostic_tests_scan_not_found),
            null
        ).apply {
            setMessageText(
                textViewHelperFacade.createColorSpan(
                    R.color.colorPrimary,
                    spannableMessage,
                    part3
                )
            )
            setTitleColor(R.color.colorTitle)
        }
    }

    /**
     * Passes true, unlike the initial DiagnosticTestsFragment add in onCreate, which passes false.
     */
    private fun startHl7Fragment() {
        NavigationManager.addFragmentToDiagnosticTestsActivity(
            this@DiagnosticTestsActivity,
            Hl7Fragment(),
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.diagnostic_tests_activity)
        // The observers are attached before setViewModelData fills the view model, and the list
        // fragment is added after both.
        viewModel = ViewModelProvider(this, viewModelFactory)[DiagnosticTestsViewModel::class.java]
        setupObservers()
        setViewModelData()
        NavigationManager.addFragmentToDiagnosticTestsActivity(this, DiagnosticTestsFragment(), false)
        UIUtils.setTransparentStatusBar(this)
        UIUtils.setStatusBarColour(this, R.color.colorStatusBarPrimary)
    }

    /**
     * Acts only when the first result is a grant and the code matches the one given to
     * getAndSavePdf. It then retries the download with the stored pdfUrl. Empty grantResults, as
     * after an interrupted request, do nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 107) {
                downloadSpecialistReviewPdf(pdfUrl)
            }
        }
    }
}
