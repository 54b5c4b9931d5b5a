/*
 * Turns SignalR hub notifications that carry a JSON body into DcaSignalRContent objects and emits
 * them on a subject that the same instance exposes as an Observable. sendNotification() drops a
 * message that has no content or no non-null appointmentId, copies the optional fields that are
 * present, and pushes the result. The injected subject is a PublishSubject, so subscribers receive
 * only items emitted after they subscribe.
 */
package com.syrolio.signalr.controller;

import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;
import com.syrolio.webservice.entities.DcaAppointmentBookStatus;
import com.syrolio.webservice.entities.DcaSignalRContent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@ExcludeFromJacocoGeneratedReport
public class AppointmentSignalRHubListener implements SignalRHubListener {

    private static final String TAG = "ApptSignalRHubListener";
    /**
     * One subject both receives the notifications and serves as the Observable, so every
     * subscriber shares a single stream.
     */
    private final Subject<DcaSignalRContent> signalRAppointmentStatusSubject;

    @Inject
    public AppointmentSignalRHubListener(
            PublishSubject signalRAppointmentStatusSubject
    ) {
        this.signalRAppointmentStatusSubject = signalRAppointmentStatusSubject;
    }

    @Override
    public void sendNotification(String type, JsonObject content) {
        Objects.toString(content);

        if (content == null) {
            return;
        }

        JsonElement appointmentIdElement = content.get("appointmentId");
        JsonElement attendeeIdElement = content.get("attendeeId");

        if (appointmentIdElement == null || appointmentIdElement == JsonNull.INSTANCE) {
            return;
        }

        // getAsString also accepts numbers, so an appointmentId of 42 becomes "42".
        String appointmentId = appointmentIdElement.getAsString();

        DcaSignalRContent signalRContent = new DcaSignalRContent();
        signalRContent.setType(type);
        signalRContent.setAppointmentId(appointmentId);

        // bookingStatus is decoded by Gson into DcaAppointmentBookStatus whenever the key exists.
        // doctorId and attendeeId below are also skipped when their value is JSON null.
        if (content.get("bookingStatus") != null) {
            DcaAppointmentBookStatus bookStatus = new Gson().fromJson(content.get("bookingStatus"), DcaAppointmentBookStatus.class);
            signalRContent.setBookingStatus(bookStatus);
        }
        if (content.get("doctorId") != null && !content.get("doctorId").isJsonNull())
            signalRContent.setDoctorId(content.get("doctorId").getAsString());
        if (attendeeIdElement != null && !attendeeIdElement.isJsonNull())
            signalRContent.setAttendeeId(attendeeIdElement.getAsString());
        // getAsInt parses numeric strings too, so a classification of 3 or "3" both set 3.
        if (content.get("classification") != null)
            signalRContent.setClassification(content.get("classification").getAsInt());
        // The item is emitted on the caller's thread, and subscribers run synchronously there
        // unless they switch schedulers.
        signalRAppointmentStatusSubject.onNext(signalRContent);
    }

    @Override
    public Observable<DcaSignalRContent> getSignalRAppointmentStatusObservable() {
        return signalRAppointmentStatusSubject;
    }
}
