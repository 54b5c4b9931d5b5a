/*
 * Runs one of several fixed completion callbacks, chosen by caseIndex, passing target cast to the
 * type that callback expects.
 */
package com.syrolio.broadcastreceivers;

import com.syrolio.viewmodels.EditOtherPhoneViewModel;
import com.syrolio.viewmodels.EditSignUpFormViewModel;
import com.syrolio.viewmodels.HomePageViewModel;
import com.syrolio.viewmodels.prescriptions.PrescriptionsReviewOrderViewModel;

import io.reactivex.functions.Action;

public final class SwitchAction implements Action {
public final int caseIndex;
public final Object target;
public SwitchAction (Object target, int caseIndex) {
this.caseIndex=caseIndex;
this.target=target;
}
@Override
public final void run () {
// Index 0 clears the controller's disposables. Any index other than 0 to 3 falls to the default
// branch, where target must be a PrescriptionsReviewOrderViewModel or the cast throws
// ClassCastException.
switch (this.caseIndex) {
case 0: {
    NetworkConnectionController.clearDisposables((NetworkConnectionController) target);
    }
break;

case 1: {
    EditOtherPhoneViewModel.notifyPhoneUpdated((EditOtherPhoneViewModel) target);
    }
break;

case 2: {
    EditSignUpFormViewModel.emitSignUpSuccess((EditSignUpFormViewModel) target);
    }
break;

case 3: {
    HomePageViewModel.hideLoaderAfterLoad((HomePageViewModel) target);
    }
break;

default: {
    PrescriptionsReviewOrderViewModel.notifyActionComplete((PrescriptionsReviewOrderViewModel) target);
    }
}
}
}
