/*
 * Declares the lookups used to join an appointment in progress. Most results pair a DcaAppointment
 * with its Doctor, found by room id, by setting a doctor on an appointment, or from a stream of
 * in-progress appointments. The RxJava types tell callers whether one, none or many values come
 * back.
 */
package com.syrolio.managers;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.Doctor;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public interface AppointmentJoinManager {

    /**
     * Maybe, so callers must handle completion with no appointment.
     */
    Maybe<DcaAppointment> appointmentInProgressPhoneOrVideo();

    Observable<Pair<DcaAppointment, Doctor>> getAppointmentInProgress();

    Single<Pair<DcaAppointment, Doctor>> getDoctorAndAppointmentFrom(@NonNull String roomId);

    Single<Pair<DcaAppointment, Doctor>> updateAppointmentWithDoctor(@NonNull String appointmentRoomId, @NonNull String doctorId);

    Observable<DcaAppointment> getVideoAppointmentInProgressStream();

    Observable<Pair<DcaAppointment, Doctor>> getInProgressVideoPairOfAppointmentWith(@NonNull String appointmentRoomId);
}
