/*
 * Pairs the country phone prefix list with the user's stored mobile number and prefix id,
 * producing the single phone binding that the referral form view model builds with zipWith.
 */
package com.syrolio.features.axareferralform.form

import com.syrolio.models.CountryPhonePrefixes
import com.syrolio.models.PhoneInformationUiBinding
import com.syrolio.webservice.entities.DcaUser

internal object PhoneInformationCombiner : (CountryPhonePrefixes, DcaUser) -> PhoneInformationUiBinding {
    override fun invoke(countryPhonePrefixes: CountryPhonePrefixes, user: DcaUser): PhoneInformationUiBinding =
        PhoneInformationUiBinding(
            phonePrefixDropdown = countryPhonePrefixes,
            mobilePhone = user.mobilePhone,
            mobilePhonePrefixId = user.mobilePhonePrefixId
        )
}
