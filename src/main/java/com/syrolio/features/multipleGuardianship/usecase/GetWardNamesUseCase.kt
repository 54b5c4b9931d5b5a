package com.syrolio.features.multipleGuardianship.usecase

import javax.inject.Inject

/**
 * The names of (contact id, full name) wards, in order.
 */
class GetWardNamesUseCase @Inject constructor() {

    fun execute(wards: List<Pair<String, String>>?): List<String> = wards.orEmpty().map { it.second }
}
