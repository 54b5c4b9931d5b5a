package com.syrolio.features.multipleGuardianship.data

import com.syrolio.features.multipleGuardianship.data.schema.GuardianWithWards
import retrofit2.http.Body
import retrofit2.http.PUT

interface MultipleGuardianShipService {

    /**
     * Links the guardian to wardsToAdd and unlinks wardsToRemove.
     */
    @PUT("patient/family/guardianship")
    suspend fun updateGuardianShip(@Body guardianWithWards: GuardianWithWards)
}
