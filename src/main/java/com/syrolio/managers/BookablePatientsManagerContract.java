package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaBookablePatient;

import java.util.List;

import io.reactivex.Single;

/**
 * The patients the signed-in user may book for: the user first, then the dependants.
 */
public interface BookablePatientsManagerContract {

    /**
     * The cached list, or the server's on a cache miss.
     */
    Single<List<DcaBookablePatient>> getBookablePatients();

    /**
     * Always asks the server and replaces the cached list.
     */
    Single<List<DcaBookablePatient>> updateBookablePatients();
}
