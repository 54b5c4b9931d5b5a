package com.syrolio.webservice.repository;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * One consumer class serves two callbacks on CachedAppointmentsRepository, and the id chooses
 * between them.
 */
public final class AppointmentsListConsumer
        implements Consumer {
    
    public final int id;
    public final CachedAppointmentsRepository repository;
    
    public AppointmentsListConsumer(final CachedAppointmentsRepository repository, int id) {
        this.id = id;
        this.repository = repository;
    }
    
    
    @Override
    public final void accept(final Object appointments) {
        // Id 0 stores the past list and every other id the upcoming list. A value that is not a List makes the cast
        // throw.
        switch (id) {
            case 0: {
                CachedAppointmentsRepository.storePastAppointments(repository, (List) appointments);
                return;
            }
            default: {
                CachedAppointmentsRepository.storeUpcomingAppointments(repository, (List) appointments);
                return;
            }
        }
    }
}
