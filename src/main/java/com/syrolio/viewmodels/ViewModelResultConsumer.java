/*
 * Routes values emitted by RxJava streams to static handlers on several view models, choosing the
 * handler by a fixed integer index given at construction. Each instance pairs one index with one
 * Kotlin Function1 callback. accept passes both the emitted value and that callback to the chosen
 * handler. The handlers cover the home page, splash, medical history, MyHealth, navigation drawer
 * and prescription delivery screens.
 */
package com.syrolio.viewmodels;

import com.syrolio.viewmodels.medicalhistory.MedicalHistoryViewModel;
import com.syrolio.viewmodels.myhealth.MyHealthBookingViewModel;
import com.syrolio.viewmodels.myhealth.MyHealthCarouselViewModel;
import com.syrolio.viewmodels.myhealth.MyHealthContentLibraryViewModel;
import com.syrolio.viewmodels.myhealth.MyHealthHomeViewModel;
import com.syrolio.viewmodels.myhealth.MyHealthListViewModel;
import com.syrolio.viewmodels.navigation.NavigationDrawerViewModel;
import com.syrolio.viewmodels.prescriptions.PrescriptionsDeliveryConfirmationViewModel;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ViewModelResultConsumer implements Consumer {
  /**
   * Cases 0 to 28 are listed explicitly; any other value, including 29 or a negative number, falls
   * to the default branch.
   */
  public final int caseIndex;

  /**
   * The Function1 and the Consumer are both raw types, so neither the emitted value nor the
   * callback is type-checked against the handler that caseIndex selects.
   */
  public final Function1 callback;

  public ViewModelResultConsumer(Function1 callback, int caseIndex) {
    this.caseIndex = caseIndex;
    this.callback = callback;
  }

  // Forwards the emitted value to the view model handler selected by caseIndex.
  @Override
  public final void accept(Object obj) {
    // Indices are grouped by owner: 0 home page, 1 to 3 splash, 4 to 8 medical history, 9 to 12
    // bookings, 13 and 14 carousel, 15 to 18 content library, 19 and 20 MyHealth home, 21 and 22
    // MyHealth list, 23 to 26 navigation drawer, and 27 onward prescription delivery. Renumbering
    // a case changes the handler for every caller that built an instance with the old index.
    switch (this.caseIndex) {
      case 0:
        HomePageViewModel.onHomePageResult(obj, this.callback);
        return;
      case 1:
        SplashViewModel.onDeepLinkResult(obj, this.callback);
        return;
      case 2:
        SplashViewModel.onUserDataResult(obj, this.callback);
        return;
      case 3:
        SplashViewModel.onTokenResult(obj, this.callback);
        return;
      case 4:
        MedicalHistoryViewModel.onHistoryLoaded(obj, this.callback);
        return;
      case 5:
        MedicalHistoryViewModel.onHistoryLoadFailed(obj, this.callback);
        return;
      case 6:
        MedicalHistoryViewModel.onAnswersSaved(obj, this.callback);
        return;
      case 7:
        MedicalHistoryViewModel.onAnswersSaveFailed(obj, this.callback);
        return;
      case 8:
        MedicalHistoryViewModel.onQuestionsLoaded(obj, this.callback);
        return;
      case 9:
        MyHealthBookingViewModel.onBookingsLoaded(obj, this.callback);
        return;
      case 10:
        MyHealthBookingViewModel.onBookingsLoadFailed(obj, this.callback);
        return;
      case 11:
        MyHealthBookingViewModel.onBookingCancelled(obj, this.callback);
        return;
      case 12:
        MyHealthBookingViewModel.onBookingCancelFailed(obj, this.callback);
        return;
      case 13:
        MyHealthCarouselViewModel.onCarouselLoaded(obj, this.callback);
        return;
      case 14:
        MyHealthCarouselViewModel.onCarouselLoadFailed(obj, this.callback);
        return;
      case 15:
        MyHealthContentLibraryViewModel.onContentLoaded(obj, this.callback);
        return;
      case 16:
        MyHealthContentLibraryViewModel.onContentLoadFailed(obj, this.callback);
        return;
      case 17:
        MyHealthContentLibraryViewModel.onCategoriesLoaded(obj, this.callback);
        return;
      case 18:
        MyHealthContentLibraryViewModel.onCategoriesLoadFailed(obj, this.callback);
        return;
      case 19:
        MyHealthHomeViewModel.onHomeLoaded(obj, this.callback);
        return;
      case 20:
        MyHealthHomeViewModel.onHomeLoadFailed(obj, this.callback);
        return;
      case 21:
        MyHealthListViewModel.onListLoaded(obj, this.callback);
        return;
      case 22:
        MyHealthListViewModel.onListLoadFailed(obj, this.callback);
        return;
      case 23:
        NavigationDrawerViewModel.onProfileLoaded(obj, this.callback);
        return;
      case 24:
        NavigationDrawerViewModel.onProfileLoadFailed(obj, this.callback);
        return;
      case 25:
        NavigationDrawerViewModel.onLogoutCompleted(obj, this.callback);
        return;
      case 26:
        NavigationDrawerViewModel.onLogoutFailed(obj, this.callback);
        return;
      case 27:
        PrescriptionsDeliveryConfirmationViewModel.onDeliveryConfirmed(obj, this.callback);
        return;
      case 28:
        PrescriptionsDeliveryConfirmationViewModel.onDeliveryConfirmFailed(obj, this.callback);
        return;
      // Catches every index not listed, so caseIndex 29 and caseIndex -1 both reach
      // onAddressLoaded; an out-of-range index is never rejected.
      default:
        PrescriptionsDeliveryConfirmationViewModel.onAddressLoaded(obj, this.callback);
        return;
    }
  }
}
