/*
 * Sends files to the server in four ways. A general document and a guardianship file go out as
 * multipart parts through UploadsService and come back as Completable. A profile photo and a
 * verification document go through ServerManager wrapped in Maybe: when subscribed, they check
 * network availability, emit the server result if the network is available, complete empty if it
 * is not, and report any exception as an error.
 */
package com.syrolio.managers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrolio.util.DcaUploadFileGuardianshipParameters;
import com.syrolio.util.DcaUploadFileParameters;
import com.syrolio.webservice.entities.DcaPhotoDimensions;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.managers.ServerManager;
import com.syrolio.webservice.retrofit.services.UploadsService;
import com.syrolio.webservice.utils.ServerUtils;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import java.io.File;

import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Singleton
public class UploadFileManager {

    private final ServerManager serverManager;
    private final ServerUtils serverUtils;
    private final UploadsService uploadsService;

    public UploadFileManager(ServerManager serverManager, ServerUtils serverUtils,
                             UploadsService uploadsService) {
        this.serverManager = serverManager;
        this.serverUtils = serverUtils;
        this.uploadsService = uploadsService;

    }

    /**
     * Wraps the file in a multipart part named "file" with the given file name and MIME type, and
     * sends it to the service with the title, the assignee and the appointment id; the nullable
     * values are passed on unchanged.
     */
    public Completable uploadFileDocument( @NonNull File dcaFileRequest, @NonNull String title,
                                           @Nullable String assignedTo,@NonNull String fileName,
                                           @NonNull String mimeType, @Nullable String appointmentId) {


        DcaUploadFileParameters dcaUploadFileParameters = new DcaUploadFileParameters(dcaFileRequest, fileName, mimeType);
        dcaUploadFileParameters.setFileTitle(title);
        dcaUploadFileParameters.setAssignedTo(assignedTo);
        dcaUploadFileParameters.setAppointmentId(appointmentId);
        dcaUploadFileParameters.setFileBodyPartName("file");

        // MediaType.parse returns null for a malformed type string, in which case the body is
        // created with no content type.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(dcaFileRequest,  MediaType.parse(mimeType)));

            return uploadsService.uploadFile(title, assignedTo, appointmentId, file);

    }


    /**
     * Same multipart shape as uploadFileDocument; the file name, biometrics flag, ward id and
     * guardian-app flag go to the service as separate arguments.
     */
    public Completable uploadGuardianshipFileRx(File file, String fileName, String mimeType, String wardId,boolean isGuardianApp,boolean hasBiometrics){


        DcaUploadFileGuardianshipParameters dcaUploadFileParameters = new DcaUploadFileGuardianshipParameters(file, fileName, mimeType,isGuardianApp,hasBiometrics,wardId);
        dcaUploadFileParameters.setFileBodyPartName("file");
        dcaUploadFileParameters.setWardId(wardId);

        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(file,  MediaType.parse(mimeType)));

        return uploadsService.uploadGuardianshipFile(fileName, hasBiometrics,wardId, isGuardianApp, multipartBody);
    }

    public Maybe<DcaResponseResult> uploadProfilePhotoRx(File dcaFileRequest, String fileName,
                                                         String mimeType, DcaPhotoDimensions photoDimensions) {

        // The lambda runs on each subscription, so every subscriber triggers its own upload.
        return Maybe.create(emitter -> profilePhotoUpload(dcaFileRequest, fileName, mimeType, photoDimensions, emitter));
    }

    /** Runs the profile photo upload of manager for a Maybe subscription. */
    public static void subscribeUpload(UploadFileManager manager, File file, String fileName, String mimeType,
                                       DcaPhotoDimensions photoDimensions, MaybeEmitter<DcaResponseResult> emitter) {
        // Anything thrown by the private upload is routed to the emitter instead of propagating to
        // the caller.
        try {
            manager.profilePhotoUpload(file, fileName, mimeType, photoDimensions, emitter);
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Ends with one terminal signal: onSuccess with the server result when the network is
     * available, onComplete with no value when it is not, or onError for any exception from the
     * check or the upload.
     */
    private void profilePhotoUpload(File dcaFileRequest, String fileName,
                                    String mimeType,
                                    DcaPhotoDimensions photoDimensions,
                                    MaybeEmitter<DcaResponseResult> subscriber) throws Exception {
        try {
            if (serverUtils.isNetworkAvailable()) {
                // The server result is obtained synchronously on the thread that subscribed.
                DcaResponseResult dcaResponseResult = serverManager.uploadProfilePhoto(dcaFileRequest, fileName, mimeType, photoDimensions);
                subscriber.onSuccess(dcaResponseResult);
            } else {
                subscriber.onComplete();
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    public Maybe<DcaResponseResult> uploadVerificationDocumentRx(File dcaFileRequest,
                                                                 String fileName,
                                                                 String mimeType,
                                                                 NetworkListener networkListener) {
        // The body part is named "uploadFile" here, unlike the "file" part used by the multipart
        // methods.
        DcaUploadFileParameters dcaUploadFileParameters = new DcaUploadFileParameters(dcaFileRequest, fileName, mimeType);
        dcaUploadFileParameters.setFileBodyPartName("uploadFile");

        // The parameters object is built once, when this method is called, and every subscription
        // shares it.
        return Maybe.create(
                emitter -> verificationDocumentUpload(dcaUploadFileParameters, networkListener, emitter)
        );
    }

    private void verificationDocumentUpload(DcaUploadFileParameters dcaUploadFileParameters,
                                            NetworkListener networkListener,
                                            MaybeEmitter<DcaResponseResult> subscriber) throws Exception {
        try {
            if (serverUtils.isNetworkAvailable()) {
                DcaResponseResult dcaResponseResult = serverManager.uploadVerificationDocumentFile(dcaUploadFileParameters);
                subscriber.onSuccess(dcaResponseResult);
            } else {
                // The listener is told about the missing network before the Maybe completes empty,
                // so the caller can react even though subscribers get no value.
                networkListener.onNoNetworkError();
                subscriber.onComplete();
            }
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }


}
