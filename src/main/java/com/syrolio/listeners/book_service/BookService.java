package com.syrolio.listeners.book_service;

import com.syrolio.managers.BookablePatientsManagerContract;

/**
 * Starts a booking flow from any screen that offers a "book" button.
 */
public interface BookService {
    /**
     * @param fromFloatingButton true when the booking was started from the floating action button
     */
    void book(BookablePatientsManagerContract bookablePatientsManager, boolean fromFloatingButton);
}
