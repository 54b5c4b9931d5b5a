/*
 * Joins appointments from CachedAppointmentsRepository with doctors from DoctorsManagerContract.
 * The stream methods take upcoming appointments or one appointment by room id and filter for phone
 * or video appointments that are in progress. They then look up each appointment's doctor by its
 * doctor id and emit (appointment, doctor) pairs. Doctor lookups produce (doctor, appointment)
 * pairs, which toAppointmentDoctorPair() turns round. Most public results switch to the UI
 * scheduler, but appointmentInProgressPhoneOrVideo() and getVideoAppointmentInProgressStream() do
 * not. The static helpers expose the private steps for callers that hold a manager instance.
 */
package com.syrolio.managers;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.Doctor;
import com.syrolio.webservice.repository.CachedAppointmentsRepository;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RxAppointmentJoinManager implements AppointmentJoinManager {

  private final DoctorsManagerContract doctorsManager;
  private final CachedAppointmentsRepository appointmentsRepository;
  private final SchedulerProvider schedulerProvider;

  @Inject
  public RxAppointmentJoinManager(DoctorsManagerContract doctorsManager,
                                  CachedAppointmentsRepository appointmentsRepository,
                                  SchedulerProvider schedulerProvider) {
    this.doctorsManager = doctorsManager;
    this.appointmentsRepository = appointmentsRepository;
    this.schedulerProvider = schedulerProvider;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public Maybe<DcaAppointment> appointmentInProgressPhoneOrVideo() {
    // singleElement() completes empty when no appointment matches. It signals
    // IllegalArgumentException when more than one matches. No observeOn is applied, so items
    // arrive on the repository's thread.
    return appointmentsRepository.getUpcomingAppointments()
        .flatMapObservable(Observable::fromIterable)
        .filter(ModelManager::isAppointmentPhoneOrVideoAndInProgress)
        .singleElement();
  }

  private Observable<Doctor> getDoctorsOfAppointmentsInProgress() {
    // flatMapSingle may run several doctor lookups at once, so doctors can be emitted in a
    // different order from their appointments.
    return getVideoAppointmentInProgressStream()
        .flatMapSingle(appointment -> fetchDoctorOfAppointment(appointment));
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public Observable<Pair<DcaAppointment, Doctor>> getAppointmentInProgress() {
    // Each appointment is paired with the doctor fetched for that same appointment.
    return getVideoAppointmentInProgressStream()
        .flatMap(appointment -> fetchDoctorObservableOfAppointment(appointment))
        .map(pair -> toAppointmentDoctorPair(pair))
        .observeOn(schedulerProvider.ui());
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public Single<Pair<DcaAppointment, Doctor>> getDoctorAndAppointmentFrom(@NonNull String roomId) {
    // The appointment is requested twice. The first result is used only to read and check the
    // doctor id, and the second becomes the pair's appointment. If the doctor id is null or empty,
    // the filter empties the Maybe and flatMapSingle signals NoSuchElementException.
    return appointmentsRepository.getAppointmentById(roomId)
        .filter(appointment -> Guard.notNullOrEmpty(appointment.getDoctorId()))
        .flatMapSingle(appointment -> Single.zip(
            appointmentsRepository.getAppointmentById(roomId),
            doctorsManager.getDoctorById(appointment.getDoctorId()),
            Pair::create))
        .observeOn(schedulerProvider.ui());
  }

  @Override
  public Single<Pair<DcaAppointment, Doctor>> updateAppointmentWithDoctor(@NonNull String appointmentRoomId, @NonNull String doctorId) {
    // Both lookups are subscribed together. The pair is emitted only when both succeed, and an
    // error from either lookup becomes the error of the result. The appointment in the pair is
    // whatever ModelManager.updateAppointmentWithDoctor() returns.
    return appointmentsRepository.getAppointmentById(appointmentRoomId)
        .zipWith(doctorsManager.getDoctorById(doctorId),
            (appointment, doctor) -> mergeDoctor(appointment, doctor))
        .observeOn(schedulerProvider.ui());
  }

  @Override
  public Observable<DcaAppointment> getVideoAppointmentInProgressStream() {
    // The non-empty check runs first, so the phone/video and in-progress filters only see
    // appointments that pass it. No observeOn is applied here; callers choose the thread
    // themselves.
    return appointmentsRepository.getUpcomingAppointments()
        .flatMapObservable(Observable::fromIterable)
        .filter(ModelManager::isAppointmentNotEmpty)
        .filter(ModelManager::isPhoneOrVideoAppointment)
        .filter(ModelManager::isAppointmentInProgress);
  }

  @Override
  public Observable<Pair<DcaAppointment, Doctor>> getInProgressVideoPairOfAppointmentWith(@NonNull String appointmentRoomId) {
    // If the appointment is empty or is not an in-progress phone or video call, the Maybe is empty
    // and the Observable completes without emitting a pair.
    return appointmentsRepository.getAppointmentById(appointmentRoomId)
        .filter(ModelManager::isAppointmentNotEmpty)
        .filter(ModelManager::isAppointmentPhoneOrVideoAndInProgress)
        .flatMapObservable(appointment -> fetchDoctorObservableOfAppointment(appointment))
        .map(pair -> toAppointmentDoctorPair(pair))
        .observeOn(schedulerProvider.ui());
  }

  /**
   * The raw return type hides the Doctor type parameter, which is why flatMapSingle in
   * getDoctorsOfAppointmentsInProgress() still compiles to Observable<Doctor>.
   */
  private SingleSource fetchDoctorOfAppointment(DcaAppointment appointment) {
    return doctorsManager.getDoctorById(appointment.getDoctorId());
  }

  private ObservableSource<Pair<Doctor, DcaAppointment>> fetchDoctorObservableOfAppointment(DcaAppointment appointment) {
    // The doctor Single emits at most one item and Observable.just() emits exactly one. The zip
    // therefore yields at most one (doctor, appointment) pair, and none if the doctor lookup
    // fails.
    return doctorsManager.getDoctorById(appointment.getDoctorId())
        .toObservable()
        .zipWith(Observable.just(appointment), (doctor, appt) -> new Pair<>(doctor, appt));
  }


  /**
   * The casts only restate the generic types. The pair's first element becomes the second and the
   * second becomes the first.
   */
  private static Pair<DcaAppointment, Doctor> toAppointmentDoctorPair(Pair<Doctor, DcaAppointment> pair) {
    return new Pair<>(
        (DcaAppointment) pair.second,
        (Doctor) pair.first);
  }


  /**
   * The same doctor object becomes the pair's second element, next to the appointment returned by
   * ModelManager.
   */
  private static Pair<DcaAppointment, Doctor> mergeDoctor(DcaAppointment appointment, Doctor doctor) {
    return new Pair<>(ModelManager.updateAppointmentWithDoctor(appointment, doctor), doctor);
  }

  /**
   * Static wrappers forward to the private steps, so they can be called with an explicit manager
   * instance.
   */
  public static SingleSource fetchAppointmentDoctor(RxAppointmentJoinManager manager, DcaAppointment appointment) {
    return manager.fetchDoctorOfAppointment(appointment);
  }

  /**
   * The (doctor, appointment) pair; unpackPair turns it round.
   */
  public static ObservableSource fetchAppointmentDetails(RxAppointmentJoinManager manager, DcaAppointment appointment) {
    return manager.fetchDoctorObservableOfAppointment(appointment);
  }

  public static Pair joinAppointmentWithDoctor(DcaAppointment appointment, Doctor doctor) {
    return mergeDoctor(appointment, doctor);
  }

  /**
   * The raw Pair is cast inside toAppointmentDoctorPair(). Passing anything other than a (Doctor,
   * DcaAppointment) pair fails with ClassCastException.
   */
  public static Pair unpackPair(Pair pair) {
    return toAppointmentDoctorPair(pair);
  }
}
