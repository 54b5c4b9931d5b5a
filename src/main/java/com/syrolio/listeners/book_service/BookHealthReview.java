/*
 * Bean bound to a screen's context that starts the health review journey by opening its info
 * screen. A static hook logs a start that failed.
 */
package com.syrolio.listeners.book_service;

import android.content.Context;

import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.NavigationManager;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import timber.log.Timber;

/**
 * Starts the health review booking from the screen it is bound to.
 */
@EBean
public class BookHealthReview implements BookService {

    @RootContext
    Context context;

    @Override
    public void book(BookablePatientsManagerContract bookablePatientsManager, boolean fromFloatingButton) {
        // Unlike the GP flow, the context is passed on with no Activity check, and both arguments
        // are ignored.
        NavigationManager.openHealthReviewInfoActivity(context);
    }

    /**
     * Only logs the error; the bean argument is not read.
     */
    public static void onBookError(BookHealthReview bookHealthReview, Throwable error) {
        Timber.e(error, "Health review booking could not be started");
    }
}
