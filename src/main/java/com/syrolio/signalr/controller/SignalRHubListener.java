package com.syrolio.signalr.controller;

import com.google.gson.JsonObject;
import com.syrolio.webservice.entities.DcaSignalRContent;

import io.reactivex.Observable;

/**
 * Handler subscribed to the notification hub: the hub calls sendNotification, and the parsed
 * appointment events are published on the observable.
 */
public interface SignalRHubListener {

    void sendNotification(String type, JsonObject content);

    Observable<DcaSignalRContent> getSignalRAppointmentStatusObservable();
}
