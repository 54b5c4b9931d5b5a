/*
 * Builds a request body from a patient id and a value, sends it, and reduces every outcome to a
 * Boolean.
 */
package com.syrolio.features.booking.sexatbirth.domain.usecase

import com.syrolio.features.booking.sexatbirth.data.SexAtBirthService
import com.syrolio.features.booking.sexatbirth.data.model.SexAtBirthRequestSchema
import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import retrofit2.Retrofit

/**
 * Stores the patient's sex at birth; true when the server accepted it.
 */
class SendSexAtBirthValue @Inject constructor(retrofit: Retrofit) {

    private val service = retrofit.create(SexAtBirthService::class.java)

    suspend fun execute(patientId: String, value: SexAtBirthValue): Boolean =
        try {
            service.putSexAtBirth(SexAtBirthRequestSchema.mapToSchema(patientId, value)).isSuccessful
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch. Otherwise that catch would
            // swallow it, report false, and keep a cancelled coroutine from stopping.
            throw e
        } catch (e: Exception) {
            false
        }
}
