/*
 * Acts as an RxJava Consumer that turns click events emitted by the prescriptions list adapter,
 * and analytics events, into calls on PrescriptionsFragment. Each subscription creates an instance
 * with its own code, and accept casts the event to the class the chosen handler takes.
 */
package com.syrolio.fragments.tabs;

import com.syrolio.adapters.PrescriptionsListAdapter;
import com.syrolio.analytics.iterate.model.IterateEvent;

import io.reactivex.functions.Consumer;

// Forwards adapter events to the PrescriptionsFragment handler selected by type.
public final class PrescriptionsEventConsumer implements Consumer {
    public final int type;
    public final PrescriptionsFragment fragment;

    public PrescriptionsEventConsumer(PrescriptionsFragment prescriptionsFragment, int type) {
        this.type = type;
        this.fragment = prescriptionsFragment;
    }

    @Override
    public final void accept(Object obj) {
        switch (type) {
            case 0:
                PrescriptionsFragment.handleAppointmentPrescriptionClicked(fragment, (PrescriptionsListAdapter.OnAppointmentPrescriptionClickedEvent) obj);
                return;
            case 1:
                PrescriptionsFragment.handleQuickConsultPrescriptionClicked(fragment, (PrescriptionsListAdapter.OnQuickConsultPrescriptionClickedEvent) obj);
                return;
            // Codes 1 and 2 take the same event class but reach different handlers, so the code,
            // not the event, decides between clicked and opened handling.
            case 2:
                PrescriptionsFragment.handleQuickConsultPrescriptionOpened(fragment, (PrescriptionsListAdapter.OnQuickConsultPrescriptionClickedEvent) obj);
                return;
            case 3:
                PrescriptionsFragment.handlePrescriptionDownloadPdfClicked(fragment, (PrescriptionsListAdapter.OnPrescriptionDownloadPdfClickedEvent) obj);
                return;
            case 4:
                PrescriptionsFragment.handlePrescriptionButtonClicked(fragment, (PrescriptionsListAdapter.OnPrescriptionButtonClickedEvent) obj);
                return;
            // Any code other than 0 to 4 expects an IterateEvent.
            default:
                PrescriptionsFragment.handleIterateEvent(fragment, (IterateEvent) obj);
                return;
        }
    }
}
