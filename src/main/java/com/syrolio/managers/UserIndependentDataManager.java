/*
 * Contract that emits, as observables, data not tied to a user and the social history options.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaAllSocialHistoryOptions;
import io.reactivex.Observable;

public interface UserIndependentDataManager {

    Observable getUserIndependentData();

    Observable<DcaAllSocialHistoryOptions> getSocialHistory();
}
