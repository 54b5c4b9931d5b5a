package com.syrolio.managers;

import androidx.annotation.Nullable;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.models.ServerThrowable;
import com.syrolio.util.DateUtils;
import com.syrolio.util.JsonUtils;
import com.syrolio.webservice.entities.DcaGpDetails;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.EmailSchema;
import com.syrolio.webservice.entities.OtherPhoneSchema;
import com.syrolio.webservice.entities.PhoneSchema;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.services.UserService;
import com.syrolio.webservice.utils.ServerConstants;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The signed-in user, kept in the cache under "user" (the key CachedUserRepository uses too).
 * Profile updates go to UserService; their server errors reach callers as ServerThrowable.
 */
@Singleton
public class UserManager implements UserManagerContract {

    static final String USER = "user";

    private final UserService userService;
    private final CacheManager cacheManager;
    private final TokenManager tokenManager;
    private final JsonUtils jsonUtils;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public UserManager(UserService userService,
                       CacheManager cacheManager,
                       TokenManager tokenManager,
                       JsonUtils jsonUtils,
                       SchedulerProvider schedulerProvider) {
        this.userService = userService;
        this.cacheManager = cacheManager;
        this.tokenManager = tokenManager;
        this.jsonUtils = jsonUtils;
        this.schedulerProvider = schedulerProvider;
    }

    @Nullable
    @Override
    public DcaUser getUser() {
        return cacheManager.get(USER);
    }

    @Nullable
    public String getCurrentUserId() {
        DcaUser user = getUser();
        return user == null ? null : user.getId();
    }

    /**
     * The cached user when there is one, otherwise the user fetched from the server.
     */
    @Override
    public void getUser(final RequestListener<DcaUser> listener) {
        DcaUser user = getUser();
        Single<DcaUser> source = user != null ? Single.just(user) : refreshUser();
        subscribe(source, listener);
    }

    /**
     * Fetches the user from the server; when that fails the cached user is used if there is one.
     */
    @Override
    public Single<DcaUser> fetchUser() {
        return userService.getUser()
                .map(user -> mapUser(this, user))
                .onErrorResumeNext(throwable -> mapUserFetchError(this, throwable))
                .observeOn(schedulerProvider.ui());
    }

    /**
     * Always from the server, without falling back to the cached user.
     */
    @Override
    public void fetchUpdatedUserData(final RequestListener<DcaUser> listener) {
        subscribe(refreshUser(), listener);
    }

    @Override
    public void updateUser() {
        disposables.add(refreshUser().subscribe(user -> { }, throwable -> { }));
    }

    /**
     * A user with an NHS number.
     */
    @Override
    public boolean isNhsUser() {
        DcaUser user = getUser();
        return user != null && Guard.notNullOrEmpty(user.getNhsNumber());
    }

    /**
     * The full name and, on the next line, the date of birth; null without a cached user.
     */
    @Nullable
    @Override
    public String getInfoText() {
        DcaUser user = getUser();
        if (user == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        append(text, user.getFullName());
        Date birthDate = DateUtils.getDateFromUtcDateString(user.getBirthDate());
        if (birthDate != null) {
            append(text, DateUtils.getShortMonthFormattedDateString(birthDate));
        }
        return text.toString();
    }

    @Nullable
    @Override
    public String getUserPhoto() {
        DcaUser user = getUser();
        return user == null ? null : user.getPhoto();
    }

    /**
     * The address lines, city, postcode and country, one per line, skipping empty parts.
     */
    @Nullable
    @Override
    public String getAddressText() {
        DcaUser user = getUser();
        if (user == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        append(text, user.getAddressLine1());
        append(text, user.getAddressLine2());
        append(text, user.getCity());
        append(text, user.getPostcode());
        append(text, user.getCountryName());
        return text.toString();
    }

    /**
     * The password is checked against the stored hash first; a wrong one fails with
     * INVALID_PASSWORD without calling the server.
     */
    @Override
    public Completable updateEmail(String email, String password) {
        return Completable.defer(() -> tokenManager.passwordIsConfirmed(password)
                        ? userService.updateEmail(new EmailSchema(email))
                                .onErrorResumeNext(throwable -> mapUserUpdateError(this, throwable))
                                .andThen(refreshUser().ignoreElement().onErrorComplete())
                        : Completable.error(new ServerThrowable(null,
                                Collections.singletonList(ServerConstants.Error.INVALID_PASSWORD))))
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable updatePhone(String phoneNumber, String phonePrefixId, String oneTimeAccessCode) {
        return update(userService.updateMobilePhone(new PhoneSchema(phoneNumber, phonePrefixId, oneTimeAccessCode)));
    }

    @Override
    public Completable updateOtherPhone(String otherPhoneNumber, String otherPhonePrefixId) {
        return update(userService.updateOtherPhone(new OtherPhoneSchema(otherPhoneNumber, otherPhonePrefixId)));
    }

    @Override
    public void onActivityDestroy() {
        disposables.clear();
    }

    /**
     * After a saved change the cached user is refreshed; a failed refresh does not fail the update.
     */
    private Completable update(Completable request) {
        return request
                .onErrorResumeNext(throwable -> mapUserUpdateError(this, throwable))
                .andThen(refreshUser().ignoreElement().onErrorComplete())
                .observeOn(schedulerProvider.ui());
    }

    private Single<DcaUser> refreshUser() {
        return userService.getUser()
                .map(user -> mapUser(this, user))
                .onErrorResumeNext(throwable -> mapUserError(this, throwable));
    }

    private void subscribe(Single<DcaUser> source, final RequestListener<DcaUser> listener) {
        disposables.add(source
                .observeOn(schedulerProvider.ui())
                .subscribe(listener::onResponse, throwable -> listener.onError(throwable.getMessage())));
    }

    private static void append(StringBuilder text, @Nullable String part) {
        if (Guard.notNullOrEmpty(part)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(part);
        }
    }

    private ServerThrowable toServerThrowable(Throwable throwable) {
        try {
            return jsonUtils.mapToServerThrowable(throwable);
        } catch (IOException e) {
            return new ServerThrowable(throwable.getMessage(),
                    Collections.singletonList(ServerConstants.Error.GENERAL_ERROR));
        }
    }

    /** Stores the fetched user as the cached one. */
    public static DcaUser mapUser(UserManager manager, DcaUser user) {
        manager.cacheManager.put(USER, user);
        return user;
    }

    /** A failed fetch with its server errors. */
    public static Single<DcaUser> mapUserError(UserManager manager, Throwable throwable) {
        return Single.error(manager.toServerThrowable(throwable));
    }

    /** A failed update with its server errors. */
    public static Completable mapUserUpdateError(UserManager manager, Throwable throwable) {
        return Completable.error(manager.toServerThrowable(throwable));
    }

    /** A failed fetch falls back to the cached user when there is one. */
    public static Single<DcaUser> mapUserFetchError(UserManager manager, Throwable throwable) {
        DcaUser cached = manager.getUser();
        return cached != null ? Single.just(cached) : mapUserError(manager, throwable);
    }

    /** Copies saved GP details into the cached user. */
    public static void handleGpDetailsSaved(UserManager manager, DcaGpDetails gpDetails) {
        DcaUser user = manager.getUser();
        if (user != null && gpDetails != null) {
            user.setGpPractice(gpDetails.getGpPractice());
            user.setGpPracticeId(gpDetails.getGpPracticeId());
            user.setGpPracticeNacsCode(gpDetails.getGpPracticeNacsCode());
            user.setDontHaveRegisteredGp(gpDetails.getDontHaveRegisteredGp());
        }
    }
}
