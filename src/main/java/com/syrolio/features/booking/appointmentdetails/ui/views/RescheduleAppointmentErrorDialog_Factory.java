/*
 * Dagger Factory for RescheduleAppointmentErrorDialog, built from a Context provider and a
 * provider of a Kotlin no-argument callback returning Unit. get() pulls one value from each
 * provider and passes both to newInstance, which calls the dialog's constructor. Each get()
 * therefore yields a new dialog.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RescheduleAppointmentErrorDialog_Factory implements Factory<RescheduleAppointmentErrorDialog> {
    private final Provider<Context> contextProvider;
    /**
     * Supplies a Function0<Unit>, a Kotlin callback taking no arguments, which becomes the
     * dialog's second constructor argument.
     */
    private final Provider<Function0<Unit>> onPatientExperienceTeamProvider;

    public RescheduleAppointmentErrorDialog_Factory(Provider<Context> provider, Provider<Function0<Unit>> provider2) {
        this.contextProvider = provider;
        this.onPatientExperienceTeamProvider = provider2;
    }

    @Override
    public RescheduleAppointmentErrorDialog get() {
        // By Java's left-to-right argument order, the context provider is queried before the
        // callback provider. create builds the factory, while newInstance builds the dialog
        // directly from instances.
        return newInstance(this.contextProvider.get(), this.onPatientExperienceTeamProvider.get());
    }

    public static RescheduleAppointmentErrorDialog_Factory create(Provider<Context> provider, Provider<Function0<Unit>> provider2) {
        RescheduleAppointmentErrorDialog_Factory rescheduleAppointmentErrorDialog_Factory = new RescheduleAppointmentErrorDialog_Factory(provider, provider2);
        return rescheduleAppointmentErrorDialog_Factory;
    }

    public static RescheduleAppointmentErrorDialog newInstance(Context context, Function0<Unit> function0) {
        RescheduleAppointmentErrorDialog rescheduleAppointmentErrorDialog = new RescheduleAppointmentErrorDialog(context, function0);
        return rescheduleAppointmentErrorDialog;
    }
}
