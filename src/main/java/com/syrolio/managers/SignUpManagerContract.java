/*
 * Declares the sign-up operations that SignUpManager implements, in two styles: void methods that
 * report through a RequestListener, and RxJava Single or Completable methods that the caller
 * subscribes to. The string getters and getActivationInformation read state left by a successful
 * verifyActivationCode, and the text helpers build display strings from a plan or a Context.
 */
package com.syrolio.managers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrolio.features.account.familymember.data.AddDependantResponse;
import com.syrolio.features.account.familymember.data.UpdateDependentResponse;
import com.syrolio.models.familymember.FamilyMember;
import com.syrolio.util.DcaMemberStatus;
import com.syrolio.util.enums.AgeGroup;
import com.syrolio.webservice.entities.AccountDetails;
import com.syrolio.webservice.entities.ActivationCode;
import com.syrolio.webservice.entities.ActivationCodeInformation;
import com.syrolio.webservice.entities.ActivationCodeType;
import com.syrolio.webservice.entities.ActivationCodeVerification;
import com.syrolio.webservice.entities.DcaFamily;
import com.syrolio.webservice.entities.DcaGpDetails;
import com.syrolio.webservice.entities.DcaPhotoDimensions;
import com.syrolio.webservice.entities.DcaPlan;
import com.syrolio.webservice.entities.DcaProfileVerificationStatusEnum;
import com.syrolio.webservice.entities.DcaRequestOtp;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaVerifyDateOfBirthResponse;
import com.syrolio.webservice.entities.EditSignUpAccountDetails;
import com.syrolio.webservice.listeners.RequestListener;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

import kotlin.Unit;

import retrofit2.Response;

public interface SignUpManagerContract extends DcaAsyncTaskContract {

    /**
     * Results arrive through the listener. SignUpManager passes the second argument to its task as
     * the member id.
     */
    void verifyDateOfBirth(String dateOfBirth, String apiKey, RequestListener<DcaVerifyDateOfBirthResponse> listener);

    Single<ActivationCodeVerification> verifyActivationCode(ActivationCode activationCode);

    Single<UpdateDependentResponse> updateDependent(String id, String firstName, String lastName, String preferredName);

    /**
     * photo, photoName, dimensions and format together form an optional photo; SignUpManager
     * attaches it only when all four are non-null.
     */
    Single<AddDependantResponse> addDependant(@NonNull AgeGroup ageGroup,
                                              @Nullable File photo, @Nullable String photoName,
                                              @Nullable DcaPhotoDimensions dimensions, @Nullable String format,
                                              @NonNull DcaGpDetails gpDetails, @NonNull FamilyMember familyMember);

    /**
     * isAxaHpMember decides which over-18 schema and endpoint SignUpManager uses.
     */
    Single<Response<Unit>> addOver18DependentNewResponse(@NonNull AgeGroup ageGroup,
                                                         @Nullable File photo,
                                                         @Nullable String photoName,
                                                         @Nullable DcaPhotoDimensions dimensions,
                                                         @Nullable String format,
                                                         @NonNull DcaGpDetails gpDetails,
                                                         @NonNull FamilyMember familyMember,
                                                         boolean isAxaHpMember);

    /**
     * Types outside the handled set start nothing, so the listener may never be called.
     */
    void createAccount(ActivationCodeType accountType, AccountDetails accountDetails, RequestListener<DcaResponseResult> requestListener);

    void createVoucherAccount(AccountDetails accountDetails, boolean terms, RequestListener<DcaResponseResult> requestListener);

    void createAxaHpAccount(AccountDetails accountDetails, RequestListener<DcaResponseResult> requestListener);

    void editSignUpVoucherAccount(EditSignUpAccountDetails accountDetails, RequestListener<DcaResponseResult> requestListener);

    /**
     * Returns an empty string, not null, before any activation code has been verified.
     */
    String getBrandId();

    String getLanguageId();

    /**
     * Null until a verification has been cached.
     */
    @Nullable
    ActivationCodeInformation getActivationInformation();

    String getLogoUrl();

    Single<DcaPlan> getPatientPlan();

    String getMembershipTypeText(Context context, DcaPlan DcaPlan);

    String getPeopleCoveredText(Context context, DcaPlan DcaPlan);

    String getWelcomeText(Context context);

    DcaMemberStatus getMemberVerificationStatus(DcaProfileVerificationStatusEnum status);

    Single<DcaFamily> getFamily();

    /**
     * Listener form of the one-time access code request. requestOneTimeAccessCode takes the same
     * request body and returns a Completable instead.
     */
    @Deprecated
    void getOneTimeAccessCode(DcaRequestOtp requestBody, RequestListener<DcaResponseResult> requestListener);

    Completable requestOneTimeAccessCode(DcaRequestOtp requestBody);
}
