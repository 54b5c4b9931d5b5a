/*
 * A mutable holder filled through setters, describing how a family member's verification shows on
 * their button. It carries flags for layout visibility, the photo, the photo ID, verified
 * colouring and an uploaded guardianship document, plus the status text. There is no logic between
 * fields; each value is exactly what was last set.
 */
package com.syrolio.util;

/**
 * How a family member's verification is shown on their button.
 */
public class DcaMemberStatus {

    private boolean showLayout;
    private boolean addedPhoto;
    private boolean addedPhotoId;
    private boolean verifiedColor;
    private boolean uploadedGuardianshipDocument;
    /**
     * Null until setVerificationStatusText is called, so readers must handle null.
     */
    private String verificationStatusText;

    public void setShowLayout(boolean showLayout) {
        this.showLayout = showLayout;
    }

    public void setAddedPhoto(boolean addedPhoto) {
        this.addedPhoto = addedPhoto;
    }

    public void setAddedPhotoId(boolean addedPhotoId) {
        this.addedPhotoId = addedPhotoId;
    }

    public boolean isVerifiedColor() {
        return verifiedColor;
    }

    public void setVerifiedColor(boolean verifiedColor) {
        this.verifiedColor = verifiedColor;
    }

    public boolean isUploadedGuardianshipDocument() {
        return uploadedGuardianshipDocument;
    }

    public void setUploadedGuardianshipDocument(boolean uploadedGuardianshipDocument) {
        this.uploadedGuardianshipDocument = uploadedGuardianshipDocument;
    }

    public String getVerificationStatusText() {
        return verificationStatusText;
    }

    public void setVerificationStatusText(String verificationStatusText) {
        this.verificationStatusText = verificationStatusText;
    }
}
