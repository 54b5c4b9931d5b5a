package com.syrolio.support

import com.syrolio.stub.backend.StubBackend
import com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts the backend stand-in and sets its address before Robolectric creates each test's
 * application, so that what the app reads once at start (Datadog's endpoints) is the stand-in and
 * nothing leaves the machine. [AppDriver] takes this stand-in. Registered in META-INF/services.
 */
class BackendBeforeApp : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() {
        next?.stop()
        next = StubBackend().also { it.start(0) }
        System.setProperty(BackendHostInterceptor.PROPERTY, next!!.url())
    }

    companion object {
        private var next: StubBackend? = null

        /** The stand-in started before this test's application; a new one if it is taken already. */
        fun take(): StubBackend = next?.also { next = null } ?: StubBackend().also { it.start(0) }
    }
}
