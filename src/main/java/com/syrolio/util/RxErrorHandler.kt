package com.syrolio.util

import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumErrorSource
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import java.net.SocketException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RxErrorHandler @Inject constructor() {

    /**
     * Hands the error to the current thread's uncaught exception handler, as if it had been thrown
     * there.
     */
    private fun handleExceptionOnCurrentThread(e: Throwable) {
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, e)
    }

    // RxJava, when an exception occurs, has exceptions that get thrown that are not delivered
    // This will setup a consumer from RxJava to handle these undelivered errors
    fun setDefaultUndeliveredErrorHandler() {
        // This replaces any error handler already set on RxJavaPlugins, since only one is kept.
        RxJavaPlugins.setErrorHandler { e: Throwable ->
            if (e is UndeliverableException) {
                e.cause
                // Undeliverable errors with any other cause fall through this when and are
                // dropped.
                when (e.cause) {
                    is IOException, is SocketException, is InterruptedException -> {
                        // ignored
                    }
                    is NullPointerException, is IllegalArgumentException, is IllegalStateException -> {
                        // passed on to the current thread's uncaught exception handler
                        handleExceptionOnCurrentThread(e.cause!!)
                    }
                }
            } else {
                // Errors that are not UndeliverableException go to Datadog RUM, using their cause
                // when present, and are never rethrown.
                GlobalRumMonitor.get().addError(
                    "RxErrorHandler",
                    RumErrorSource.SOURCE,
                    e.cause ?: e,
                    emptyMap()
                )
            }
        }
    }

    companion object {
        /** Runs an error callback handed over as a plain function. */
        @JvmStatic fun invokeErrorHandler(value: Any?, action: (Any?) -> Unit) = action(value)
    }
}
