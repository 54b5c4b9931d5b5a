package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.listeners.RequestListener;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The signed-in user's profile: the cached copy, fetches from the server and profile updates.
 */
public interface UserManagerContract extends DcaAsyncTaskContract {

    /**
     * The cached user, or null before the first fetch.
     */
    DcaUser getUser();

    void getUser(RequestListener<DcaUser> listener);

    Single<DcaUser> fetchUser();

    void fetchUpdatedUserData(RequestListener<DcaUser> listener);

    /**
     * Fetches the user again and refreshes the cached copy.
     */
    void updateUser();

    boolean isNhsUser();

    String getInfoText();

    String getUserPhoto();

    String getAddressText();

    Completable updateEmail(String email, String password);

    Completable updatePhone(String phoneNumber, String phonePrefixId, String oneTimeAccessCode);

    Completable updateOtherPhone(String otherPhoneNumber, String otherPhonePrefixId);
}
