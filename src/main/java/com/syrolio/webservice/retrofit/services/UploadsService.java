/*
 * Lists, downloads and uploads patient files; uploads are multipart POSTs and downloads stream.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.DcaUpload;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface UploadsService {

    @GET("patient/uploads")
    Observable<List<DcaUpload>> getUploads();

    /**
     * Returns the Response, so a non-2xx answer arrives as a value rather than through onError.
     * The token travels as a query parameter, and the reader must close the streamed body.
     */
    @Streaming
    @GET("patient/uploads/{uploadGuid}")
    Observable<Response<ResponseBody>> downloadUploadedFile(@Path("uploadGuid") String uploadGuid,
                                                           @Query("token") String token);

    @Multipart
    @POST("patient/uploads")
    Completable uploadFile(@Part("title") String title,
                           @Part("assignedTo") String assignedTo,
                           @Part("appointmentId") String appointmentId,
                           @Part MultipartBody.Part file);

    @Multipart
    @POST("patient/guardianship/uploads")
    Completable uploadGuardianshipFile(@Part("fileName") String fileName,
                                       @Part("hasBiometrics") boolean hasBiometrics,
                                       @Part("wardId") String wardId,
                                       @Part("isGuardianApp") boolean isGuardianApp,
                                       @Part MultipartBody.Part file);
}
