package com.syrolio.models.appointment;

import androidx.annotation.StringRes;

import java.io.Serializable;

/**
 * The generic-medicine consent message to show on a prescription, and whether to show it.
 */
public class GenericMedicationConsent implements Serializable {
    @StringRes
    private final int message;
    private final boolean visible;

    public GenericMedicationConsent(@StringRes int message, boolean visible) {
        this.message = message;
        this.visible = visible;
    }

    @StringRes
    public int getMessage() { return message; }

    public boolean isVisible() { return visible; }
}
