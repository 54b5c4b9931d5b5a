/*
 * Dispatches values emitted by RxJava streams to DcaUserIndependentDataManager as a Consumer. The
 * variant chosen at construction fixes both the handler and the expected value type. Most variants
 * receive a List, variant 4 receives a Map, and any unlisted number receives the social-history
 * options object. An instance should therefore be subscribed only to a stream that emits the type
 * its variant expects.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaAllSocialHistoryOptions;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public final class UserIndependentDataConsumer implements Consumer {
    public final int variant;
    public final DcaUserIndependentDataManager dcaUserIndependentDataManager;

    public UserIndependentDataConsumer(DcaUserIndependentDataManager dcaUserIndependentDataManager, int variant) {
        this.variant = variant;
        this.dcaUserIndependentDataManager = dcaUserIndependentDataManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Variants 0 to 3 and 5 to 7 cast to List, 4 casts to Map, and anything else casts to
        // DcaAllSocialHistoryOptions; a mismatched value throws ClassCastException before the
        // handler runs.
        switch (variant) {
            case 0:
                DcaUserIndependentDataManager.handleFetchedList(dcaUserIndependentDataManager, (List) obj);
                return;
            case 1:
                DcaUserIndependentDataManager.handleCachedList(dcaUserIndependentDataManager, (List) obj);
                return;
            case 2:
                DcaUserIndependentDataManager.handleLoadedList(dcaUserIndependentDataManager, (List) obj);
                return;
            case 3:
                DcaUserIndependentDataManager.handleReceivedList(dcaUserIndependentDataManager, (List) obj);
                return;
            case 4:
                DcaUserIndependentDataManager.handleFetchedMap(dcaUserIndependentDataManager, (Map) obj);
                return;
            case 5:
                DcaUserIndependentDataManager.handleSyncedList(dcaUserIndependentDataManager, (List) obj);
                return;
            case 6:
                DcaUserIndependentDataManager.handleStoredList(dcaUserIndependentDataManager, (List) obj);
                return;
            case 7:
                DcaUserIndependentDataManager.handleUpdatedList(dcaUserIndependentDataManager, (List) obj);
                return;
            default:
                DcaUserIndependentDataManager.handleSocialHistoryOptions(dcaUserIndependentDataManager, (DcaAllSocialHistoryOptions) obj);
                return;
        }
    }
}
