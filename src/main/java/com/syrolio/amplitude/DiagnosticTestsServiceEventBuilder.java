/*
 * Chainable contract for test-result events. Narrowing eventName lets openedTestResults follow it,
 * and both return this interface.
 */
package com.syrolio.amplitude;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;
import com.syrolio.util.enums.DiagnosticTestDocumentType;

public interface DiagnosticTestsServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    DiagnosticTestsServiceEventBuilder eventName(String eventName);

    DiagnosticTestsServiceEventBuilder openedTestResults(DiagnosticTestDocumentType documentType, String testTypeName);
}
