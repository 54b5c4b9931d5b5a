/*
 * Downloads appointment PDFs into the app's private files directory and reports the resulting File
 * to a RequestListener. Each download method builds a dedicated AsyncTask with a fixed file name,
 * wraps the caller's listener in a BaseListener<String> adapter that sends no-network errors to
 * the shared NetworkListener, and runs the task on the thread-pool executor. getAndSavePdf
 * remembers an appointment id and consultation type, then invokes a download callback, possibly
 * after a write-permission check; later download calls given a null id fall back to what it
 * stored. onActivityDestroy cancels the latest task of each kind, and the DownloadService methods
 * delegate to the injected service.
 */
package com.syrolio.managers;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.functional.Function0;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.asynctasks.DownloadAppointmentNotesPdfTask;
import com.syrolio.webservice.asynctasks.DownloadFitNotePdfTask;
import com.syrolio.webservice.asynctasks.DownloadGPReferralPdfTask;
import com.syrolio.webservice.asynctasks.DownloadPrescriptionPdfTask;
import com.syrolio.webservice.asynctasks.DownloadReferralApprovalRequestTask;
import com.syrolio.webservice.asynctasks.DownloadSpecialistReferralTask;
import com.syrolio.webservice.asynctasks.DownloadSpecialistReviewPdfTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaConsultationType;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.retrofit.services.DownloadService;

import io.reactivex.Single;

import java.io.File;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class DownloadPdfManager implements DownloadService, DcaAsyncTaskContract {
    public static String TAG = "DownloadPdfManager";

    public static final String E_PRESCRIPTION_FILE_NAME = "EPrescription.pdf";
    private static final String TEST_RESULTS_FILE_NAME = "TestResults.pdf";
    private static final String APPOINTMENT_NOTES_FILE_NAME = "AppointmentNotes.pdf";
    private static final String FIT_NOTE_FILE_NAME = "FitNote.pdf";
    private static final String GP_REFERRAL_FILE_NAME = "GPReferral.pdf";
    private static final String REFERRAL_APPROVAL_REQUEST_FILE_NAME = "ReferralApprovalRequest.pdf";
    private static final String SPECIALIST_REFERRAL_FILE_NAME = "SpecialistReferral.pdf";
    public static final String SPECIALIST_REVIEW_FILE_NAME = "SpecialistReview.pdf";
    public static final String QUICK_CONSULT_NOTE_NAME = "QuickConsultNote.pdf";

    /**
     * Delay in milliseconds, passed to Handler.postDelayed before the write-permission request is
     * shown.
     */
    private static final int HANDLE_PERMISSIONS_DELAY = 800;
    private final NetworkListener networkListener;
    private final File filesDirectory;
    private final DownloadService downloadService;

    /**
     * Each field holds only the most recently started task of its kind; starting another replaces
     * the reference, so onActivityDestroy can reach only the latest one.
     */
    private DownloadAppointmentNotesPdfTask appointmentNotesPdfTask;
    private DownloadPrescriptionPdfTask prescriptionPdfTask;
    private DownloadReferralApprovalRequestTask referralApprovalRequestTask;
    private DownloadSpecialistReviewPdfTask specialistReviewTask;
    private DownloadGPReferralPdfTask gpReferralPdfTask;
    private DownloadFitNotePdfTask fitNotePdfTask;
    private DownloadSpecialistReferralTask specialistReferralTask;
    /**
     * Set by getAndSavePdf and read as the fallback id by the download methods; stays null until
     * getAndSavePdf passes its directory check.
     */
    private String pdfApptId = null;
    private DcaConsultationType pdfConsultationType = null;

    /** If parameter apptId is null, the pdfApptId is used instead.
     * #getAndSavePdf remembers the apptId passed to it for the later download.
     */
    @Inject
    public DownloadPdfManager(NetworkListener networkListener, Context appContext,
                              DownloadService downloadService, SchedulerProvider schedulerProvider) {
        this.networkListener = networkListener;
        // Resolved once here; every download method writes under this directory, not under the
        // external downloads directory that getAndSavePdf checks.
        filesDirectory = appContext.getFilesDir();
        this.downloadService = downloadService;
    }

    /**
     * Public wrapper around showWritePermissionRequest; getAndSavePdf schedules it with
     * requestMessageId as the request code.
     */
    public static void requestWriteFilePermission(Context context, int requestCode) {
        showWritePermissionRequest(context, requestCode);
    }

    /**
     * Both dialog texts are loaded from string resources of the given context before FileManager
     * handles the request.
     */
    private static void showWritePermissionRequest(Context context, int requestCode) {
        FileManager.handleWriteFilePermission(context,
                context.getResources().getString(R.string.write_external_storage_permission_title),
                context.getResources().getString(R.string.write_external_storage_permission_message),
                requestCode);
    }

    public void downloadAppointmentNotesFile(String apptId, RequestListener<File> listener) {
        // The fixed name means each appointment-notes download reuses the same path, whatever the
        // appointment.
        File file = new File(filesDirectory, APPOINTMENT_NOTES_FILE_NAME);
        if (apptId == null)
            apptId = pdfApptId;

        // The adapter maps a non-null String response to the File; a null response produces no
        // callback to listener.
        appointmentNotesPdfTask = new DownloadAppointmentNotesPdfTask(
                apptId,
                file,
                new BaseListener<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        listener.onError(errorMessage);
                    }

                    @Override
                    public void onNoNetworkError() {
                        networkListener.onNoNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            listener.onResponse(file);
                        }
                    }
                }
        );
        appointmentNotesPdfTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Takes no fallback: the parameter shadows the pdfApptId field, so the id passed in is used as
     * is. It runs the specialist-review task but saves to TestResults.pdf and stores the task in
     * specialistReviewTask.
     */
    public void downloadDiagnosticTestFile(@NonNull String pdfApptId, RequestListener<File> listener) {
        File file = new File(filesDirectory, TEST_RESULTS_FILE_NAME);

        specialistReviewTask = new DownloadSpecialistReviewPdfTask(
               pdfApptId,
                file,
                new BaseListener<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        listener.onError(errorMessage);
                    }

                    @Override
                    public void onNoNetworkError() {
                        networkListener.onNoNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Unlike the notes download, a null response here is reported to the
                        // listener as an error naming the test results file.
                        if (response != null) {
                            listener.onResponse(file);
                        } else
                            listener.onError("Error downloading " + TEST_RESULTS_FILE_NAME + " file.");
                    }
                }
        );
        specialistReviewTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void downloadEPrescriptionFile(String apptId, DcaConsultationType consultationType, RequestListener<File> listener) {
        File file = new File(filesDirectory, E_PRESCRIPTION_FILE_NAME);
        // Both values fall back independently, so a caller may pass a fresh id with a null type
        // and get the remembered consultation type.
        if (apptId == null)
            apptId = pdfApptId;
        if (consultationType == null)
            consultationType = pdfConsultationType;

        prescriptionPdfTask = new DownloadPrescriptionPdfTask(
                apptId,
                consultationType,
                file,
                new BaseListener<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        listener.onError(errorMessage);
                    }

                    @Override
                    public void onNoNetworkError() {
                        networkListener.onNoNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        // A null response becomes the "Prescription PDF empty." error rather than
                        // being ignored.
                        if (response != null) {
                            listener.onResponse(file);
                        } else
                            listener.onError("Prescription PDF empty.");
                    }
                }
        );
        prescriptionPdfTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void downloadFitNoteFile(String apptId, RequestListener<File> listener) {
        File file = new File(filesDirectory, FIT_NOTE_FILE_NAME);
        // Same shape as downloadAppointmentNotesFile: a null id falls back to pdfApptId, and a
        // null response gets no callback.
        if (apptId == null)
            apptId = pdfApptId;

        fitNotePdfTask = new DownloadFitNotePdfTask(
                apptId,
                file,
                new BaseListener<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        listener.onError(errorMessage);
                    }

                    @Override
                    public void onNoNetworkError() {
                        networkListener.onNoNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            listener.onResponse(file);
                        }
                    }
                }
        );
        fitNotePdfTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void downloadGPReferralFile(String apptId, RequestListener<File> listener) {
        File file = new File(filesDirectory, GP_REFERRAL_FILE_NAME);
        // Same fallback and null-response handling as downloadFitNoteFile, writing to
        // GPReferral.pdf.
        if (apptId == null)
            apptId = pdfApptId;

        gpReferralPdfTask = new DownloadGPReferralPdfTask(
                apptId,
                file,
                new BaseListener<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        listener.onError(errorMessage);
                    }

                    @Override
                    public void onNoNetworkError() {
                        networkListener.onNoNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            listener.onResponse(file);
                        }
                    }
                }
        );
        gpReferralPdfTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public void downloadReferralApprovalRequestFile(String apptId, RequestListener<File> listener) {
        File file = new File(filesDirectory, REFERRAL_APPROVAL_REQUEST_FILE_NAME);
        // Uses Guard.isNullOrEmpty instead of a null check, so any id that guard rejects also
        // falls back to the stored appointment id.
        if (Guard.isNullOrEmpty(apptId))
            apptId = pdfApptId;

        referralApprovalRequestTask = new DownloadReferralApprovalRequestTask(
                apptId,
                file,
                new BaseListener<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        listener.onError(errorMessage);
                    }

                    @Override
                    public void onNoNetworkError() {
                        networkListener.onNoNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        // A null response is reported as an error naming the referral approval
                        // request file.
                        if (response != null) {
                            listener.onResponse(file);
                        } else
                            listener.onError("Error downloading '" + "Referral approval request" + "' file.");
                    }
                }
        );
        referralApprovalRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * requestMsgId is passed through to the task unchanged; the id fallback and null-response
     * handling match the fit-note download.
     */
    public void downloadSpecialistReferralFile(String apptId, int requestMsgId, RequestListener<File> listener) {
        File file = new File(filesDirectory, SPECIALIST_REFERRAL_FILE_NAME);
        if (apptId == null)
            apptId = pdfApptId;

        specialistReferralTask = new DownloadSpecialistReferralTask(
                apptId,
                file,
                requestMsgId,
                new BaseListener<String>() {
                    @Override
                    public void onError(String errorMessage) {
                        listener.onError(errorMessage);
                    }

                    @Override
                    public void onNoNetworkError() {
                        networkListener.onNoNetworkError();
                    }

                    @Override
                    public void onResponse(String response) {
                        if (response != null) {
                            listener.onResponse(file);
                        }
                    }
                }
        );
        specialistReferralTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public Single<ResponseBody> downloadSpecialistReviewPdf(@NonNull String appointmentId) {
        return downloadService.downloadSpecialistReviewPdf(appointmentId);
    }

    @Override
    public Single<ResponseBody> downloadSpecialistReviewPdfUrl(@NonNull String appointmentId) {
        // The appointment id is appended directly after the base, which ends in a slash, and then
        // every "//api" in the joined string is replaced by "/api" before it is handed to the
        // service.
        String baseReviewUrl = "https://results-webapi.example/";
        String reviewUrl = baseReviewUrl + appointmentId;
        return downloadService.downloadSpecialistReviewPdfUrl(
                reviewUrl.replace("//api", "/api")
        );
    }

    /**
     * Does nothing, and stores nothing, when the external downloads directory is null or missing.
     * On API levels up to R, missing write permission schedules the permission request on a
     * Handler bound to the calling thread's Looper and skips getPdfFile; on later levels, or with
     * permission, getPdfFile runs at once.
     */
    public void getAndSavePdf(Context context, Function0 getPdfFile, String pdfApptId, DcaConsultationType consultationType, int requestMessageId) {
        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFilesDir != null && externalFilesDir.exists()) {
            this.pdfApptId = pdfApptId;
            this.pdfConsultationType = consultationType;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                if (!FileManager.checkIfWritingFilesPermitted(context)) {
                    new Handler().postDelayed(() ->
                            requestWriteFilePermission(context, requestMessageId), HANDLE_PERMISSIONS_DELAY);
                } else
                    getPdfFile.invoke();
            } else
                getPdfFile.invoke();
        }
    }

    /**
     * Passes each of the seven task fields to cancelTask, including fields for kinds that were
     * never started.
     */
    @Override
    public void onActivityDestroy() {
        cancelTask(appointmentNotesPdfTask);
        cancelTask(prescriptionPdfTask);
        cancelTask(gpReferralPdfTask);
        cancelTask(fitNotePdfTask);
        cancelTask(specialistReferralTask);
        cancelTask(referralApprovalRequestTask);
        cancelTask(specialistReviewTask);
    }

    /**
     * Returns the id remembered by the last getAndSavePdf call that passed its directory check, or
     * null before any.
     */
    public String getPdfApptId() {
        return pdfApptId;
    }

    public DcaConsultationType getPdfConsultationType() {
        return pdfConsultationType;
    }
}
