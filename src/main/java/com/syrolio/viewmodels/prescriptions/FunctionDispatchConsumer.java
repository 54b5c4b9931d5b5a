/*
 * Adapts one RxJava Consumer class to fifteen static dispatch routines spread over a prescriptions
 * view model, the consultation view model and two configuration repositories. The index fixed at
 * construction picks the routine on every accept call, and the chosen routine receives the emitted
 * value together with the stored Function1.
 */
package com.syrolio.viewmodels.prescriptions;

import com.syrolio.viewmodels.vidyo.ConsultationViewModel;
import com.syrolio.webservice.repository.CachedConfigurationRepository;
import com.syrolio.webservice.repository.ConfigurationRepository;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Passes each value and the held handler to the callback chosen by index.
public final class FunctionDispatchConsumer implements Consumer {
    /**
     * Fixed selector read by accept: 0 to 13 each name one routine, and any other value, negatives
     * included, falls to the ConfigurationRepository branch.
     */
    public final int index;
    /**
     * Kotlin callback forwarded unchanged to whichever routine the index picks; accept never
     * invokes it directly.
     */
    public final Function1 handler;

    public FunctionDispatchConsumer(Function1 handler, int n) {
        this.index = n;
        this.handler = handler;
    }

    @Override
    public final void accept(Object o) {
        int i = this.index;
        Function1 handler = this.handler;
        // Cases 1 to 11 all go to ConsultationViewModel, so index 6, for example, reaches
        // dispatchMessageToHandler.
        switch (i) {
            case 0:
                PrescriptionsDeliveryConfirmationViewModel.dispatchToHandler(o, handler);
                break;
            case 1:
                ConsultationViewModel.dispatchToHandler(o, handler);
                break;
            case 2:
                ConsultationViewModel.dispatchResultToHandler(o, handler);
                break;
            case 3:
                ConsultationViewModel.dispatchUpdateToHandler(o, handler);
                break;
            case 4:
                ConsultationViewModel.dispatchStatusToHandler(o, handler);
                break;
            case 5:
                ConsultationViewModel.dispatchEventToHandler(o, handler);
                break;
            case 6:
                ConsultationViewModel.dispatchMessageToHandler(o, handler);
                break;
            case 7:
                ConsultationViewModel.dispatchStateToHandler(o, handler);
                break;
            case 8:
                ConsultationViewModel.dispatchChangeToHandler(o, handler);
                break;
            case 9:
                ConsultationViewModel.dispatchSignalToHandler(o, handler);
                break;
            case 10:
                ConsultationViewModel.dispatchValueToHandler(o, handler);
                break;
            case 11:
                ConsultationViewModel.dispatchNoticeToHandler(o, handler);
                break;
            case 12:
                CachedConfigurationRepository.dispatchToHandler(o, handler);
                break;
            case 13:
                CachedConfigurationRepository.dispatchCachedToHandler(o, handler);
                break;
            // Reached for index 14 and above and for negatives, so an index of 20 or -1 both end
            // up here rather than failing.
            default:
                ConfigurationRepository.dispatchToHandler(o, handler);
        }
    }
}
