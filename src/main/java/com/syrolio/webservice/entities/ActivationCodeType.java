/*
 * Enumerates activation code kinds; Gson reads and writes each as the numeric string in its
 * annotation, and two helpers classify the AXA variants.
 */
package com.syrolio.webservice.entities;

import com.google.gson.annotations.SerializedName;

public enum ActivationCodeType {

    @SerializedName("0")
    UNRECOGNIZED,

    @SerializedName("1")
    LEAD,

    @SerializedName("2")
    VOUCHER,

    @SerializedName("3")
    OVER_18,

    @SerializedName("4")
    AXA_HP,

    @SerializedName("5")
    AXA_LC,

    @SerializedName("6")
    AXA_BARCLAYS;

    /**
     * True only for AXA_HP, AXA_LC and AXA_BARCLAYS; every other constant returns false.
     */
    public boolean isAxa() {

        switch (this) {

            case AXA_HP:
            case AXA_LC:
            case AXA_BARCLAYS:
                return true;
            default:
                return false;
        }
    }

    public boolean isAxaHP() {
        return this == AXA_HP;
    }
}
