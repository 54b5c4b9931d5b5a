/*
 * Combines two stream values with one of four fixed rules picked by caseIndex, casting both
 * arguments to the types that rule expects.
 */
package com.syrolio.broadcastreceivers;

import androidx.core.util.Pair;

import com.syrolio.usecase.GetPlanAndFamilyUseCase;
import com.syrolio.viewmodels.prescriptions.PrescriptionsDeliveryViewModel;
import com.syrolio.webservice.entities.DcaFamily;
import com.syrolio.webservice.entities.DcaPlan;
import com.syrolio.webservice.entities.DcaToken;
import com.syrolio.webservice.entities.DcaUser;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class SwitchBiFunction implements BiFunction {
public final int caseIndex;
public SwitchBiFunction (int caseIndex) {
this.caseIndex=caseIndex;
}
@Override
public final Object apply (Object first, Object second) {
// For example, case 0 given (true, token) returns token, and case 1 wraps a user and a list in an
// androidx Pair. Any index other than 0 to 2 uses the default flag zip.
switch (this.caseIndex) {
case 0: {
    return NetworkConnectionController.selectToken((Boolean) first, (DcaToken) second);
    }

case 1: {
    return Pair.create((DcaUser) first, (List) second);
    }

case 2: {
    return GetPlanAndFamilyUseCase.pairPlanAndFamily((DcaPlan) first, (DcaFamily) second);
    }

default: {
    return PrescriptionsDeliveryViewModel.zipWithFlag((Boolean) first, second);
    }
}
}
}
