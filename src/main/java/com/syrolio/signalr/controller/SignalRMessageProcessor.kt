/*
 * Turns SignalR appointment-status messages, and appointments already in progress, into UI events.
 * start() subscribes to the hub listener and to the join manager's in-progress appointment. Both
 * sources feed onSignalRNotificationReceived, which branches on the message type. Each branch
 * either looks up an appointment and doctor or builds a Bundle, then pushes the result into
 * private subjects that callers see only through the hidden public streams. Every subscription
 * goes into the injected CompositeDisposable, so stop() cancels them all while the subjects keep
 * their buffered values.
 */
package com.syrolio.signalr.controller

import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.core.util.Pair

import com.syrolio.ActivityLifecycleListener
import com.syrolio.helpers.Guard
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.managers.AppointmentJoinManager
import com.syrolio.managers.AppointmentsManagerContract
import com.syrolio.services.ApiResponse
import com.syrolio.services.SubjectForwardWrapper
import com.syrolio.util.DcaConstants
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import com.syrolio.webservice.entities.AppointmentClassification
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaAppointmentType
import com.syrolio.webservice.entities.DcaSignalRContent
import com.syrolio.webservice.entities.Doctor

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
@ExcludeFromJacocoGeneratedReport
class SignalRMessageProcessor @Inject constructor(
    private val hubListener: SignalRHubListener,
    private val joinManager: AppointmentJoinManager,
    private val appointmentsManager: AppointmentsManagerContract,
    private val disposables: CompositeDisposable,
    private val scheduler: SchedulerProvider
) {

    /**
     * A PublishSubject, so due events reach only subscribers that are already attached when the
     * event fires.
     */
    private val _dueAppointmentSubject = PublishSubject.create<ApiResponse<Pair<DcaAppointment, Doctor>>>()
    /**
     * A BehaviorSubject replays the latest join event to each new subscriber, so branches push
     * EMPTY_JOIN_APPOINTMENT_EVENT to overwrite a stale in-progress pair.
     */
    private val _joinAppointmentSubject = BehaviorSubject.create<ApiResponse<Pair<DcaAppointment, Doctor>>>()
    /**
     * Holds at most one Bundle and replays it only to subscribers arriving within one minute, with
     * age measured on the computation scheduler.
     */
    private val _finishedAppointmentSubject = ReplaySubject.createWithTimeAndSize<Bundle>(1, TimeUnit.MINUTES, scheduler.computation(), 1)
    private val _doctorLeftRoomSubject = PublishSubject.create<DcaSignalRContent>()
    private val _phoneAppointmentSubject = PublishSubject.create<ApiResponse<DcaAppointment>>()
    /**
     * Unlike the other subjects it is internal, so code in the same module can emit into it
     * directly.
     */
    internal val _switchServiceToForegroundSubject = PublishSubject.create<String>()
    private val _removeServiceNotificationSubject = PublishSubject.create<Boolean>()
    private val _switchedToPhoneSubject = PublishSubject.create<DcaAppointment>()
    private val _closeAllExceptMainSubject = PublishSubject.create<Any>()

    /**
     * hide() keeps subscribers from casting the stream back to a Subject and emitting into it.
     */
    val joinAppointmentUIEvents: Observable<ApiResponse<Pair<DcaAppointment, Doctor>>> = _joinAppointmentSubject.hide()
    val dueAppointmentEvents: Observable<ApiResponse<Pair<DcaAppointment, Doctor>>> = _dueAppointmentSubject.hide()
    val finishedAppointmentEvents = _finishedAppointmentSubject.hide()
    val doctorLeftRoomEvents = _doctorLeftRoomSubject.hide()
    val phoneAppointmentEvents = _phoneAppointmentSubject.hide()
    val switchServiceToForeground = _switchServiceToForegroundSubject.hide()
    val removeServiceNotification = _removeServiceNotificationSubject.hide()
    val switchedToPhone = _switchedToPhoneSubject.hide()
    val closeAllExceptMain = _closeAllExceptMainSubject.hide()


    /**
     * The target subject is fixed when the wrapper is built: an in-progress message forwards to
     * the join subject, any other message to the due subject. Before forwarding a result, onNext
     * moves the service to the foreground with the doctor's name and marks the appointment in
     * progress.
     */
    private fun createAppointmentDueResultReceiver(message: DcaSignalRContent,
                                                   joinAppointmentSubject: Subject<ApiResponse<Pair<DcaAppointment, Doctor>>>,
                                                   dueAppointmentSubject: Subject<ApiResponse<Pair<DcaAppointment, Doctor>>>)
        : SubjectForwardWrapper<Pair<DcaAppointment, Doctor>> {
        return object : SubjectForwardWrapper<Pair<DcaAppointment, Doctor>>(
            if (message.isAppointmentInProgress)
                joinAppointmentSubject
            else dueAppointmentSubject
        ) {
            override fun onNext(result: Pair<DcaAppointment, Doctor>) {
                _switchServiceToForegroundSubject.onNext(result.first.doctorName)
                ActivityLifecycleListener.appointmentInProgress()
                super.onNext(result)
            }
        }
    }

    /**
     * Both ids present uses updateAppointmentWithDoctor, and only an appointment id uses
     * getDoctorAndAppointmentFrom. With no appointment id it takes the first in-progress emission,
     * and firstOrError fails if that stream completes empty.
     */
    private fun getAppointmentDoctorSingle(message: DcaSignalRContent,
                                           joinManager: AppointmentJoinManager)
        : Single<Pair<DcaAppointment, Doctor>> {
        return if (Guard.notNullOrEmpty(message.appointmentId)) {
            if (Guard.notNullOrEmpty(message.doctorId))
                joinManager.updateAppointmentWithDoctor(message.appointmentId, message.doctorId)
            else
                joinManager.getDoctorAndAppointmentFrom(message.appointmentId)
        } else {
            joinManager.getAppointmentInProgress().firstOrError()
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun onSignalRNotificationReceived(message: DcaSignalRContent) {
        val appointmentId = message.appointmentId
        // Real (non-emulated) messages about an appointment refresh the upcoming appointments
        if (Guard.notNullOrEmpty(appointmentId)) {
            if (!message.isEmulated)
                // The empty handlers discard both the result and any error, so the subscription
                // exists only to trigger the refresh.
                disposables.add(appointmentsManager.refreshedUpcomingAppointments.subscribe({}, {}))
        }

        // Types not matched here cause nothing beyond the refresh above.
        when (message.type) {

            "AppointmentMovedToVideoView" -> if (Guard.notNullOrEmpty(appointmentId) && message.isAppointmentInProgress) {
                // The filter turns the Single into a Maybe, so a pair that is not a video
                // appointment in progress completes without reaching onNext. Results are delivered
                // on the UI scheduler.
                disposables.add(joinManager.getDoctorAndAppointmentFrom(appointmentId!!)
                    .filter { pair -> pair.first.isVideoAndInProgress }
                    .observeOn(scheduler.ui())
                    .subscribeWith(object : SubjectForwardWrapper<Pair<DcaAppointment, Doctor>>(_joinAppointmentSubject) {
                        override fun onNext(result: Pair<DcaAppointment, Doctor>) {
                            // Other screens are closed before the service switch and before the
                            // pair is forwarded to the join subject.
                            _closeAllExceptMainSubject.onNext(Any())
                            _switchServiceToForegroundSubject.onNext(result.first.doctorName)
                            ActivityLifecycleListener.appointmentInProgress()
                            super.onNext(result)
                        }
                    })
                )
            }

            "AppointmentMovedToInProgress" -> {
                // Unlike the video-view branch there is no observeOn here, so forwarding runs on
                // whatever thread the lookup emits on.
                disposables.add(getAppointmentDoctorSingle(message, joinManager)
                    .filter { pair -> pair.first.isVideoAndInProgress }
                    .subscribeWith(object : SubjectForwardWrapper<Pair<DcaAppointment, Doctor>>(_joinAppointmentSubject) {
                        override fun onNext(result: Pair<DcaAppointment, Doctor>) {
                            _switchServiceToForegroundSubject.onNext(result.first.doctorName)
                            ActivityLifecycleListener.appointmentInProgress()
                            super.onNext(result)
                        }
                    })
                )
            }

            "AppointmentMovedToDue" -> {
                // Whether the result counts as due or as joinable depends on
                // message.isAppointmentInProgress, not on the fetched appointment.
                disposables.add(getAppointmentDoctorSingle(message, joinManager)
                    .subscribeWith(createAppointmentDueResultReceiver(message, _joinAppointmentSubject, _dueAppointmentSubject))
                )
            }

            "AppointmentMovedToPhoneView" -> {
                // An empty Bundle marks the current appointment finished before the phone lookup
                // even starts.
                _finishedAppointmentSubject.onNext(Bundle())
                // With no appointment id, any in-progress appointment is accepted. Otherwise its
                // id must match ignoring case: for example, id "ab1" matches "AB1". doOnSuccess
                // changes currentType to phone on the appointment object before it is forwarded.
                disposables.add(joinManager.appointmentInProgressPhoneOrVideo()
                    .filter { appointment -> !Guard.notNullOrEmpty(appointmentId) || Guard.notNullAndEqualIgnoreCase(appointmentId, appointment.id) }
                    .doOnSuccess { appointment -> appointment.currentType = DcaAppointmentType.APPOINTMENT_TYPE_PHONE }
                    .subscribeWith(object : SubjectForwardWrapper<DcaAppointment>(_phoneAppointmentSubject) {
                        override fun onNext(appointment: DcaAppointment) {
                            super.onNext(appointment)
                            ActivityLifecycleListener.appointmentInProgress()
                            // The join subject is reset after the phone event is forwarded, so its
                            // replayed value no longer offers a video join.
                            _joinAppointmentSubject.onNext(DcaConstants.EMPTY_JOIN_APPOINTMENT_EVENT)
                            _switchedToPhoneSubject.onNext(appointment)
                            _switchServiceToForegroundSubject.onNext(appointment.doctorName)
                        }
                    }))
            }

            "DoctorLeftConsultationRoom" -> {
                // The join subject is reset before the doctor-left event goes out, so its
                // subscribers no longer get the old pair replayed.
                _joinAppointmentSubject.onNext(DcaConstants.EMPTY_JOIN_APPOINTMENT_EVENT)
                _doctorLeftRoomSubject.onNext(message)
            }

            "AppointmentMovedToCompleteNotes" -> {
                _joinAppointmentSubject.onNext(DcaConstants.EMPTY_JOIN_APPOINTMENT_EVENT)
                // The appointment id is stored whenever it is non-null, but the attendee id only
                // when it passes Guard.notNullOrEmpty. A message with id "A", an empty attendee id
                // and no classification yields a Bundle with apptId "A" and classification
                // APPOINTMENT only.
                val bundle = Bundle()
                val attendeeId = message.attendeeId
                if (appointmentId != null) {
                    bundle.putSerializable("apptId", appointmentId)
                }
                if (Guard.notNullOrEmpty(attendeeId)) {
                    bundle.putSerializable("attendeeId", attendeeId)
                }
                // run returns Unit after putSerializable, so the elvis default applies only when
                // classification is null.
                message.classification?.run {
                    bundle.putSerializable("appointmentClassification", this)
                } ?: bundle.putSerializable("appointmentClassification", AppointmentClassification.APPOINTMENT)
                // The appointment is marked not in progress before the finished Bundle is emitted.
                // Then the service notification is removed and the other screens are closed.
                ActivityLifecycleListener.appointmentNotInProgress()
                _finishedAppointmentSubject.onNext(bundle)
                _removeServiceNotificationSubject.onNext(true)
                _closeAllExceptMainSubject.onNext(Any())
            }
        }
    }


    /**
     * Both sources are observed on scheduler.single(), so onSignalRNotificationReceived runs for
     * one message at a time on one thread.
     */
    fun start() {
        disposables.add(hubListener.signalRAppointmentStatusObservable
            .observeOn(scheduler.single())
            .subscribe { message ->
                onSignalRNotificationReceived(message)
            })

        disposables.add(joinManager.appointmentInProgressPhoneOrVideo()
            .observeOn(scheduler.single())
            .subscribe({ appointment ->
                val message = DcaSignalRContent.createMessageFromAppointmentInProgress(appointment)
                onSignalRNotificationReceived(message)
            }, {

            }))
    }

    fun stop() {
        // clear() disposes pending lookups but leaves the container usable, so start() can
        // subscribe again afterwards.
        disposables.clear()
    }

    companion object {
        const val TAG = "SignalRMessageProcessor"
    }
}
