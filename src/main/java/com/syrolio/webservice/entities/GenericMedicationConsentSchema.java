/*
 * Gson reads and writes the consent choice as one of the strings "0" to "3" through
 * @SerializedName. toModel turns each constant into a GenericMedicationConsent that pairs a string
 * resource with a boolean. The boolean is true for YES, NO and CLINICALLY_UNSUITABLE and false for
 * NONE.
 */
package com.syrolio.webservice.entities;

import com.syrolio.R;
import com.syrolio.models.appointment.GenericMedicationConsent;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum GenericMedicationConsentSchema implements Serializable {
    @SerializedName("0")
    NONE,

    @SerializedName("1")
    YES,

    @SerializedName("2")
    NO,

    @SerializedName("3")
    CLINICALLY_UNSUITABLE;

    /**
     * NONE shares the default branch and returns the empty string resource with false. The three
     * other constants each get their own message resource and true.
     */
    public GenericMedicationConsent toModel() {
        switch (this) {
            case YES:
                return new GenericMedicationConsent(R.string.consented_generic_medication_message, true);
            case NO:
                return new GenericMedicationConsent(R.string.dissented_generic_medication_message, true);
            case CLINICALLY_UNSUITABLE:
                return new GenericMedicationConsent(R.string.unsuitable_generic_medication_message, true);
            case NONE:
            default:
                return new GenericMedicationConsent(R.string.empty, false);
        }
    }
}
