/*
 * Extends the upload parameters with two flags, isGuardianApp and hasBiometrics, fixed at
 * construction, and a ward id that setWardId can replace later.
 */
package com.syrolio.util;

import java.io.File;

/**
 * A guardianship document to upload for a ward.
 */
public class DcaUploadFileGuardianshipParameters extends DcaUploadFileParameters {

    private final boolean isGuardianApp;
    private final boolean hasBiometrics;
    private String wardId;

    public DcaUploadFileGuardianshipParameters(File file, String fileName, String mimeType, boolean isGuardianApp,
                                               boolean hasBiometrics, String wardId) {
        // The file, its name and its MIME type go to the parent, which keeps them final.
        super(file, fileName, mimeType);
        this.isGuardianApp = isGuardianApp;
        this.hasBiometrics = hasBiometrics;
        this.wardId = wardId;
    }

    public void setWardId(String wardId) {
        this.wardId = wardId;
    }
}
