/*
 * Converts the network token response into the domain Token by copying sixteen properties across
 * name for name, with no conversion. The Default-qualified coroutine dispatcher arrives through
 * injection and is passed on to BaseMapper.
 */
package com.syrolio.data.mappers

import com.syrolio.data.di.DcaDispatchers
import com.syrolio.data.di.Dispatcher
import com.syrolio.domain.model.Token
import com.syrolio.network.model.TokenDto
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class TokenMapper @Inject constructor(
    @Dispatcher(DcaDispatchers.Default) defaultDispatcher: CoroutineDispatcher
) : BaseMapper<TokenDto, Token>(defaultDispatcher) {

    /**
     * Named arguments keep the copy correct if either class reorders its properties, and a new
     * Token parameter without a default stops compilation until it is added here.
     */
    override fun TokenDto.toMappedEntity(): Token = Token(
        accessToken = accessToken,
        refreshToken = refreshToken,
        expiresIn = expiresIn,
        activePolicyId = activePolicyId,
        planBenefitIds = planBenefitIds,
        isPublicHealthPatient = isPublicHealthPatient,
        hasUserGivenConsentToAnyNotification = hasUserGivenConsentToAnyNotification,
        acceptedTermsAndConditions = acceptedTermsAndConditions,
        acceptedAnyTermsAndConditions = acceptedAnyTermsAndConditions,
        hasUsedCorporateActivationCode = hasUsedCorporateActivationCode,
        expiryDate = expiryDate,
        issuedDate = issuedDate,
        profileCompletionStatus = profileCompletionStatus,
        role = role,
        referenceNumber = referenceNumber,
        brandName = brandName
    )
}
