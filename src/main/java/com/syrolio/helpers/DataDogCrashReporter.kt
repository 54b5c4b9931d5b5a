/*
 * Implements CrashReportService by sending caught throwables to the Datadog RUM monitor as
 * source-type errors with no extra attributes.
 */
package com.syrolio.helpers

import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource
import javax.inject.Inject

class DataDogCrashReporter @Inject constructor() : CrashReportService {

  override fun reportAndLogCaughtException(tag: String, throwable: Throwable) {
    GlobalRumMonitor.get().addError(tag, RumErrorSource.SOURCE, throwable, emptyMap())
  }

  override fun reportCaughtException(throwable: Throwable) {
    // When there is no caller tag, the error is recorded under the fixed message "LOG".
    GlobalRumMonitor.get().addError("LOG", RumErrorSource.SOURCE, throwable, emptyMap() )
  }
}
