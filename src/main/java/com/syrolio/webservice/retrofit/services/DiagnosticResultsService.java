package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.DiagnosticTestSchema;
import com.syrolio.webservice.entities.Hl7DataSchema;
import com.syrolio.webservice.entities.ResultIdSchema;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Diagnostic test results on the results host; every path is absolute, so the calls reach that
 * host whatever the Retrofit base URL.
 */
public interface DiagnosticResultsService {

    @GET("https://results-webapi.example/api/patient/results")
    Single<List<DiagnosticTestSchema>> getResults(@Query("patientId") String patientId,
                                                  @Query("states") List<String> states);

    @GET("https://results-webapi.example/api/patient/results/appointment/{appointmentId}")
    Single<ResultIdSchema> getResultId(@Path("appointmentId") String appointmentId);

    @GET("https://results-webapi.example/api/patient/results/{resultId}")
    Single<List<DiagnosticTestSchema>> getResultsByResultId(@Path("resultId") String resultId,
                                                            @Query("patientId") String patientId,
                                                            @Query("states") List<String> states);

    /** The HL7 data of one result document, from the document's url. */
    @GET
    Single<Hl7DataSchema> getHl7Data(@Url String url);

    /** The viewable link of an imaging result document, from the document's url. */
    @GET
    Single<String> getImageLink(@Url String url);
}
