/*
 * Streams specialist review PDFs, either by appointment id on the base URL or from a full URL.
 */
package com.syrolio.webservice.retrofit.services;

import androidx.annotation.NonNull;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @Streaming
    @GET("patient/appointment/downloadSpecialistReviewPdf/{appointmentId}")
    Single<ResponseBody> downloadSpecialistReviewPdf(@NonNull @Path("appointmentId") String appointmentId);

    /**
     * Downloads from a full URL (the results host).
     */
    @Streaming
    @GET
    Single<ResponseBody> downloadSpecialistReviewPdfUrl(@NonNull @Url String url);
}
