/*
 * Supplies AppointmentSignalRHubListener instances for Dagger from a provider of the raw
 * PublishSubject. get() reads the subject and passes it to newInstance(), which calls the
 * constructor. Each get() builds a new listener, because the Singleton scope appears only as
 * metadata.
 */
package com.syrolio.signalr.controller;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppointmentSignalRHubListener_Factory implements Factory<AppointmentSignalRHubListener> {
  private final Provider<PublishSubject> signalRAppointmentStatusSubjectProvider;

  public AppointmentSignalRHubListener_Factory(
      Provider<PublishSubject> signalRAppointmentStatusSubjectProvider) {
    this.signalRAppointmentStatusSubjectProvider = signalRAppointmentStatusSubjectProvider;
  }

  @Override
  public AppointmentSignalRHubListener get() {
    // The subject is read on each get(), so two listeners share a stream only if the binding
    // returns the same subject.
    return newInstance(signalRAppointmentStatusSubjectProvider.get());
  }

  public static AppointmentSignalRHubListener_Factory create(
      Provider<PublishSubject> signalRAppointmentStatusSubjectProvider) {
    return new AppointmentSignalRHubListener_Factory(signalRAppointmentStatusSubjectProvider);
  }

  public static AppointmentSignalRHubListener newInstance(
      PublishSubject signalRAppointmentStatusSubject) {
    return new AppointmentSignalRHubListener(signalRAppointmentStatusSubject);
  }
}
