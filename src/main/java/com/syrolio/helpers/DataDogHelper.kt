/*
 * Static entry point, callable from Java, that records a caught throwable with the given tag as a
 * Datadog RUM source-type error.
 */
package com.syrolio.helpers

import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource
import kotlin.jvm.JvmStatic

object DataDogHelper {

  @JvmStatic
  fun reportAndLogCaughtException(tag: String, throwable: Throwable) {
    GlobalRumMonitor.get().addError(tag, RumErrorSource.SOURCE, throwable, emptyMap())
  }

}
