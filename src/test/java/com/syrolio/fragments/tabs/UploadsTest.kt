/*
 * Drives the uploads tab of the main screen against the test backend through AppDriver. One test
 * reads the seeded patient's uploads, opens the first one's details, and then opens its file
 * through a view intent. The other walks the upload form's checks, hands a picked file back as the
 * chooser's result, and checks that the backend stored it. It then checks that the list shows the
 * new file once the form's result reaches Main. Each test runs inside AppDriver.use, so its
 * activities and backend are closed when it ends.
 */
package com.syrolio.fragments.tabs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.activities.upload.UploadActivity
import com.syrolio.activities.upload.UploadDetailsActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UploadsTest {

    /**
     * Signs in the seeded patient, launches to MainActivity and taps the uploads tab. It then
     * idles the main looper 40 rounds instead of the default 20, giving the tab's first load time
     * to post back.
     */
    private fun open(d: AppDriver): MainActivity = d.mainOnTab(R.id.nav_uploads, 40)

    @Test
    fun uploads_tab_lists_the_files_and_a_file_opens_from_its_details() {
        AppDriver().use { d ->
            val upload = d.backend.state.accounts[State.PATIENT_EMAIL]!!.uploads[0]
            val main = open(d)
            val list = main.findViewById<ListView>(R.id.uploads_list_view)
            // Waits first because the list fills from a background request; the assertion after it
            // then prints the listed texts if it fails.
            d.await("the files listed") { d.texts(list).contains("Blood test results") }
            assertTrue(d.backend.requests().contains("GET /api/patient/uploads"))
            assertTrue(d.texts(list).toString(), d.texts(list).contains("Blood test results"))
            d.screenshot(main, File("target/screenshots/uploads.png"))

            // Tapping the first row starts UploadDetailsActivity, which follow starts and returns.
            list.getChildAt(0).performClick()
            val details = d.follow(main)
            assertEquals(UploadDetailsActivity::class.java, details.javaClass)
            assertTrue(d.texts(details).contains("Blood test results"))
            d.screenshot(details, File("target/screenshots/upload_details.png"))
            details.findViewById<View>(R.id.open_file_button).performClick()
            var view: Intent? = null
            // Polling nextStartedActivity also removes the started intent from the queue, so the
            // loop keeps the first one seen.
            d.await("the file opened") { view = shadowOf(details).nextStartedActivity; view != null }
            assertTrue(d.backend.requests().contains("GET /api/patient/uploads/${upload["id"]}"))
            assertEquals(Intent.ACTION_VIEW, view!!.action)
            assertEquals("application/pdf", view!!.type)
            assertEquals("content", view!!.data!!.scheme)
            // The content URI's last path segment names the downloaded file inside the cache's
            // uploads folder. Reading it as ISO-8859-1 maps each byte to one char, so the PDF
            // header matches whatever bytes follow.
            val file = File(File(details.cacheDir, "uploads"), view!!.data!!.lastPathSegment!!)
            assertTrue(file.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
        }
    }

    @Test
    fun a_chosen_file_with_a_title_is_uploaded_and_listed_and_a_missing_title_is_asked_for() {
        AppDriver().use { d ->
            val account = d.backend.state.accounts[State.PATIENT_EMAIL]!!
            val main = open(d)
            main.findViewById<View>(R.id.floating_button).performClick()
            // The floating button starts UploadActivity for a result. The driver starts that
            // intent itself, and the request is kept so a result can be handed back to Main at the
            // end.
            val request = shadowOf(main).nextStartedActivityForResult
            val upload = d.start(request.intent) as UploadActivity

            // With no title and no file the title error shows. Once a title is set, the next tap
            // shows the file error in the same view, so these checks depend on that order.
            upload.findViewById<View>(R.id.upload_button).performClick()
            val error = upload.findViewById<TextView>(R.id.error_text_view)
            assertEquals(upload.getString(R.string.upload_title_required), error.text.toString())
            upload.findViewById<EditText>(R.id.upload_title_edit_text).setText("Knee X-ray report")
            upload.findViewById<View>(R.id.upload_button).performClick()
            assertEquals(upload.getString(R.string.upload_file_required), error.text.toString())

            upload.findViewById<View>(R.id.choose_file_button).performClick()
            val chooser = shadowOf(upload).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
            // The picked file is written to the cache first, so its file URI points at real bytes
            // that the upload must send.
            val picked = File(upload.cacheDir, "picked/knee-report.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 knee") }
            // Delivers the chooser's result as a user pick would; the form then lists the chosen
            // file's name.
            shadowOf(upload).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            assertTrue(d.texts(upload).contains("knee-report.pdf"))
            d.screenshot(upload, File("target/screenshots/upload.png"))
            // Choosing a file sends nothing yet; the POST starts only at the next upload tap.
            assertFalse(d.backend.requests().contains("POST /api/patient/uploads"))

            upload.findViewById<View>(R.id.upload_button).performClick()
            d.await("the upload closing") { upload.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(upload).resultCode)
            // The new entry is expected at the head of the account's uploads. The stored bytes are
            // looked up by that entry's id.
            val stored = account.uploads[0]
            assertEquals("Knee X-ray report", stored["fileTitle"])
            assertEquals("Document", stored["fileType"])
            assertEquals("%PDF-1.4 knee", String(d.backend.state.uploadContents[stored["id"]]!!))

            // Robolectric does not pass the form's result back to Main by itself, so it is
            // delivered here; the list is then expected to reload.
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
            val list = main.findViewById<ListView>(R.id.uploads_list_view)
            d.await("the new file listed") { d.texts(list).contains("Knee X-ray report") }
            assertTrue(d.texts(list).contains("Knee X-ray report"))
        }
    }
}
