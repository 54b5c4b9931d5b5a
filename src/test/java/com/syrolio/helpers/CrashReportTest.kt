/*
 * Checks that an error in opening a quick consult request is queued for Datadog as a RUM batch in
 * the app's cache directory. The backend's treatment request is cleared after the list shows a row
 * and before the row is tapped, so loading its details fails.
 */
package com.syrolio.helpers

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.syrolio.R
import com.syrolio.features.quickconsult.QuickConsultDriver
import com.syrolio.support.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** Whether one of the batches that Datadog keeps on the device for upload holds [text]. */
    private fun queuedByDatadog(text: String): Boolean =
        context.cacheDir.walk().filter { it.isFile && it.path.contains("datadog") }
            .any { it.readBytes().toString(Charsets.ISO_8859_1).contains(text) }

    @Test
    fun a_quick_consult_request_withdrawn_before_it_is_opened_is_reported_to_datadog() {
        AppDriver().use { d ->
            context.getSharedPreferences("quickConsultPreferences", Context.MODE_PRIVATE).edit().putBoolean("introShown", true).commit()
            val q = QuickConsultDriver(d)
            q.open()
            d.await("the request listed") { (q.qc.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.quick_consult_requests_recycler_view)?.childCount ?: 0) > 0 }
            // Locks the backend state because its server threads read it while the app runs.
            // single() fails unless exactly one treatment request entry exists.
            synchronized(d.backend.state) { d.backend.state.treatmentRequests.values.single().clear() }
            q.tapRow(R.id.quick_consult_requests_recycler_view, 0)

            val message = "QuickConsultPrescriptionDetailsViewModel: treatment request error"
            d.await("the error in a RUM batch") { queuedByDatadog(message) }
            assertTrue("the error is in a RUM batch: " + context.cacheDir.walk().filter { it.isFile }.map { it.path }.toList(),
                queuedByDatadog(message))
        }
    }
}
