package com.syrolio.helpers

/**
 * Reports exceptions that the app caught and handled.
 */
interface CrashReportService {
    fun reportAndLogCaughtException(tag: String, throwable: Throwable)
    fun reportCaughtException(throwable: Throwable)
}
