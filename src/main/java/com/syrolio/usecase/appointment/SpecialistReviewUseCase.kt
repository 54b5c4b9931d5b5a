/*
 * Wraps specialist-review calls in RxJava Singles that deliver their results on the UI scheduler.
 * The two download methods write the PDF response body into one fixed file in the app's private
 * files directory. A later download therefore overwrites an earlier one. clear forwards to the
 * download manager's onActivityDestroy.
 */
package com.syrolio.usecase.appointment

import android.content.Context
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.managers.AppointmentsManagerContract
import com.syrolio.managers.DownloadPdfManager
import com.syrolio.models.appointment.SpecialistReviewModel
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import okhttp3.ResponseBody

class SpecialistReviewUseCase @Inject constructor(
        private val appointmentsManager: AppointmentsManagerContract,
        private val downloadPdfManager: DownloadPdfManager,
        private val schedulerProvider: SchedulerProvider,
        private val appContext: Context) {

    fun clear() {
        downloadPdfManager.onActivityDestroy()
    }

    fun fetchSpecialistReview(appointmentId: String): Single<SpecialistReviewModel> {
        // Subscribers get the result on the UI scheduler, because the last observeOn in the chain
        // decides where downstream work runs.
        return appointmentsManager.fetchSpecialistReview(appointmentId)
                .observeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
    }

    fun downloadPdfFromUrl(url: String): Single<File?> {
        return downloadPdfManager.downloadSpecialistReviewPdfUrl(url)
                .map { body: ResponseBody -> mapToFile(body) }
                .observeOn(schedulerProvider.ui())
    }

    fun downloadPdf(appointmentId: String): Single<File> {
        return downloadPdfManager.downloadSpecialistReviewPdf(appointmentId)
                .map { body: ResponseBody -> mapToFile(body) }
                .observeOn(schedulerProvider.ui())
    }

    /**
     * Copies the whole body stream into filesDir/SpecialistReview.pdf and replaces any earlier
     * contents. The nested use blocks close both streams even if the copy throws, and the error
     * then fails the Single.
     */
    private fun mapToFile(body: ResponseBody): File {
        val futureStudioIconFile = File(appContext.filesDir, "SpecialistReview.pdf")
        val outputStream = FileOutputStream(futureStudioIconFile)
        val inputStream = body.byteStream()
        inputStream.use {
            outputStream.use { inputStream.copyTo(outputStream) }
        }
        return futureStudioIconFile
    }

}
