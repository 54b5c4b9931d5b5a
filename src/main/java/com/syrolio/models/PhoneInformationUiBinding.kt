package com.syrolio.models

/**
 * A phone number with its prefix id, and the prefix lists to pick from. The secondary constructors
 * carry the parameter names that the mobile-phone and other-phone screens pass.
 */
data class PhoneInformationUiBinding(
    val countryPhonePrefixes: CountryPhonePrefixes,
    val phone: String?,
    val phonePrefixId: String?
) {
    constructor(
        mobilePhone: String?,
        phonePrefixDropdown: CountryPhonePrefixes,
        mobilePhonePrefixId: String?
    ) : this(phonePrefixDropdown, mobilePhone, mobilePhonePrefixId)

    constructor(
        otherPhoneNumber: String?,
        otherPrefixPhoneId: String?,
        countryPhonePrefixes: CountryPhonePrefixes
    ) : this(countryPhonePrefixes, otherPhoneNumber, otherPrefixPhoneId)
}
