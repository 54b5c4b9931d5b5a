// Stand-in for the Ixsafen identity-capture SDK (not served): PassportBACKey, the access key to a passport chip (document number, birth and expiry dates).
package com.ixsafen.android.sdk.capture.internal.nfc.data;

import java.io.Serializable;

public class PassportBACKey implements Serializable {
    private final String documentNumber;
    private final String dateOfBirth;
    private final String dateOfExpiry;

    public PassportBACKey(String documentNumber, String dateOfBirth, String dateOfExpiry) {
        this.documentNumber = documentNumber;
        this.dateOfBirth = dateOfBirth;
        this.dateOfExpiry = dateOfExpiry;
    }
}
