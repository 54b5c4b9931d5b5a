/*
 * Declares doctor lookups as Rx streams: the full list, one doctor by id, a Maybe for doctors
 * matching several ids, the available doctors, and a full-list refresh.
 */
package com.syrolio.managers;

import androidx.annotation.NonNull;
import com.syrolio.webservice.entities.DcaAvailableDoctor;
import com.syrolio.webservice.entities.Doctor;
import io.reactivex.Maybe;
import io.reactivex.Single;
import java.util.List;

public interface DoctorsManagerContract {

    void onActivityDestroy();

    Single<List<DcaAvailableDoctor>> fetchAvailableDoctors();

    Single<List<Doctor>> getAllDoctors();

    Single<Doctor> getDoctorById(@NonNull String doctorId);

    Maybe<List<Doctor>> getDoctorsMatchingIds(@NonNull List<String> doctorIds);

    Single<List<Doctor>> refreshAllDoctorsList();
}
