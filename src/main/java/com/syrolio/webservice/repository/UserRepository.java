/*
 * Reads and updates the user's profile through UserService, which the Repository base class keeps
 * as service. Only the read is retried: getUser goes through retryWhen with the
 * Retry.increasingDelayForMaybe policy, while a failed address update goes straight to its
 * subscriber.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.entities.DcaAddress;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.UserService;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The signed-in user's profile from the server.
 */
public class UserRepository extends Repository<UserService> {

    @Inject
    public UserRepository(UserService service) {
        super(service);
    }

    public Single<DcaUser> getUser() {
        return service.getUser().retryWhen(Retry.increasingDelayForMaybe());
    }

    public Completable updateUserAddress(DcaAddress address) {
        return service.updateUserAddress(address);
    }
}
