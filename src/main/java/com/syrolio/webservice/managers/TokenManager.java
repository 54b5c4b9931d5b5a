/*
 * Declares the contract for token access, refresh, storage and removal, and for the profile,
 * policy, benefit and consent details read alongside the token. Refresh comes in blocking forms
 * declared to throw and in RxJava forms: a Single, a Maybe, and an Observable plus a Completable
 * for the refreshing state. Credential storage and password updates declare
 * NoSuchAlgorithmException, so callers must handle that checked exception.
 */
package com.syrolio.webservice.managers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.webservice.entities.DcaPlanBenefit;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.exception.DcaException;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.security.NoSuchAlgorithmException;
import java.util.List;

public interface TokenManager {
    String getRequestTokenParam(String grantType, String username, String password);
    String getRefreshTokenParam(String refreshToken);

    String getClientId();
    String getClientSecret();

    String getToken();
    String getRefreshToken();
    String getExpiryDate();

    int getExpiryPeriod();
    String getPlanBenefitIds();

    /**
     * Declared non-null, so callers may use the result without a null check.
     */
    @NonNull
    String getTokenParam();

    int getProfileCompletionStatus();

    DcaProfileCompletionStatus getProfileCompletionStatusConverted();

    String getReferenceNumber();

    boolean checkIfBenefitsNeedUpdate(String policyId, String serverIds);

    void cacheBenefits(List<DcaPlanBenefit> dcaPlanBenefits);

    boolean isPublicHealthUser();

    boolean isIrishUser();

    /**
     * Both blocking refresh calls declare a plain Exception, so callers must catch broadly.
     */
    void refreshAndStoreTokenSynchronously() throws Exception;

    void refreshAndStoreTokenOrAwaitRefreshSynchronously() throws Exception;

    Single<DcaToken> refreshAndStoreToken();

    Maybe<DcaToken> refreshAndStoreTokenIfInvalid();

    void refreshTokenServerManager() throws DcaException;

    void authorise() throws DcaException;

    void storeRefreshedTokenInfo(DcaToken token);

    boolean tokenExists();

    boolean isTokenValid();
    String getActivePolicyId();
    void setActivePolicyId(String activePolicyId);

    void clearAccessInfo();

    void storeAccessInfo(DcaToken token, String password, String confirmPassword)
            throws NoSuchAlgorithmException;

    void updatePassword(String newPassword) throws NoSuchAlgorithmException;

    String getPasswordHash();

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    String getUsername();

    boolean passwordIsConfirmed(String password);

    boolean acceptedTermsAndConditions();
    boolean acceptedAnyTermsAndConditions();

    boolean hasUserUsedCorporateVoucher();

    boolean isTokenRefreshing();
    /**
     * The Observable emits Boolean values and the Completable signals completion;
     * tokenRefreshingObservable and onTokenRefreshFinished are how callers can react to refresh
     * state instead of polling isTokenRefreshing.
     */
    Observable<Boolean> tokenRefreshingObservable();
    Completable onTokenRefreshFinished();
    boolean hasUserGivenConsentToAnyNotification();
    void fetchBenefits(String activePolicyId) throws DcaException;
}
