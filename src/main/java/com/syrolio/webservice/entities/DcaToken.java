/*
 * Holds the sign-in token response that Gson fills from JSON. It carries the access and refresh
 * tokens, their issue and expiry timestamps as strings, and flags and identifiers about the
 * signed-in user. The @SerializedName fields map JSON keys that are not valid Java identifiers.
 * isValid and getPlanBenefitIdArray each have a static form that works on any string, and the
 * instance form passes its own field to it.
 */
package com.syrolio.webservice.entities;

import androidx.annotation.Nullable;

import com.syrolio.helpers.Guard;
import com.syrolio.util.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DcaToken {
    /**
     * Subtracted from the parsed expiry before the future check, so a token counts as expired 12
     * seconds early. An expiry of 10:00:00 is tested as 09:59:48.
     */
    public static final long TOKEN_EXPIRY_TIME_REDUCTION_IN_MILLISECONDS = 12000;

    private boolean acceptedTermsAndConditions;
    private boolean acceptedAnyTermsAndConditions;
    private String brandName;
    /**
     * Filled from the JSON key ".expires"; isValid reads this string, not expires_in.
     */
    @SerializedName(".expires")
    private String expiryDateStr;
    @SerializedName(".issued")
    private String issuedDateStr;
    private String token_type;
    /**
     * Starts at -1, so getExpiryTime returns -1 until a value is deserialized or setExpiryTime is
     * called, which keeps it apart from a real 0.
     */
    private int expires_in = -1;
    private String refresh_token;
    private String access_token;
    private String activePolicyId;
    private String planBenefitIds;
    private int profileCompletionStatus;
    private boolean hasUsedCorporateActivationCode;
    private boolean isPublicHealthPatient;
    private boolean hasUserGivenConsentToAnyNotification;
    private boolean demo;
    private String userName;
    private String role;
    private String userId;
    private String doctorServiceGroupId;
    private String languageCode;
    private String timeZoneId;
    private String referenceNumber;
    private boolean isB2C;
    private boolean healthTracking;
    /**
     * Filled from the JSON key "as:client_id"; no accessor in this class reads it.
     */
    @SerializedName("as:client_id")
    private String clientId;
    /**
     * Compared case-insensitively in isRoleDoctor.
     */
    private final String DOCTOR_ROLE = "Doctor";

    public boolean acceptedAnyTermsAndConditions() {
        return acceptedAnyTermsAndConditions;
    }

    public boolean acceptedTermsAndConditions() {
        return acceptedTermsAndConditions;
    }

    public String getAccessToken() {
        return access_token;
    }

    public String getActivePolicyId() {
        return activePolicyId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getExpiryDateStr() {
        return expiryDateStr;
    }

    public int getExpiryTime() {
        return expires_in;
    }

    public String getIssuedDateStr() {
        return issuedDateStr;
    }

    public String getPlanBenefitIds() {
        return planBenefitIds;
    }

    public int getProfileCompletionStatus() {
        return profileCompletionStatus;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public String getRefreshToken() {
        return refresh_token;
    }

    public String getRole() {
        return role;
    }

    public boolean hasUsedCorprorateActivationCode() {
        return hasUsedCorporateActivationCode;
    }

    public boolean hasUserGivenConsentToAnyNotification() {
        return hasUserGivenConsentToAnyNotification;
    }

    public boolean isPublicHealthPatient() {
        return isPublicHealthPatient;
    }

    public void setAcceptedAnyTermsAndConditions(boolean acceptedAnyTermsAndConditions) {
        this.acceptedAnyTermsAndConditions = acceptedAnyTermsAndConditions;
    }

    public void setAcceptedTermsAndConditions(boolean acceptedTermsAndConditions) {
        this.acceptedTermsAndConditions = acceptedTermsAndConditions;
    }

    public void setAccessToken(String access_token) {
        this.access_token = access_token;
    }

    public void setActivePolicyId(String activePolicyId) {
        this.activePolicyId = activePolicyId;
    }

    public void setExpiryDateStr(String expiryDateStr) {
        this.expiryDateStr = expiryDateStr;
    }

    public void setExpiryTime(int expires_in) {
        this.expires_in = expires_in;
    }

    public void setHasUsedCorporateActivationCode(boolean hasUsedCorporateActivationCode) {
        this.hasUsedCorporateActivationCode = hasUsedCorporateActivationCode;
    }

    public void setHasUserGivenConsentToAnyNotification(boolean hasUserGivenConsentToAnyNotification) {
        this.hasUserGivenConsentToAnyNotification = hasUserGivenConsentToAnyNotification;
    }

    public void setIssuedDateStr(String issuedDateStr) {
        this.issuedDateStr = issuedDateStr;
    }

    public void setPlanBenefitIds(String planBenefitIds) {
        this.planBenefitIds = planBenefitIds;
    }

    public void setProfileCompletionStatus(int profileCompletionStatus) {
        this.profileCompletionStatus = profileCompletionStatus;
    }

    public void setPublicHealthPatient(boolean publicHealthPatient) {
        isPublicHealthPatient = publicHealthPatient;
    }

    public void setRefreshToken(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String[] getPlanBenefitIdArray() {
        return getPlanBenefitIdArray(getPlanBenefitIds());
    }

    /**
     * A null or empty role gives false. Otherwise "doctor", "Doctor" and "DOCTOR" all give true.
     */
    public boolean isRoleDoctor() {
        if (Guard.notNullOrEmpty(role))
            return role.equalsIgnoreCase(DOCTOR_ROLE);
        return false;
    }

    /**
     * Judges validity only from the ".expires" string, through the static isValid below.
     */
    public boolean isValid() {
        return isValid(getExpiryDateStr());
    }

    /**
     * Splits on the exact two-character ", " separator. "a, b" gives ["a", "b"], but "a,b" stays a
     * single element "a,b". Null or empty input returns an empty array, never null.
     */
    public static String[] getPlanBenefitIdArray(String planBenefitIds) {
        if (Guard.notNullOrEmpty(planBenefitIds))
            return planBenefitIds.split(", ");
        return new String[]{};
    }

    /**
     * Returns false for a null or empty string and when DateUtils cannot parse it and returns
     * null. Otherwise the parsed expiry is moved 12 seconds back and must still lie in the future
     * as a UTC time. With expiry 10:00:10 and the current time 10:00:00, the shifted 09:59:58 is
     * already past, so the result is false.
     */
    public static boolean isValid(@Nullable String stringDate) {
        if (Guard.notNullOrEmpty(stringDate)) {
            Date date = DateUtils.getDateTimeFromDateTimeStr(stringDate);
            if (date != null) {
                date.setTime(date.getTime() - TOKEN_EXPIRY_TIME_REDUCTION_IN_MILLISECONDS);
                return DateUtils.getIfUtcDateIsInFuture(date);
            }
        }
        return false;
    }

}
