/*
 * Renders one diagnostic test type group as a title, an optional radiology disclaimer and one row
 * per subgroup, each row showing the subgroup's joined test names and one button per document.
 * bind sets the title, toggles the disclaimer and rebuilds every row; populateButtons picks a
 * label and button layout from each document's type, and populateButton inflates that button and
 * wires its click. Every click passes the subgroup's joined names and the clicked document to
 * buttonListener, which the owner assigns.
 */
package com.syrolio.activities.medhistory.diagnostictest.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.syrolio.R
import com.syrolio.customcontrols.RegularTextView
import com.syrolio.customcontrols.TitleTextButton
import com.syrolio.customcontrols.TitleTextView
import com.syrolio.models.diagnostictests.DiagnosticTestDocument
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup
import com.syrolio.models.diagnostictests.DiagnosticTestTypeSubgroup
import com.syrolio.util.enums.DiagnosticTestDocumentType

class DiagnosticTestTypeGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Default does nothing. Click lambdas read this property at click time, so reassigning it also
     * affects buttons that were already built.
     */
    var buttonListener: (String, DiagnosticTestDocument) -> Unit = { _, _ -> }

    private val inflater = LayoutInflater.from(context)

    private val title: TitleTextView
    private val diagnosticTestContainer: LinearLayout

    /**
     * Inflates into this view itself, so the lookups below must run after it to find the title and
     * container children.
     */
    init {
        inflater.inflate(R.layout.item_diagnostic_test_type_group, this)
        title = findViewById(R.id.tv_test_type_title)
        diagnosticTestContainer = findViewById(R.id.diagnostic_test_container)
    }

    fun bind(item: DiagnosticTestTypeGroup) {
        val testTypeName = item.testTypeName
        title.text = testTypeName

        showRadiologyDisclaimerIfNeeded(testTypeName, item.diagnosticTestTypeSubgroups)

        populateDiagnosticTestTypeSubgroups(item.diagnosticTestTypeSubgroups)
    }

    private fun showRadiologyDisclaimerIfNeeded(testTypeName: String, items: List<DiagnosticTestTypeSubgroup>) {
        // The substring test is case-sensitive, so "Radiology" would not match. Both branches set
        // visibility so that a reused view never keeps the previous group's state.
        if (testTypeName.contains("radiology") && hasScanImage(items)) {
            findViewById<LinearLayout>(R.id.radiology_disclaimer).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.radiology_disclaimer).visibility = View.GONE
        }
    }

    private fun populateDiagnosticTestTypeSubgroups(items: List<DiagnosticTestTypeSubgroup>) {
        // The adapter recycles this view, so rows from the previous bind must be removed first or
        // they would accumulate.
        diagnosticTestContainer.removeAllViews()
        for (diagnosticTestGroupDetails in items) {
            // Not attached here; the row is added after its text and buttons are filled in.
            val subGroup = inflater.inflate(R.layout.item_diagnostic_test_type_subgroup, diagnosticTestContainer, false) as LinearLayout
            val testNames = subGroup.findViewById<RegularTextView>(R.id.test_names)
            val buttonContainer = subGroup.findViewById<LinearLayout>(R.id.button_container)

            // joinToString uses ", " by default, so names ["CT", "MRI"] become "CT, MRI".
            testNames.text = diagnosticTestGroupDetails.names.joinToString()
            populateButtons(diagnosticTestGroupDetails, buttonContainer)

            diagnosticTestContainer.addView(subGroup)
        }
    }

    private fun populateButtons(diagnosticTestGroupDetails: DiagnosticTestTypeSubgroup, buttonContainer: LinearLayout) {
        val buttonMap = diagnosticTestGroupDetails.documents
        for (document in buttonMap) {
            val name = diagnosticTestGroupDetails.names.joinToString()
            // PDF and HL7 share the send button layout and differ only in label; IMAGE uses the
            // scan button layout.
            when (document.type) {
                DiagnosticTestDocumentType.PDF -> populateButton(name, document, buttonContainer, R.string.med_history_diagnostic_tests_view_results_pdf, R.layout.button_send)
                DiagnosticTestDocumentType.HL7 -> populateButton(name, document, buttonContainer, R.string.med_history_diagnostic_tests_view_results, R.layout.button_send)
                DiagnosticTestDocumentType.IMAGE -> populateButton(name, document, buttonContainer, R.string.med_history_diagnostic_tests_view_results_image, R.layout.button_view_image_scan)
                else -> return
            }
        }
    }

    private fun populateButton(diagnosticTestGroupName: String, document: DiagnosticTestDocument, buttonContainer: LinearLayout, @StringRes buttonText: Int, @LayoutRes buttonType: Int) {
        // The cast requires each button layout's root to be a TitleTextButton.
        val sendButton = inflater.inflate(buttonType, buttonContainer, false) as TitleTextButton
        sendButton.text = resources.getText(buttonText)
        sendButton.setOnClickListener {
            buttonListener.invoke(diagnosticTestGroupName, document)
        }
        buttonContainer.addView(sendButton)
    }

    /**
     * Stops at the first subgroup holding an IMAGE document; an empty list gives false.
     */
    private fun hasScanImage(items: List<DiagnosticTestTypeSubgroup>): Boolean {
        for (diagnosticTestTypeSubgroup in items) {
            val hasScanImage = diagnosticTestTypeSubgroup.documents.any { it.type == DiagnosticTestDocumentType.IMAGE }
            if (hasScanImage) {
                return true
            }
        }
        return false
    }
}
