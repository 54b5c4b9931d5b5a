/*
 * Keeps the user's session in the private "access_prefs" SharedPreferences file and builds the
 * token-grant form bodies and the Bearer header used to request and present tokens. Getters each
 * read one key with a default, while storeAccessInfo and storeRefreshedTokenInfo merge whole token
 * responses into the file. Token refresh runs either reactively through the lazily built
 * AuthService or blocking through ServerManager. Both paths raise and clear a static flag and a
 * BehaviorSubject, so any caller in any instance can see a refresh in progress and wait for it
 * through onTokenRefreshFinished. Failed refreshes are published on the event bus as
 * DcaRefreshTokenExpiredException.
 */
package com.syrolio.webservice.managers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.syrolio.DcaApplication;
import com.syrolio.R;
import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.helpers.DcaSchedulerProvider;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.helpers.StringHelper;
import com.syrolio.managers.InMemoryCacheManager;
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.entities.DcaPlanBenefit;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.exception.DcaException;
import com.syrolio.webservice.exception.DcaNoConnectivityException;
import com.syrolio.webservice.exception.DcaRefreshTokenExpiredException;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.AuthService;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The type Dca token manager.
 */
@Singleton
@ExcludeFromJacocoGeneratedReport
public class DcaTokenManager implements TokenManager {

    public static final String TAG = "DcaTokenManager";

    private static final String CLIENT_ID = "YOUR_CLIENT_ID";
    /**
     * Name of the private preferences file that every accessor opens. The keys below name its
     * entries, while access_token, refresh_token, username and password are written as inline
     * literals.
     */
    private static final String ACCESS_PREFERENCES = "access_prefs";
    private static final String PLAN_BENEFIT_IDS = "planBenefitIds";
    private static final String EXPIRY_DATE = "expiry_date";
    private static final String EXPIRY_PERIOD = "expiry_period";
    private static final String IS_PUBLIC_HEALTH_USER = "isPublicHealthUser";
    private static final String PROFILE_COMPLETION_STATUS = "profileCompletionStatus";
    private static final String ACCEPTED_TERMS_AND_CONDITIONS = "acceptedTermsAndConditions";
    private static final String ACCEPTED_ANY_TERMS_AND_CONDITIONS = "acceptedAnyTermsAndConditions";
    private static final String HAS_USER_GIVEN_CONSENT_TO_ANY_NOTIFICATION = "hasUserGivenConsentToAnyNotification";
    private static final String BRAND_NAME = "brandName";
    private static final String REFERENCE_NUMBER = "referenceNumber";
    private static final String ACTIVE_POLICY_ID = "activePolicyId";
    private static final String HAS_USED_CORPORATE_ACTIVATION_CODE = "hasUsedCorporateActivationCode";


    /**
     * Backs the deprecated getInstance path and is separate from the instance Dagger injects.
     */
    private static DcaTokenManager instance;

    private final RxEventBus eventBus;
    private final SchedulerProvider schedulerProvider;
    /**
     * Lazy, so the auth service is only built when a reactive refresh first calls get().
     */
    private final Lazy<AuthService> authService;
    private final Context appContext;

    /**
     * Static, so every DcaTokenManager shares one refresh state. A BehaviorSubject replays its
     * latest value, so a new subscriber at once sees false when no refresh is running.
     */
    private static final Subject<Boolean> TOKEN_REFRESHING_SUBJECT = BehaviorSubject.createDefault(false);
    /**
     * Mirrors the subject's latest value for synchronous checks; every place that sets one also
     * sets the other.
     */
    private static final AtomicBoolean IS_TOKEN_REFRESHING = new AtomicBoolean(false);

    @Inject
    public DcaTokenManager(Lazy<AuthService> authService,
                           SchedulerProvider schedulerProvider,
                           Context context,
                           RxEventBus eventBus) {

        this.authService = authService;
        this.schedulerProvider = schedulerProvider;
        this.appContext = context;
        this.eventBus = eventBus;
    }


    /**
     * Lazily builds a shared instance without an AuthService for callers outside injection. It
     * still shares the static refresh flag and subject with injected instances.
     */
    @Deprecated
    public static DcaTokenManager getInstance() {

        if (instance == null) {
            instance = new DcaTokenManager(
                    null,
                    new DcaSchedulerProvider(),
                    DcaApplication.getAppContext(),
                    RxEventBus.getInstance()
            );
        }

        return instance;
    }


    /**
     * Filter predicate that lets only false values pass, meaning a refresh has finished.
     */
    private static boolean negateFlag(Boolean flag) throws Exception {
        return !flag;
    }

    /**
     * A no-connectivity error with exactly that message is dropped, so a refresh that failed
     * offline does not end the session. Any other error, including no-connectivity errors with
     * other messages, is published as an expired refresh token.
     */
    private void handleRefreshError(Throwable throwable) throws Exception {

        Throwable exception = throwable;
        if (throwable instanceof DcaNoConnectivityException
                && Guard.notNullAndEqual(throwable.getMessage(), "No network available!")) {
            return;
        } else {
            eventBus.publish(new DcaRefreshTokenExpiredException(exception));
        }
    }

    /**
     * Runs from doFinally, so success, error and disposal all clear the flag and emit false to
     * waiters.
     */
    private static void resetRefreshingState() throws Exception {
        IS_TOKEN_REFRESHING.set(false);
        TOKEN_REFRESHING_SUBJECT.onNext(false);
    }

    @Override
    public boolean acceptedAnyTermsAndConditions() {
        // Like every getter here, it opens the file on each call and returns the default when the
        // key is absent, for example after clearAccessInfo.
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getBoolean(ACCEPTED_ANY_TERMS_AND_CONDITIONS, false);
    }

    @Override
    public boolean acceptedTermsAndConditions() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getBoolean(ACCEPTED_TERMS_AND_CONDITIONS, false);
    }

    @Override
    @Deprecated
    public void authorise() throws DcaException {
        // Blocks the caller until a running refresh emits false; otherwise it refreshes on this
        // thread through ServerManager.
        if (isTokenRefreshing()) {
            // Wait for the token refresh to finish
            this.onTokenRefreshFinished().blockingAwait();
        } else {
            if (!isTokenRefreshing()) {
                refreshTokenServerManager();
            }
        }
    }


    @Override
    public void cacheBenefits(final List<DcaPlanBenefit> safeBenefits) {
        // Copies the list, so later changes to the caller's list do not reach the cache.
        InMemoryCacheManager.getInstance().setBenefits(new ArrayList<>(safeBenefits));
    }

    @Override
    public boolean checkIfBenefitsNeedUpdate(String benefitIdsOld, String benefitIdsNew) {

        final boolean needBenefitsUpdate;

        if (benefitIdsOld != null && benefitIdsNew != null) {
            // Ids are split on the exact separator ", ", so "1,2" stays a single id.
            String[] oldBenefits = benefitIdsOld.split(", ");
            String[] benefits = benefitIdsNew.split(", ");
            // An update is needed when an old benefit id is missing from the new ones
            boolean missingBenefit = false;
            // Example: old "1, 2" against new "2, 3" gives true because "1" is missing. Old "1"
            // against new "1, 2" gives false, because ids that were only added do not count.
            for (String benefitId : oldBenefits) {
                if (!Arrays.asList(benefits).contains(benefitId)) {
                    missingBenefit = true;
                    break;
                }
            }
            needBenefitsUpdate = missingBenefit;
        } else {
            needBenefitsUpdate = false;
        }
        return needBenefitsUpdate;
    }

    @Override
    public void clearAccessInfo() {
        // Removes every key in the file, including the tokens and the password hash. apply
        // finishes the disk write in the background.
        appContext.getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE).edit().clear().apply();
    }

    @Override
    public void fetchBenefits(final String oldBenefitIds) throws DcaException {
        // getPlanBenefitIds reads whatever is stored now, so callers must capture oldBenefitIds
        // before a new token overwrites the ids.
        if (checkIfBenefitsNeedUpdate(oldBenefitIds, getPlanBenefitIds())) {
            final ArrayList<DcaPlanBenefit> benefits = ServerManager.getInstance().getPolicyBenefits(getPlanBenefitIds());
            InMemoryCacheManager.getInstance().setBenefits(benefits);
        }
    }

    @Override
    public String getActivePolicyId() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getString(ACTIVE_POLICY_ID, null);
    }

    @Override
    public String getClientId() {
        return CLIENT_ID;
    }

    @Override
    public String getClientSecret() {
        // Read from a string resource on each call.
        return appContext.getString(R.string.AUTH_TOKEN_CLIENT_SECRET);
    }

    @Override
    public String getExpiryDate() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getString(EXPIRY_DATE, null);
    }

    @Override
    public int getExpiryPeriod() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        // -1 marks that no period has been stored.
        return sharedPref.getInt(EXPIRY_PERIOD, -1);
    }

    @Override
    public String getPasswordHash() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        String password = sharedPref.getString("password", null);

        // Trimmed so that stray whitespace in the stored hash does not break the comparison in
        // passwordIsConfirmed; null is returned unchanged.
        return password != null ? password.trim() : password;
    }

    @Override
    public String getPlanBenefitIds() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getString(PLAN_BENEFIT_IDS, null);
    }

    @Override
    public int getProfileCompletionStatus() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getInt(PROFILE_COMPLETION_STATUS, -1);
    }

    @Override
    public DcaProfileCompletionStatus getProfileCompletionStatusConverted() {
        // A missing status reaches the converter as -1.
        return new DcaProfileCompletionStatus(getProfileCompletionStatus());
    }

    @Override
    public String getReferenceNumber() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getString(REFERENCE_NUMBER, null);
    }

    @Override
    public String getRefreshToken() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        // Unlike the other string getters, this one defaults to StringHelper's empty-string value
        // rather than null.
        return sharedPref.getString("refresh_token", StringHelper.getEmptyString());
    }

    /**
     * @param version App version to be used in refresh token request
     */
    @Override
    public String getRefreshTokenParam(String version) {
        final String refreshToken = getRefreshToken();
        final String clientId = getClientId();
        final String clientSecret = getClientSecret();

        // Returns null unless the refresh token, client id and secret all pass Guard. Each value
        // is URL-encoded, so a space becomes "+" and "&" becomes "%26", which keeps the form body
        // parseable.
        if (Guard.notNullOrEmpty(refreshToken) && Guard.notNullOrEmpty(clientId)
                && Guard.notNullOrEmpty(clientSecret)) {
            try {
                return "refresh_token=" +
                        URLEncoder.encode(refreshToken, "UTF-8") +
                        "&grant_type=" +
                        URLEncoder.encode("refresh_token", "UTF-8") +
                        "&client_id=" +
                        URLEncoder.encode(clientId, "UTF-8") +
                        "&client_secret=" +
                        URLEncoder.encode(clientSecret, "UTF-8") +
                        "&version=" +
                        URLEncoder.encode(version, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public String getRequestTokenParam(final String username, final String password, String version) {

        final String clientId = getClientId();
        final String clientSecret = getClientSecret();

        // Same form as the refresh body but with the password grant. The password is sent as
        // given, while storeAccessInfo stores only its hash.
        if (Guard.notNullOrEmpty(username) && Guard.notNullOrEmpty(password) &&
                Guard.notNullOrEmpty(clientId) && Guard.notNullOrEmpty(clientSecret)) {

            try {
                return "username=" +
                        URLEncoder.encode(username, "UTF-8") +
                        "&password=" +
                        URLEncoder.encode(password, "UTF-8") +
                        "&grant_type=" +
                        URLEncoder.encode("password", "UTF-8") +
                        "&client_id=" +
                        URLEncoder.encode(clientId, "UTF-8") +
                        "&client_secret=" +
                        URLEncoder.encode(clientSecret, "UTF-8") +
                        "&version=" +
                        URLEncoder.encode(version, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public String getToken() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getString("access_token", null);
    }

    /**
     * Same read as getToken; used to build the authorization header.
     */
    private String getAccessToken() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getString("access_token", null);
    }

    @Override
    @NonNull
    public String getTokenParam() {
        final String tokenValue = getAccessToken();

        // Example: a stored "abc" gives "Bearer abc". With no token the result is StringHelper's
        // empty-string value, never null, matching @NonNull.
        return tokenValue != null ? "Bearer " + tokenValue : StringHelper.getEmptyString();
    }

    @Override
    @Nullable
    public String getUsername() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getString("username", null);
    }

    @Override
    public boolean hasUserGivenConsentToAnyNotification() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getBoolean(HAS_USER_GIVEN_CONSENT_TO_ANY_NOTIFICATION, false);
    }

    @Override
    public boolean hasUserUsedCorporateVoucher() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getBoolean(HAS_USED_CORPORATE_ACTIVATION_CODE, false);
    }

    @Override
    public boolean isIrishUser() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        // The empty default keeps brandName non-null. The result is true only on an exact,
        // case-sensitive match with the fixed brand value.
        final String brandName = sharedPref.getString(BRAND_NAME, "");

        if (Guard.notNullOrEmpty(brandName)) {
            return brandName.equals("boots");
        }

        return false;
    }

    @Override
    public boolean isPublicHealthUser() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        return sharedPref.getBoolean(IS_PUBLIC_HEALTH_USER, false);
    }

    @Override
    public synchronized boolean isTokenRefreshing() {
        // The method is synchronized on this instance, but the flag is static; the AtomicBoolean
        // is what makes its value visible across instances and threads.
        return IS_TOKEN_REFRESHING.get();
    }

    @Override
    public synchronized boolean isTokenValid() {
        // DcaToken decides validity from the stored expiry string, which is null before the first
        // store.
        return DcaToken.isValid(getExpiryDate());
    }

    @Override
    public Completable onTokenRefreshFinished() {
        // Completes at once when no refresh is running. Otherwise it completes on the subject's
        // first false value. Because the subject replays its latest value, a refresh that ends
        // between the check and the subscription still releases the wait immediately. Both
        // branches subscribe on the single scheduler.
        return isTokenRefreshing()
                ? tokenRefreshingObservable()
                .filter(DcaTokenManager::negateFlag)
                .firstOrError().ignoreElement()
                .subscribeOn(schedulerProvider.single())
                : Completable.complete()
                .subscribeOn(schedulerProvider.single());
    }

    @Override
    public boolean passwordIsConfirmed(final String password) {

        boolean isConfirmed;
        try {
            // Hashes the candidate with the same SHA-256 helper used when storing and compares it
            // with the trimmed stored hash. A null stored hash or a missing SHA-256 algorithm
            // gives false.
            isConfirmed = com.syrolio.extension.String.encodeWithSha256(password).equals(getPasswordHash());
        } catch (NoSuchAlgorithmException e) {
            e.toString();
            isConfirmed = false;
        }

        return isConfirmed;
    }

    @Override
    public Single<DcaToken> refreshAndStoreToken() {
        // The result is delivered on the UI scheduler; the request itself comes from
        // refreshAndStoreTokenRequest.
        return refreshAndStoreTokenRequest().observeOn(schedulerProvider.ui());
    }

    /**
     * The flag is raised when this method runs, before anyone subscribes, so isTokenRefreshing
     * turns true as soon as the Single is built.
     */
    private Single<DcaToken> refreshAndStoreTokenRequest() {

        // Set the flag to show we're currently refreshing the token
        IS_TOKEN_REFRESHING.set(true);
        // Emit the refreshing status update
        TOKEN_REFRESHING_SUBJECT.onNext(true);

        // Sends the stored refresh token with the client credentials, the refresh grant and a
        // fixed app version string. retryWhen comes before the error handler, so Retry's policy
        // resubscribes first and only the final failure is published.
        return authService.get()
                .refreshToken(

                        getRefreshToken(),
                        CLIENT_ID,
                        appContext.getString(R.string.AUTH_TOKEN_CLIENT_SECRET),
                        "refresh_token",
                        "11.1.0"

                ).retryWhen(Retry.increasingDelayForMaybe())
                .doOnSuccess(this::storeRefreshedTokenInfo)
                .doOnError(this::handleRefreshError)
                // Cleared however the refresh ends, a disposed one included
                .doFinally(DcaTokenManager::resetRefreshingState);
    }

    @Override
    public Maybe<DcaToken> refreshAndStoreTokenIfInvalid() {

        // Run the refresh request and emit the DcaToken. If the token is still valid,
        // emit nothing (empty)
        return onTokenRefreshFinished().andThen(
                isTokenValid() ? Maybe.empty() : refreshAndStoreToken().toMaybe()
        );
    }

    @Override
    public void refreshAndStoreTokenOrAwaitRefreshSynchronously() throws Exception {
        // A caller that sees a refresh running waits for it instead of sending a second request.
        if (isTokenRefreshing()) {
            // Wait for the token refresh to finish
            this.onTokenRefreshFinished().blockingAwait();
        } else {
            refreshAndStoreTokenSynchronously();
        }
    }

    @Override
    public void refreshAndStoreTokenSynchronously() throws Exception {
        try {
            // No hop to another scheduler: the waiting thread may hold the authenticator's lock
            refreshAndStoreTokenRequest()
                    .ignoreElement()
                    .blockingAwait();
        } catch (RuntimeException re) {
            // Unwrap checked exceptions, rethrow unchecked ones as they are
            final Throwable cause = re.getCause();
            // Example: an IOException that blockingAwait wrapped in a RuntimeException is rethrown
            // as the IOException, while a RuntimeException without a cause is rethrown unchanged.
            throw cause instanceof Exception ? (Exception) cause : re;
        }
    }

    @Override
    public void refreshTokenServerManager() throws DcaException {
        DcaToken token;

        // Set the flag to show we're currently refreshing the token
        IS_TOKEN_REFRESHING.set(true);
        // Emit the refreshing status update
        TOKEN_REFRESHING_SUBJECT.onNext(true);

        token = ServerManager.getInstance().getRefreshToken();

        if (token != null) {

            // Read before storing, because storeRefreshedTokenInfo overwrites the plan benefit ids
            // that fetchBenefits compares against.
            final String oldBenefitIds = getPlanBenefitIds();
            storeRefreshedTokenInfo(token);
            fetchBenefits(oldBenefitIds);

        } else {
            // No token refreshed, report the expired refresh token
            eventBus.publish(new DcaRefreshTokenExpiredException("refreshTokenServerManager(): Token fetch error."));
        }

        // Set the flag to show we've finished refreshing the token
        IS_TOKEN_REFRESHING.set(false);
        // Emit the refresh finished status update
        TOKEN_REFRESHING_SUBJECT.onNext(false);

        Objects.toString(token);
    }

    @VisibleForTesting
    public void resetSubjects() {
        IS_TOKEN_REFRESHING.set(false);
        TOKEN_REFRESHING_SUBJECT.onNext(false);
    }

    @Override
    public void setActivePolicyId(String policyId) {

        final SharedPreferences.Editor editor = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE)
                .edit();

        editor.putString(ACTIVE_POLICY_ID, policyId);
        // apply updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Store the users DcaToken
     *
     * @param token {@link DcaToken}.
     */
    @Override
    public synchronized void storeAccessInfo(final DcaToken token, final String mobilePhoneNumber, final String password)
            throws NoSuchAlgorithmException {

        // Writes a full login response. Flags and ints are always written, and username and the
        // hashed password only when given. Most token strings are written only when non-empty, so
        // earlier values survive. Active policy and plan benefit ids are instead cleared when
        // missing, because putString with null removes the key.
        final SharedPreferences.Editor editor = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE)
                .edit();

        editor.putBoolean(HAS_USER_GIVEN_CONSENT_TO_ANY_NOTIFICATION, token.hasUserGivenConsentToAnyNotification());
        editor.putBoolean(ACCEPTED_TERMS_AND_CONDITIONS, token.acceptedTermsAndConditions());
        editor.putBoolean(ACCEPTED_ANY_TERMS_AND_CONDITIONS, token.acceptedAnyTermsAndConditions());
        editor.putBoolean(IS_PUBLIC_HEALTH_USER, token.isPublicHealthPatient());

        if (Guard.notNullOrEmpty(mobilePhoneNumber)) {
            editor.putString("username", mobilePhoneNumber);
        }

        if (Guard.notNullOrEmpty(password)) {
            editor.putString("password", com.syrolio.extension.String.encodeWithSha256(password));
        }

        if (Guard.notNullOrEmpty(token.getAccessToken())) {
            editor.putString("access_token", token.getAccessToken());
        }

        if (Guard.notNullOrEmpty(token.getRefreshToken())) {
            editor.putString("refresh_token", token.getRefreshToken());
        }

        if (Guard.notNullOrEmpty(token.getExpiryDateStr())) {
            editor.putString(EXPIRY_DATE, token.getExpiryDateStr());
        }

        if (Guard.notNullOrEmpty(token.getActivePolicyId())) {
            editor.putString(ACTIVE_POLICY_ID, token.getActivePolicyId());
        } else {
            editor.putString(ACTIVE_POLICY_ID, null);
        }

        if (Guard.notNullOrEmpty(token.getPlanBenefitIds())) {
            editor.putString(PLAN_BENEFIT_IDS, token.getPlanBenefitIds());
        } else {
            editor.putString(PLAN_BENEFIT_IDS, null);
        }

        if (Guard.notNullOrEmpty(token.getBrandName())) {
            editor.putString(BRAND_NAME, token.getBrandName());
        }

        if (Guard.notNullOrEmpty(token.getReferenceNumber())) {
            editor.putString(REFERENCE_NUMBER, token.getReferenceNumber());
        }

        editor.putBoolean(HAS_USED_CORPORATE_ACTIVATION_CODE, token.hasUsedCorprorateActivationCode());
        editor.putInt(EXPIRY_PERIOD, token.getExpiryTime());
        editor.putInt(PROFILE_COMPLETION_STATUS, token.getProfileCompletionStatus());
        // commit blocks until the file is written, unlike the apply used elsewhere.
        editor.commit();
    }

    /**
     * @param token {@link DcaToken}.
     */
    @Override
    public synchronized void storeRefreshedTokenInfo(final DcaToken token) {

        // Uses the same merge rules as storeAccessInfo for the token fields. It leaves username,
        // password, reference number, and the consent and public-health flags untouched.
        final SharedPreferences.Editor editor = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE)
                .edit();

        if (Guard.notNullOrEmpty(token.getAccessToken())) {
            editor.putString("access_token", token.getAccessToken());
        }

        if (Guard.notNullOrEmpty(token.getRefreshToken())) {
            editor.putString("refresh_token", token.getRefreshToken());
        }

        if (Guard.notNullOrEmpty(token.getExpiryDateStr())) {
            editor.putString(EXPIRY_DATE, token.getExpiryDateStr());
        }

        if (Guard.notNullOrEmpty(token.getActivePolicyId())) {
            editor.putString(ACTIVE_POLICY_ID, token.getActivePolicyId());
        } else {
            editor.putString(ACTIVE_POLICY_ID, null);
        }

        if (Guard.notNullOrEmpty(token.getPlanBenefitIds())) {
            editor.putString(PLAN_BENEFIT_IDS, token.getPlanBenefitIds());
        } else {
            editor.putString(PLAN_BENEFIT_IDS, null);
        }

        if (Guard.notNullOrEmpty(token.getBrandName())) {
            editor.putString(BRAND_NAME, token.getBrandName());
        }

        editor.putBoolean(HAS_USED_CORPORATE_ACTIVATION_CODE, token.hasUsedCorprorateActivationCode());
        editor.putInt(EXPIRY_PERIOD, token.getExpiryTime());
        editor.putInt(PROFILE_COMPLETION_STATUS, token.getProfileCompletionStatus());
        editor.putBoolean(ACCEPTED_TERMS_AND_CONDITIONS, token.acceptedTermsAndConditions());
        editor.putBoolean(ACCEPTED_ANY_TERMS_AND_CONDITIONS, token.acceptedAnyTermsAndConditions());
        editor.apply();
    }

    @Override
    public boolean tokenExists() {
        final SharedPreferences sharedPref = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE);

        final String token = sharedPref.getString("access_token", null);

        if (token != null) {
            // Walks the token by code point and returns true at the first non-whitespace one.
            // Example: "  x" returns true at 'x', while null, empty or whitespace-only tokens give
            // false.
            for (int offset = 0; offset < token.length(); ) {
                final int codePoint = token.codePointAt(offset);
                if (!Character.isWhitespace(codePoint)) {
                    return true;
                }
                // charCount is 2 for a surrogate pair, so a code point is never split.
                offset += Character.charCount(codePoint);
            }
        }

        return false;
    }

    @Override
    public void updatePassword(String password) throws NoSuchAlgorithmException {
        final SharedPreferences.Editor editor = appContext
                .getSharedPreferences(ACCESS_PREFERENCES, Context.MODE_PRIVATE)
                .edit();

        // A null or empty password leaves the stored hash unchanged; apply still runs with no
        // edits.
        if (Guard.notNullOrEmpty(password)) {
            editor.putString("password", com.syrolio.extension.String.encodeWithSha256(password));
        }

        editor.apply();
    }

    @Override
    public Observable<Boolean> tokenRefreshingObservable() {
        // Returns the shared static subject itself. A subscriber gets the latest value at once,
        // then every later change made by any instance.
        return TOKEN_REFRESHING_SUBJECT;
    }
}
