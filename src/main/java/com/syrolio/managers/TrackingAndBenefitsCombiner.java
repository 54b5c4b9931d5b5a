/*
 * Acts as the combiner for two multi-source RxJava operators. The four-argument apply packages a
 * user, a benefits list and two sets of analytics attributes into a
 * LoginManager.TrackingAndBenefitsData. The nine-argument apply wraps its inputs into an
 * Observable. The class has no fields.
 */
package com.syrolio.managers;

import com.syrolio.analytics.amplitude.model.AmplitudeUserProperties;
import com.syrolio.analytics.braze.model.BrazeUserAttributes;
import com.syrolio.webservice.entities.DcaUser;

import io.reactivex.Observable;
import io.reactivex.functions.Function4;
import io.reactivex.functions.Function9;

import java.util.List;

public final class TrackingAndBenefitsCombiner implements Function9, Function4 {
    @Override // io.reactivex.functions.Function4
    public final Object apply(Object user, Object benefits, Object amplitudeProperties, Object brazeAttributes) {
        // The four values are cast by position, so sources passed to the caller's operator in a
        // different order cause a ClassCastException here.
        return new LoginManager.TrackingAndBenefitsData((DcaUser) user, (List) benefits, (AmplitudeUserProperties) amplitudeProperties, (BrazeUserAttributes) brazeAttributes);
    }

    @Override // io.reactivex.functions.Function9
    public final Object apply(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, Object ninth) {
        // The result is an Observable that emits the nine values in argument order and then
        // completes, not one combined value.
        return Observable.just(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth);
    }
}
