package com.syrolio.managers

import com.syrolio.network.model.DcaPlanBenefitDto

interface TokenManagerTemp {
    fun cacheBenefits(benefits: List<DcaPlanBenefitDto>)

    /**
     * Removes the stored token and everything saved with it.
     */
    fun clearAccessInfo()
}
