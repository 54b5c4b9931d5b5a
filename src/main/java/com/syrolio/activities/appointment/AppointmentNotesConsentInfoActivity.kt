/*
 * Shows consent information inside a WebView, taking the text from an AppointmentNotesConsent
 * passed in the launching intent, and adds a cancel button that closes the screen. onCreate reads
 * the serializable extra and hands the object to setupViews, which wires the button first and then
 * loads the HTML.
 */
package com.syrolio.activities.appointment

import android.os.Bundle
import android.webkit.WebView
import com.syrolio.R
import com.syrolio.base.BaseActivity
import com.syrolio.customcontrols.TitleTextButton
import com.syrolio.webservice.entities.AppointmentNotesConsent

open class AppointmentNotesConsentInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_notes_consent_info)
        val bundle = intent.extras
        // With no extras, setupViews is skipped, so the web view loads nothing.
        if (bundle != null) {
            // The cast throws if the key is missing or holds another type.
            val appointmentNotesConsent =
                bundle.getSerializable("appointmentNotesConsent") as AppointmentNotesConsent
            setupViews(appointmentNotesConsent)
        }
    }

    fun setupViews(appointmentNotesConsent: AppointmentNotesConsent) {
        setupCancelButton()
        setUpWebView(appointmentNotesConsent)
    }

    private fun setupCancelButton() {
        findViewById<TitleTextButton>(R.id.cancelButton).setOnClickListener {
            finish()
        }
    }

    private fun setUpWebView(appointmentNotesConsent: AppointmentNotesConsent) {
        val ecScanWebView = findViewById<WebView>(R.id.notes_consent_info_web_view)
        // The base URL is the app's asset folder, so relative references in the HTML resolve
        // against bundled assets. The data is loaded as UTF-8 HTML with no history URL.
        ecScanWebView.loadDataWithBaseURL(
            "file:///android_asset/",
            getConsentTextWithSpecialty(appointmentNotesConsent.informationOverlayText),
            "text/html",
            "utf-8",
            null
        )
    }

    /**
     * The consent text is the format argument of the string resource, and the formatted result is
     * the HTML that the web view loads.
     */
    private fun getConsentTextWithSpecialty(consentText: String): String =
        getString(R.string.appt_det_past_referral_consent_text_html, consentText)
}
