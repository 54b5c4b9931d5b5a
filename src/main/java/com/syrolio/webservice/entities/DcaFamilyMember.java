/*
 * Describes one member of a family policy: identity, date of birth, image, age and ward flags,
 * member type and verification state. The three predicates each compare a field against a single
 * enum constant. DcaFamily uses isPrimary and isUnverified to find and check the primary member.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;
import java.util.List;

public class DcaFamilyMember implements Serializable {
    private String contactId;
    /**
     * contactStatus, referenceNumber and isWard have getters but no setters in this class.
     */
    private DcaContactStatus contactStatus;
    private String dateOfBirth;
    private String fullName;
    private String image;
    private boolean isUnder18;
    private DcaMemberType memberType;
    private String planSummaryDetailsMessage;
    private String referenceNumber;
    private DcaValidationState validationState;
    private DcaProfileVerificationStatusEnum verificationStatus;
    /**
     * setWards stores the caller's list reference and getWards returns that same list, so changes
     * made through either side show in both.
     */
    private List<String> wards;
    private boolean isWard;

    /**
     * The constant sits on the left of ==, so a null memberType gives false rather than throwing.
     */
    public boolean isPrimary() {
        return DcaMemberType.Primary == memberType;
    }
    /**
     * isUnverified and isVerified are not simple opposites: a null verificationStatus makes both
     * return false.
     */
    public boolean isUnverified() {
        return DcaProfileVerificationStatusEnum.Unverified == verificationStatus;
    }
    public boolean isVerified() {
        return DcaProfileVerificationStatusEnum.Verified == verificationStatus;
    }

    public String getContactId() {
        return contactId;
    }

    public DcaContactStatus getContactStatus() {
        return contactStatus;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getFullName() {
        return fullName;
    }

    public String getImage() {
        return image;
    }

    public DcaMemberType getMemberType() {
        return memberType;
    }

    public String getPlanSummaryDetailsMessage() {
        return planSummaryDetailsMessage;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public DcaValidationState getValidationState() {
        return validationState;
    }

    public DcaProfileVerificationStatusEnum getVerificationStatus() {
        return verificationStatus;
    }

    public List<String> getWards() {
        return wards;
    }

    public boolean isUnder18() {
        return isUnder18;
    }

    public boolean isWard() {
        return isWard;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsUnder18(boolean isUnder18) {
        this.isUnder18 = isUnder18;
    }

    public void setMemberType(DcaMemberType memberType) {
        this.memberType = memberType;
    }

    public void setPlanSummaryDetailsMessage(String planSummaryDetailsMessage) {
        this.planSummaryDetailsMessage = planSummaryDetailsMessage;
    }

    public void setValidationState(DcaValidationState validationState) {
        this.validationState = validationState;
    }

    public void setVerificationStatus(DcaProfileVerificationStatusEnum verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public void setWards(List<String> wards) {
        this.wards = wards;
    }
}
