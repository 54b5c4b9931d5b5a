/*
 * Runs the network and cache work behind sign-up. Account creation, date-of-birth checks, sign-up
 * edits and the callback-style one-time-code request run as AsyncTask instances on the shared
 * thread pool and report through a RequestListener passed in for each call. Activation-code
 * verification, plan, family, dependant and the reactive one-time-code requests return RxJava
 * Singles or a Completable from the repository or the family-member service. A successful
 * verification is cached under one key, and the brand, language, logo and activation-information
 * getters read it back, so they give empty values until a verification has succeeded.
 */
package com.syrolio.managers;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.syrolio.R;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.analytics.braze.events.NoPropertyBrazeEventBuilder;
import com.syrolio.cache.CacheManager;
import com.syrolio.features.account.familymember.data.AddDependantResponse;
import com.syrolio.features.account.familymember.data.FamilyMemberService;
import com.syrolio.features.account.familymember.data.Over18DependantSchema;
import com.syrolio.features.account.familymember.data.Over18DependantSchemaAxaHp;
import com.syrolio.features.account.familymember.data.UpdateDependentResponse;
import com.syrolio.features.account.familymember.data.UpdateUnder18DependantSchema;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.models.familymember.FamilyMember;
import com.syrolio.util.DcaMemberStatus;
import com.syrolio.util.enums.AgeGroup;
import com.syrolio.webservice.asynctasks.CreateAccountFromLeadTask;
import com.syrolio.webservice.asynctasks.CreateAxaHpAccountTask;
import com.syrolio.webservice.asynctasks.CreateOver18AccountTask;
import com.syrolio.webservice.asynctasks.CreateVoucherAccountTask;
import com.syrolio.webservice.asynctasks.EditSignUpFormTask;
import com.syrolio.webservice.asynctasks.GetOneTimeAccessCodeTask;
import com.syrolio.webservice.asynctasks.VerifyDateOfBirthTask;
import com.syrolio.webservice.base.BaseListener;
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
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.repository.SignUpRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.io.File;

import javax.inject.Inject;

import kotlin.Unit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class SignUpManager implements SignUpManagerContract {

    /**
     * Every AsyncTask-based call sends its no-network error here rather than to the caller's
     * listener, so that listener gets no callback when the network is absent.
     */
    private final NetworkListener networkListener;
    /**
     * Each task field holds the most recently started task of its kind. Starting another task of
     * that kind replaces the reference, so onActivityDestroy can only cancel the latest one.
     */
    private CreateAccountFromLeadTask createAccountFromLeadTask;
    private CreateOver18AccountTask createOver18AccountTask;
    private CreateVoucherAccountTask createVoucherAccountTask;
    private CreateAxaHpAccountTask createAxaHpAccountTask;
    private GetOneTimeAccessCodeTask getOneTimeAccessCodeTask;
    private VerifyDateOfBirthTask verifyDateOfBirthTask;

    private final SignUpRepository repository;

    private final SchedulerProvider schedulerProvider;
    private CacheManager cacheManager;
    private final BrazeManager brazeManager;
    /**
     * Reused for every account-created event; sendAccountCreatedEvent sets the event name on it
     * each time before building.
     */
    private final NoPropertyBrazeEventBuilder signupBrazeEventBuilder;
    private final FamilyMemberService familyMemberService;

    @Inject
    public SignUpManager(CacheManager cacheManager, NetworkListener networkListener,
                         SignUpRepository repository, SchedulerProvider schedulerProvider,
                         BrazeManager brazeManager, NoPropertyBrazeEventBuilder signupBrazeEventBuilder,
                         FamilyMemberService familyMemberService) {

        this.cacheManager = cacheManager;
        this.networkListener = networkListener;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.brazeManager = brazeManager;
        this.signupBrazeEventBuilder = signupBrazeEventBuilder;
        this.familyMemberService = familyMemberService;
    }

    /**
     * Writes under the same key that getActivationInformation reads, so the two strings must stay
     * identical or the getters keep returning empty values. Declaring Exception lets this serve as
     * an RxJava doOnSuccess consumer and be wrapped by handleActivationCodeVerification.
     */
    private void putActivationCodeVerification(ActivationCodeVerification activationCodeVerification) throws Exception {
        cacheManager.put("activation code information", activationCodeVerification);
    }

    /**
     * Cancels each stored task with thread interruption allowed. The null checks cover task kinds
     * that were never started during this activity.
     */
    @Override
    public void onActivityDestroy() {
        if (verifyDateOfBirthTask != null) {
            verifyDateOfBirthTask.cancel(true);
        }
        if (createAccountFromLeadTask != null) {
            createAccountFromLeadTask.cancel(true);
        }
        if (createOver18AccountTask != null) {
            createOver18AccountTask.cancel(true);
        }
        if (createVoucherAccountTask != null) {
            createVoucherAccountTask.cancel(true);
        }
        if (createAxaHpAccountTask != null) {
            createAxaHpAccountTask.cancel(true);
        }
        if (getOneTimeAccessCodeTask != null) {
            getOneTimeAccessCodeTask.cancel(true);
        }
    }

    @Override
    public void verifyDateOfBirth(String dateOfBirth, String memberId, final RequestListener<DcaVerifyDateOfBirthResponse> verifyDateOfBirthListener) {
        // Assigned to the field before it runs so onActivityDestroy can cancel it. Server errors
        // go to the caller's listener, while no-network goes to the shared networkListener.
        verifyDateOfBirthTask = new VerifyDateOfBirthTask(dateOfBirth, memberId, new BaseListener<DcaVerifyDateOfBirthResponse>() {
            @Override
            public void onError(String messageFromServer) {
                verifyDateOfBirthListener.onError(messageFromServer);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }

            @Override
            public void onResponse(DcaVerifyDateOfBirthResponse response) {
                verifyDateOfBirthListener.onResponse(response);
            }
        });
        // THREAD_POOL_EXECUTOR runs this alongside other tasks instead of queuing it behind them
        // on AsyncTask's default serial executor.
        verifyDateOfBirthTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public Single<ActivationCodeVerification> verifyActivationCode(ActivationCode code) {
        // doOnSuccess sits before observeOn, so the cache write runs on the repository's emitting
        // thread and finishes before the UI-thread subscriber sees the result. If the cache write
        // throws, the subscriber receives an error instead of the value.
        return repository.verifyActivationCode(code)
            .doOnSuccess(this::putActivationCodeVerification)
            .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<UpdateDependentResponse> updateDependent(String id, String firstName, String lastName, String email) {
        // The email argument goes into the schema's preferredName position, which is the name the
        // contract gives this parameter.
        return updateUnder18Dependant(id, firstName, lastName, email);
    }

    @Override
    public Single<AddDependantResponse> addDependant(@NonNull AgeGroup ageGroup,
                                                     @Nullable File photo, @Nullable String photoName,
                                                     @Nullable DcaPhotoDimensions dimensions, @Nullable String format,
                                                     @NonNull DcaGpDetails gpDetails, @NonNull FamilyMember dcaMember) {

        // Routes to the multipart under-18 request, which attaches a photo only when photo,
        // photoName, dimensions and format are all non-null.
        return addUnder18Dependant(photo, photoName, dimensions, format, gpDetails, dcaMember);
    }

    @Override
    public Single<Response<Unit>> addOver18DependentNewResponse(@NonNull AgeGroup ageGroup,
                                                                @Nullable File photo,
                                                                @Nullable String photoName,
                                                                @Nullable DcaPhotoDimensions dimensions,
                                                                @Nullable String format,
                                                                @NonNull DcaGpDetails gpDetails,
                                                                @NonNull FamilyMember dcaMember,
                                                                boolean isAxaHp) {

        // isAxaHp selects between the two over-18 schemas and service endpoints inside
        // addOver18Dependant.
        return addOver18Dependant(dcaMember, isAxaHp);

    }

    @Override
    public void createAccount(ActivationCodeType accountType, AccountDetails accountDetails, RequestListener<DcaResponseResult> requestListener) {
        // LEAD, OVER_18 and the three grouped types each start a task. Any other type matches no
        // case, so no request starts and the listener is never called. A null accountType throws
        // NullPointerException from the enum switch.
        switch (accountType) {
            case LEAD:
                createLeadAccount(accountDetails, requestListener);
                break;
            case OVER_18:
                createOver18Account(accountDetails, requestListener);
                break;
            case AXA_HP:
            case AXA_LC:
            case AXA_BARCLAYS:
                createAxaHpAccount(accountDetails, requestListener);
                break;
        }
    }

    @VisibleForTesting
    public void sendAccountCreatedEvent() {
        // Sent only from the success callbacks of the four account-creating tasks (lead, over-18,
        // voucher and createAxaHpAccount). It always fires before the caller's listener receives
        // the result.
        brazeManager.sendEvent(
            signupBrazeEventBuilder
                .eventName("sign up - completed sign up")
                .build()
        );
    }

    @Override
    public void createVoucherAccount(AccountDetails accountDetails, boolean terms, final RequestListener<DcaResponseResult> requestListener) {
        // terms travels to the task with the account details. On success, the analytics event
        // fires first and then the result is forwarded.
        createVoucherAccountTask = new CreateVoucherAccountTask(accountDetails, terms, new BaseListener<DcaResponseResult>() {
            @Override
            public void onError(String message) {
                requestListener.onError(message);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }

            @Override
            public void onResponse(DcaResponseResult result) {
                sendAccountCreatedEvent();
                requestListener.onResponse(result);
            }
        });
        createVoucherAccountTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void createAxaHpAccount(AccountDetails accountDetails, final RequestListener<DcaResponseResult> requestListener) {
        // Also reached from createAccount for three account types, so direct calls and that
        // dispatch share one task field and the same success event.
        createAxaHpAccountTask = new CreateAxaHpAccountTask(accountDetails, new BaseListener<DcaResponseResult>() {
            @Override
            public void onError(String message) {
                requestListener.onError(message);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }

            @Override
            public void onResponse(DcaResponseResult result) {
                sendAccountCreatedEvent();
                requestListener.onResponse(result);
            }
        });
        createAxaHpAccountTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void editSignUpVoucherAccount(EditSignUpAccountDetails accountDetails, final RequestListener<DcaResponseResult> requestListener) {
        // Unlike the create methods, a successful edit sends no analytics event; the result is
        // only forwarded.
        EditSignUpFormTask editSignUpFormTask = new EditSignUpFormTask(accountDetails, new BaseListener<DcaResponseResult>() {
            @Override
            public void onError(String message) {
                requestListener.onError(message);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }

            @Override
            public void onResponse(DcaResponseResult result) {
                requestListener.onResponse(result);
            }
        });
        editSignUpFormTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public String getBrandId() {
        // Gives an empty string, not null, when no verification is cached yet; getLanguageId and
        // getLogoUrl follow the same fallback.
        ActivationCodeInformation activationCodeInformation = getActivationInformation();
        return activationCodeInformation != null
            ? activationCodeInformation.getBrandId()
            : "";
    }

    @Override
    public String getLanguageId() {
        ActivationCodeInformation activationCodeInformation = getActivationInformation();
        return activationCodeInformation != null
            ? activationCodeInformation.getLanguagePreferenceId()
            : "";
    }

    @Nullable
    @Override
    public ActivationCodeInformation getActivationInformation() {
        // The cast assumes only an ActivationCodeVerification is stored under this key. A null
        // from the cache, meaning nothing has been verified, yields null here, and the three
        // string getters turn that into an empty string.
        ActivationCodeVerification activationCodeVerification = (ActivationCodeVerification) cacheManager.get("activation code information");
        return activationCodeVerification != null
            ? activationCodeVerification.getActivationCodeInformation()
            : null;
    }

    @Override
    public String getLogoUrl() {
        ActivationCodeInformation activationCodeInformation = getActivationInformation();
        return activationCodeInformation != null
            ? activationCodeInformation.getLogoUrl()
            : "";

    }

    @Override
    public Single<DcaPlan> getPatientPlan() {
        // The result is delivered on the UI scheduler; the thread that does the work is left to
        // the repository.
        return repository
            .getPatientPlan()
            .observeOn(schedulerProvider.ui());
    }

    @Override
    public String getMembershipTypeText(Context context,  DcaPlan dcaPlan) {
        // A null plan yields an empty string. Otherwise payment type and coverage area are joined
        // by one space, so "Monthly" and "UK" give "Monthly UK".
        StringBuilder membershipTypeText = new StringBuilder();
        if (dcaPlan != null) {
            membershipTypeText.append(dcaPlan.getPaymentType())
                .append(" ")
                .append(dcaPlan.getCoverageArea());
        }

        return membershipTypeText.toString();
    }

    @Override
    public String getPeopleCoveredText(Context context, DcaPlan DcaPlan) {
        // The plan must be non-null, because its count is read directly.
        int includedPeople = DcaPlan.getIncludedPeople();
        // The count is used twice: once to pick the plural form and once as its format argument.
        // In English, 1 selects the singular form and 3 selects the plural form with 3 filled in.
        // That text then fills the placeholder of the outer section message.
        String formattedPlural = context.getResources().getQuantityString(R.plurals.numberOfPeopleCovered, includedPeople, includedPeople);
        return String.format(context.getResources().getString(R.string.get_started_covered_people_section_message), formattedPlural);
    }

    @Override
    public String getWelcomeText(Context context) {
        return context.getResources().getString(R.string.activation_date_of_welcome);
    }

    @Override
    public DcaMemberStatus getMemberVerificationStatus(DcaProfileVerificationStatusEnum status) {

        // Every branch sets all five flags (layout, photo, photo id, colour and guardianship
        // document). Status text is set only for Unverified and Pending.
        DcaMemberStatus dcaMemberStatus = new DcaMemberStatus();
        // Any state not listed takes the default branch, which sets the same flags as Unverified
        // but no status text.
        switch (status) {
            case Unverified:
                dcaMemberStatus.setShowLayout(true);
                dcaMemberStatus.setAddedPhoto(false);
                dcaMemberStatus.setAddedPhotoId(false);
                dcaMemberStatus.setVerifiedColor(false);
                dcaMemberStatus.setUploadedGuardianshipDocument(false);
                dcaMemberStatus.setVerificationStatusText("Invite sent");
                break;
            // The photo id is present but the profile photo is not, so only addedPhotoId is true;
            // PhotoIdMissing below is the reverse.
            case ProfilePhotoMissing:
                dcaMemberStatus.setShowLayout(true);
                dcaMemberStatus.setAddedPhoto(false);
                dcaMemberStatus.setAddedPhotoId(true);
                dcaMemberStatus.setVerifiedColor(false);
                dcaMemberStatus.setUploadedGuardianshipDocument(false);
                break;
            case PhotoIdMissing:
                dcaMemberStatus.setShowLayout(true);
                dcaMemberStatus.setAddedPhoto(true);
                dcaMemberStatus.setAddedPhotoId(false);
                dcaMemberStatus.setVerifiedColor(false);
                dcaMemberStatus.setUploadedGuardianshipDocument(false);
                break;
            case Pending:
                dcaMemberStatus.setShowLayout(true);
                dcaMemberStatus.setAddedPhoto(true);
                dcaMemberStatus.setAddedPhotoId(true);
                dcaMemberStatus.setVerifiedColor(true);
                dcaMemberStatus.setUploadedGuardianshipDocument(true);
                dcaMemberStatus.setVerificationStatusText("Pending");
                break;
            // Verified is the only state that hides the layout.
            case Verified:
                dcaMemberStatus.setShowLayout(false);
                dcaMemberStatus.setAddedPhoto(false);
                dcaMemberStatus.setAddedPhotoId(false);
                dcaMemberStatus.setVerifiedColor(true);
                dcaMemberStatus.setUploadedGuardianshipDocument(true);
                break;
            default:
                dcaMemberStatus.setShowLayout(true);
                dcaMemberStatus.setAddedPhoto(false);
                dcaMemberStatus.setAddedPhotoId(false);
                dcaMemberStatus.setVerifiedColor(false);
                dcaMemberStatus.setUploadedGuardianshipDocument(false);
                break;
        }
        return dcaMemberStatus;
    }

    @Override
    public Single<DcaFamily> getFamily() {
        return repository
            .getFamily()
            .observeOn(schedulerProvider.ui());
    }

    @Override
    public void getOneTimeAccessCode(DcaRequestOtp requestBody, final RequestListener<DcaResponseResult> requestListener) {
        // Stored in its field so onActivityDestroy can cancel it. Success is forwarded without an
        // analytics event.
        getOneTimeAccessCodeTask = new GetOneTimeAccessCodeTask(requestBody, new BaseListener<DcaResponseResult>() {
            @Override
            public void onError(String message) {
                requestListener.onError(message);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }

            @Override
            public void onResponse(DcaResponseResult result) {
                requestListener.onResponse(result);
            }
        });
        getOneTimeAccessCodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public Completable requestOneTimeAccessCode(DcaRequestOtp requestBody) {
        // Returned straight from the repository with no observeOn, so the caller chooses where
        // completion is observed, unlike the Single-returning repository calls here.
        return repository.requestOneTimeAccessCode(requestBody);
    }

    private void createLeadAccount(AccountDetails accountDetails, final RequestListener<DcaResponseResult> requestListener) {
        // createAccount chooses this task for LEAD. Success sends the analytics event and then
        // forwards the result.
        createAccountFromLeadTask = new CreateAccountFromLeadTask(accountDetails, new BaseListener<DcaResponseResult>() {
            @Override
            public void onError(String message) {
                requestListener.onError(message);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }

            @Override
            public void onResponse(DcaResponseResult result) {
                sendAccountCreatedEvent();
                requestListener.onResponse(result);
            }
        });
        createAccountFromLeadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @NonNull
    private Single<AddDependantResponse> addUnder18Dependant(@Nullable File photo, @Nullable String photoName,
                                                             @Nullable DcaPhotoDimensions dimensions, @Nullable String format,
                                                             @NonNull DcaGpDetails gpDetails, @NonNull FamilyMember familyMember) {

        // All five values stay null unless every photo argument is present. For example, a photo
        // with null dimensions sends neither a photo part nor crop values.
        MultipartBody.Part part = null;
        Integer top = null;
        Integer left = null;
        Integer height = null;
        Integer width = null;
        if (photo != null && format != null && photoName != null && dimensions != null) {
            // The file is sent as form field "photo.ProfilePhoto", with format as its media type.
            // MediaType.parse returns null for a malformed format string, which leaves the part
            // without a content type.
            part = MultipartBody.Part.createFormData("photo.ProfilePhoto", photoName, RequestBody.create(photo, MediaType.parse(format)));
            top = dimensions.getTop();
            left = dimensions.getLeft();
            height = dimensions.getHeight();
            width = dimensions.getWidth();
        }

        // top, left, height and width share a type, so their order must match the service
        // declaration; swapping them would still compile.
        return familyMemberService.addUnder18Dependant(top, left, height, width,
                part, familyMember.getTitleId(), familyMember.getFirstName(),
                familyMember.getLastName(), familyMember.getGenderId(), familyMember.getBirthDate(),
                familyMember.getRelationshipId(), gpDetails.getGpPracticeNacsCode(),
                gpDetails.getGpPractice(), gpDetails.getDontHaveRegisteredGp(),
                gpDetails.isPublicHealth());
    }

    @NonNull
    private Single<UpdateDependentResponse> updateUnder18Dependant(@NonNull String id, @NonNull String firstName,
                                                             @NonNull String lastName, @NonNull String preferredName) {


        UpdateUnder18DependantSchema updateUnder18DependantSchema = new UpdateUnder18DependantSchema(id, firstName, lastName, preferredName);
        return familyMemberService.updateUnder18Dependant(updateUnder18DependantSchema);
    }

    @NonNull
    private Single<Response<Unit>> addOver18Dependant(@NonNull FamilyMember familyMember, boolean isAxaHpMember) {

        // The flagged path sends title, names and email without birth date to addOver18Dependant.
        // The other path adds the birth date and calls addOver18DependantNonAxa.
        if (isAxaHpMember) {
            Over18DependantSchemaAxaHp over18DependantSchemaAxaHp = new Over18DependantSchemaAxaHp(familyMember.getTitleId(), familyMember.getFirstName(),
                    familyMember.getLastName(), familyMember.getEmail());
            return familyMemberService.addOver18Dependant(over18DependantSchemaAxaHp);

        } else {

            Over18DependantSchema over18DependantSchema = new Over18DependantSchema(familyMember.getTitleId(), familyMember.getFirstName(),
                    familyMember.getLastName(), familyMember.getEmail(), familyMember.getBirthDate());
            return familyMemberService.addOver18DependantNonAxa(over18DependantSchema);
        }
    }

    private void createOver18Account(AccountDetails accountDetails, final RequestListener<DcaResponseResult> requestListener) {
        // createAccount chooses this task for OVER_18; callbacks are routed the same way as for
        // the lead task.
        createOver18AccountTask = new CreateOver18AccountTask(accountDetails, new BaseListener<DcaResponseResult>() {
            @Override
            public void onError(String message) {
                requestListener.onError(message);
            }

            @Override
            public void onNoNetworkError() {
                networkListener.onNoNetworkError();
            }

            @Override
            public void onResponse(DcaResponseResult result) {
                sendAccountCreatedEvent();
                requestListener.onResponse(result);
            }
        });
        createOver18AccountTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Caches a verification from code that cannot throw checked exceptions. Exceptions.propagate
     * rethrows runtime exceptions and errors unchanged and wraps checked ones in a
     * RuntimeException.
     */
    public static void handleActivationCodeVerification(SignUpManager manager,
                                                        ActivationCodeVerification activationCodeVerification) {
        try {
            manager.putActivationCodeVerification(activationCodeVerification);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
