/*
 * Bean bound to a screen's context. When asked to book, it opens the GP appointment booking
 * screen. A static hook logs a booking that could not be started.
 */
package com.syrolio.listeners.book_service;

import android.app.Activity;
import android.content.Context;

import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.NavigationManager;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import timber.log.Timber;

/**
 * Starts the GP appointment booking journey from the screen it is bound to.
 */
@EBean
public class BookAppointment implements BookService {

    @RootContext
    Context context;

    @Override
    public void book(BookablePatientsManagerContract bookablePatientsManager, boolean fromFloatingButton) {
        // Opening the screen needs an Activity, so with any other root context book returns
        // without doing anything.
        if (context instanceof Activity) {
            NavigationManager.openBookAppointmentActivity((Activity) context, false);
        }
    }

    /**
     * Only logs the error through Timber; the bean argument is not read.
     */
    public static void onBookError(BookAppointment bookAppointment, Throwable error) {
        Timber.e(error, "Booking could not be started");
    }
}
