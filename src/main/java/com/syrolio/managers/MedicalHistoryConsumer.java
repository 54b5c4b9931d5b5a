/*
 * Hands a medical-history value from an RxJava stream to MedicalHistoryManager, using the variant
 * to choose between a single record and a list.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaMedicalHistory;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MedicalHistoryConsumer implements Consumer {
    public final int variant;
    public final MedicalHistoryManager medicalHistoryManager;

    public MedicalHistoryConsumer(MedicalHistoryManager medicalHistoryManager, int variant) {
        this.variant = variant;
        this.medicalHistoryManager = medicalHistoryManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Variant 0 casts to DcaMedicalHistory and any other value casts to List, so the variant
        // must match what the upstream emits or a ClassCastException follows.
        switch (variant) {
            case 0:
                MedicalHistoryManager.handleMedicalHistory(medicalHistoryManager, (DcaMedicalHistory) obj);
                return;
            default:
                MedicalHistoryManager.handleMedicalHistoryList(medicalHistoryManager, (List) obj);
                return;
        }
    }
}
