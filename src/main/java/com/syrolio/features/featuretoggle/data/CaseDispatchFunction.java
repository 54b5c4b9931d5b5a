/*
 * Lets one RxJava mapping function serve many call sites across use cases, view models, a
 * repository, a video controller and a wizard. Each instance carries a fixed caseIndex and a
 * Kotlin callback. apply forwards every emitted value, together with that callback, to one static
 * helper chosen by the index. The helper's result is returned unchanged, so whatever that helper
 * returns is what flows downstream. Nothing checks at runtime that an index matches the helper its
 * caller meant.
 */
package com.syrolio.features.featuretoggle.data;

import com.syrolio.usecase.CompleteContactDetailsUseCaseImpl;
import com.syrolio.usecase.GetDiagnosticResultsUseCase;
import com.syrolio.usecase.appointment.BookAppointmentUseCase;
import com.syrolio.usecase.appointment.FetchDiagnosticTestsAppointmentDetailsUseCase;
import com.syrolio.usecase.appointment.FetchPastAppointmentDetailsUseCase;
import com.syrolio.usecase.appointment.SpecialistReviewUseCase;
import com.syrolio.usecase.myhealth.GetMyHealthAllContentUseCase;
import com.syrolio.usecase.profile.UpdateUserAddressUseCase;
import com.syrolio.video.vonage.VonageVideoController;
import com.syrolio.viewmodels.SplashViewModel;
import com.syrolio.viewmodels.medicalhistory.MedicalHistoryViewModel;
import com.syrolio.viewmodels.myhealth.MyHealthCarouselViewModel;
import com.syrolio.viewmodels.myhealth.MyHealthHomeViewModel;
import com.syrolio.viewmodels.myhealth.MyHealthListViewModel;
import com.syrolio.webservice.repository.HomePageRepository;
import com.syrolio.wizard.BaseWizard;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Shared Rx mapping function; caseIndex selects which lambda body receives the value and callback.
public final class CaseDispatchFunction implements Function {

    /**
     * Fixed at construction: 0 to 23 each select a distinct helper, and any other value, negative
     * or 24 and above, falls through to the BaseWizard helper.
     */
    public final int caseIndex;
    /**
     * Passed as the second argument to whichever helper is selected; it is a raw Function1, so its
     * argument and result types are whatever that helper expects.
     */
    public final Function1 callback;

    /**
     * Parameter order is callback then index, the reverse of the field declarations; the differing
     * types keep a swapped call from compiling.
     */
    public CaseDispatchFunction(Function1 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object x) {
        // The switch reads a final field, so one instance takes the same branch on every call; for
        // example, caseIndex 14 always routes x to VonageVideoController.getToken$lambda$4.
        switch (caseIndex) {
            case 0:
                // Index 0 hands the value to the toggle-map initializer on RemoteFeatureManager in
                // this package.
                return RemoteFeatureManager.initializeToggleMap(x, callback);
            case 1:
                return CompleteContactDetailsUseCaseImpl.completeContactDetails$lambda$1$lambda$0(x, callback);
            case 2:
                return GetDiagnosticResultsUseCase.execute$lambda$1(x, callback);
            case 3:
                return GetDiagnosticResultsUseCase.fetchDiagnosticResultList$lambda$1(x, callback);
            case 4:
                return BookAppointmentUseCase.loadPackageLinking$lambda$1(x, callback);
            case 5:
                return BookAppointmentUseCase.loadPersonalInfo$lambda$1(x, callback);
            case 6:
                return FetchDiagnosticTestsAppointmentDetailsUseCase.fetchDiagnosticTestsAppointmentDetails$lambda$1(x, callback);
            case 7:
                return FetchPastAppointmentDetailsUseCase.fetchPastAppointmentDetails$lambda$1(x, callback);
            case 8:
                return SpecialistReviewUseCase.downloadPdf$lambda$1(x, callback);
            case 9:
                return SpecialistReviewUseCase.downloadPdfFromUrl$lambda$1(x, callback);
            case 10:
                return GetMyHealthAllContentUseCase.execute$lambda$1(x, callback);
            case 11:
                return GetMyHealthAllContentUseCase.execute$lambda$3(x, callback);
            case 12:
                return UpdateUserAddressUseCase.update$lambda$1(x, callback);
            case 13:
                return VonageVideoController.startVideoSession$lambda$9(x, callback);
            case 14:
                return VonageVideoController.getToken$lambda$4(x, callback);
            case 15:
                return VonageVideoController.getConnectionStatus$lambda$2(x, callback);
            case 16:
                return SplashViewModel.initializeBranchIo$lambda$14(x, callback);
            case 17:
                return SplashViewModel.lambda$setDepartment$23(x, callback);
            case 18:
                return MedicalHistoryViewModel.deleteMedicalItemFromService$lambda$10(x, callback);
            case 19:
                return MyHealthCarouselViewModel.onBind$lambda$1$lambda$0(x, callback);
            case 20:
                return MyHealthHomeViewModel.init$lambda$1(x, callback);
            case 21:
                return MyHealthHomeViewModel.checkForProgramIdError$lambda$39(x, callback);
            case 22:
                return MyHealthListViewModel.onBind$lambda$1$lambda$0(x, callback);
            case 23:
                return HomePageRepository.fetchPublicHomePageContent$lambda$2$lambda$1(x, callback);
            // An unlisted index such as 24 or -1 is not rejected; it is sent to the BaseWizard
            // helper, so a mistyped index changes behaviour instead of throwing.
            default:
                return BaseWizard.stepsObservable$lambda$0(x, callback);
        }
    }
}
