/*
 * Serializable user profile. It holds credentials and an activation code, names, phones with
 * prefix ids, an address, birth date, gender and title ids with their names, GP practice details,
 * country, plan and user type. isAxa and isAxaLC are derived from dcaUserType and the separate
 * isAxaHp flag. getAppointmentPartnerCategory turns the stored Integer into an enum, and toAddress
 * builds a DcaAddress from the address getters.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field. The objects held in country, plan and
 * dcaUserType must therefore be Serializable too, or writing throws NotSerializableException.
 */
public class DcaUser implements Serializable {
    private String activationCode;
    private String email;
    private String password;
    private String securityOption;
    private String id;
    private String firstName;
    private String surname;
    private String fullName;
    private String mobilePhonePrefixId;
    private String mobilePhonePrefix;
    private String mobilePhone;
    private String otherPhonePrefixId;
    private String otherPhonePrefix;
    private String otherPhone;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String postcode;
    private String countryId;
    private String dateOfBirth;
    /**
     * -1 marks that no gender id is set; getGenderId returns it as stored.
     */
    private int gender = -1;
    private String genderName;
    private String nhsNumber;
    private String gpPractice;
    private String gpPracticeId;
    private String gpPracticeNacsCode;
    private String photo;
    private boolean isPrimary;
    private boolean dontHaveRegisteredGp;
    private String countryName;
    private String sexAtBirth;
    /**
     * -1 marks that no title id is set; getTitleId returns it as stored.
     */
    private int title = -1;
    private String titleName;
    /**
     * Boxed so it can be null. getAppointmentPartnerCategory maps null to STANDARD.
     */
    private Integer appointmentPartnerCategory;

    /**
     * Returns true for AxaHP, AxaLC and AxaLCBarclays, and false for Other and any other constant.
     * A switch on a null dcaUserType throws NullPointerException.
     */
    private boolean isAxaFromUserType() {
        switch (dcaUserType) {
            case AxaHP:
            case AxaLC:
            case AxaLCBarclays:
                return true;
            case Other:
                return false;
            default:
                return false;
        }
    }

    /**
     * These fields are declared below the method that reads them; Java allows that, and
     * declaration order has no effect here.
     */
    private DcaCountry country;
    /**
     * A separate flag from dcaUserType. Either this flag or an Axa user type makes isAxa true.
     */
    private boolean isAxaHp;
    private DcaUserType dcaUserType;
    private DcaPatientPlan plan;

    /**
     * Leaves every field at its initial value, so gender and title start at -1 and the object
     * fields start as null.
     */
    public DcaUser() { }

    /**
     * A null stored value returns STANDARD directly. Any other integer is handed to
     * AppointmentPartnerCategory.fromInt.
     */
    public AppointmentPartnerCategory getAppointmentPartnerCategory() {
        if (appointmentPartnerCategory == null)
            return AppointmentPartnerCategory.STANDARD;
        else
            return AppointmentPartnerCategory.fromInt(appointmentPartnerCategory);
    }

    /**
     * Short-circuits on the flag: when isAxaHp is true, dcaUserType is not read, so a null type
     * cannot throw. When the flag is false, the user type is checked.
     */
    public boolean isAxa() {
        return isAxaHp || isAxaFromUserType();
    }

    /**
     * Only AxaLC and AxaLCBarclays count, so AxaHP gives false. Unlike isAxa, there is no flag
     * shortcut, so a null dcaUserType throws NullPointerException.
     */
    public boolean isAxaLC() {
        switch (dcaUserType) {
            case AxaLC:
            case AxaLCBarclays:
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds the address from the values the getters return at call time. The mobile phone is the
     * sixth argument; the other phone and both prefixes are left out.
     */
    public DcaAddress toAddress() {
        return new DcaAddress(
                getAddressLine1(),
                getAddressLine2(),
                getCity(),
                getPostcode(),
                getCountryId(),
                getMobilePhone());
    }

    public boolean dontHaveRegisteredGp() {
        return dontHaveRegisteredGp;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    /**
     * Reads the dateOfBirth field; the accessor name differs from the field name.
     */
    public String getBirthDate() {
        return dateOfBirth;
    }

    public String getCity() {
        return city;
    }

    public DcaCountry getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public DcaUserType getDcaUserType() {
        return dcaUserType;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public int getGenderId() {
        return gender;
    }

    public String getGenderName() {
        return genderName;
    }

    public String getGpPractice() {
        return gpPractice;
    }

    public String getGpPracticeId() {
        return gpPracticeId;
    }

    public String getGpPracticeNacsCode() {
        return gpPracticeNacsCode;
    }

    public String getId() {
        return id;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getMobilePhonePrefix() {
        return mobilePhonePrefix;
    }

    public String getMobilePhonePrefixId() {
        return mobilePhonePrefixId;
    }

    public String getNhsNumber() {
        return nhsNumber;
    }

    public String getOtherPhone() {
        return otherPhone;
    }

    public String getOtherPhonePrefix() {
        return otherPhonePrefix;
    }

    public String getOtherPhonePrefixId() {
        return otherPhonePrefixId;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoto() {
        return photo;
    }

    public DcaPatientPlan getPlan() {
        return plan;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getSecurityOption() {
        return securityOption;
    }

    public String getSexAtBirth() {
        return sexAtBirth;
    }

    public String getSurname() {
        return surname;
    }

    public int getTitleId() {
        return title;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * Returns only the stored flag and ignores dcaUserType. isAxa gives the combined check.
     */
    public boolean isAxaHp() {
        return isAxaHp;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    /**
     * Passing null makes getAppointmentPartnerCategory return STANDARD.
     */
    public void setAppointmentPartnerCategory(Integer appointmentPartnerCategory) {
        this.appointmentPartnerCategory = appointmentPartnerCategory;
    }

    public void setAxaHp(boolean axaHp) {
        isAxaHp = axaHp;
    }

    public void setBirthDate(String birthDate) {
        this.dateOfBirth = birthDate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(DcaCountry country) {
        this.country = country;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDcaUserType(DcaUserType dcaUserType) {
        this.dcaUserType = dcaUserType;
    }

    public void setDontHaveRegisteredGp(boolean dontHaveRegisteredGp) {
        this.dontHaveRegisteredGp = dontHaveRegisteredGp;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGenderId(int gender) {
        this.gender = gender;
    }

    public void setGenderName(String genderName) {
        this.genderName = genderName;
    }

    public void setGpPractice(String gpPractice) {
        this.gpPractice = gpPractice;
    }

    public void setGpPracticeId(String gpPracticeId) {
        this.gpPracticeId = gpPracticeId;
    }

    public void setGpPracticeNacsCode(String gpPracticeNacsCode) {
        this.gpPracticeNacsCode = gpPracticeNacsCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setMobilePhonePrefix(String mobilePhonePrefix) {
        this.mobilePhonePrefix = mobilePhonePrefix;
    }

    public void setMobilePhonePrefixId(String mobilePhonePrefixId) {
        this.mobilePhonePrefixId = mobilePhonePrefixId;
    }

    public void setNhsNumber(String nhsNumber) {
        this.nhsNumber = nhsNumber;
    }

    public void setOtherPhone(String otherPhone) {
        this.otherPhone = otherPhone;
    }

    public void setOtherPhonePrefix(String otherPhonePrefix) {
        this.otherPhonePrefix = otherPhonePrefix;
    }

    public void setOtherPhonePrefixId(String otherPhonePrefixId) {
        this.otherPhonePrefixId = otherPhonePrefixId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPlan(DcaPatientPlan plan) {
        this.plan = plan;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPrimary(boolean primary) {
        isPrimary = primary;
    }

    public void setSecurityOption(String securityOption) {
        this.securityOption = securityOption;
    }

    public void setSexAtBirth(String sexAtBirth) {
        this.sexAtBirth = sexAtBirth;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setTitleId(int title) {
        this.title = title;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
