/*
 * Builds test-result events. eventName defers to the base class, and openedTestResults adds two
 * properties and returns the same builder.
 */
package com.syrolio.amplitude

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import com.syrolio.util.enums.DiagnosticTestDocumentType
import javax.inject.Inject

class DiagnosticTestsEventBuilder @Inject constructor() : AmplitudeEventBuilder(), DiagnosticTestsServiceEventBuilder {

    override fun eventName(eventName: String): DiagnosticTestsServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    override fun openedTestResults(documentType: DiagnosticTestDocumentType, testTypeName: String?): DiagnosticTestsServiceEventBuilder {
        // The enum's type value is sent, not its name. A null testTypeName goes to addProperty as
        // is.
        trackingServiceEvent.addProperty("document_type", documentType.type)
        trackingServiceEvent.addProperty("test_type", testTypeName)
        return this
    }
}
