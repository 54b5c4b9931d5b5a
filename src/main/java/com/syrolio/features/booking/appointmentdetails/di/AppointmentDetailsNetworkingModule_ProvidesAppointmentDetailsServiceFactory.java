/*
 * Supplies the appointment details Retrofit service to the dependency graph: get() pulls a
 * Retrofit from its provider and passes it through the static helper to the module's provides
 * method. The factory holds no instance itself, so each get() calls the module again, and reuse
 * under the Singleton scope recorded above depends on how the component wraps this factory.
 */
package com.syrolio.features.booking.appointmentdetails.di;

import com.syrolio.features.booking.appointmentdetails.data.AppointmentDetailsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppointmentDetailsNetworkingModule_ProvidesAppointmentDetailsServiceFactory implements Factory<AppointmentDetailsService> {
  private final Provider<Retrofit> retrofitProvider;

  public AppointmentDetailsNetworkingModule_ProvidesAppointmentDetailsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppointmentDetailsService get() {
    return providesAppointmentDetailsService(retrofitProvider.get());
  }

  public static AppointmentDetailsNetworkingModule_ProvidesAppointmentDetailsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AppointmentDetailsNetworkingModule_ProvidesAppointmentDetailsServiceFactory(retrofitProvider);
  }

  /**
   * Rejects a null result from the module with a NullPointerException instead of returning it.
   */
  public static AppointmentDetailsService providesAppointmentDetailsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(AppointmentDetailsNetworkingModule.INSTANCE.providesAppointmentDetailsService(retrofit));
  }
}
