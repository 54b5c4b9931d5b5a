/*
 * Lists doctors, either every doctor's profile or the available-doctors list, each as a single
 * list emission from a relative doctor/profile path.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.DcaAvailableDoctor;
import com.syrolio.webservice.entities.Doctor;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;

public interface DoctorsService {

    @GET("doctor/profile/allDoctors")
    Single<List<Doctor>> getAllDoctors();

    @GET("doctor/profile/availableDoctors")
    Single<List<DcaAvailableDoctor>> getAvailableDoctors();
}
