/*
 * Bridges the repository's RxJava call into a coroutine Flow. invoke returns a cold flow, so each
 * collection runs load again. load subscribes and suspends until the success or error callback
 * resumes it. The outcome is wrapped in Result instead of being thrown, so a failure arrives as a
 * normal emission.
 */
package com.syrolio.features.waitingroom.domain.usecase

import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.repository.AppointmentsRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads one appointment. The flow emits a single result: the appointment, or the failure.
 */
class GetAppointmentByIdUseCase @Inject constructor(
    private val appointmentsRepository: AppointmentsRepository
) {
    operator fun invoke(appointmentId: String): Flow<Result<DcaAppointment>> = flow {
        emit(load(appointmentId))
    }

    private suspend fun load(appointmentId: String): Result<DcaAppointment> =
        suspendCancellableCoroutine { continuation ->
            val disposable: Disposable = appointmentsRepository.getAppointmentById(appointmentId).subscribe(
                { appointment -> continuation.resume(Result.success(appointment)) },
                { error -> continuation.resume(Result.failure(error)) }
            )
            // Cancelling the collecting coroutine disposes the Rx subscription.
            continuation.invokeOnCancellation { disposable.dispose() }
        }
}
