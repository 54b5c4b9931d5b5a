/*
 * Converts a network PatientActivationStatusDto into the domain PatientActivationStatus on the
 * injected Default dispatcher, through BaseMapper.map. The message passes through unchanged, and
 * the validation state is translated one to one between the two enums.
 */
package com.syrolio.data.mappers

import com.syrolio.data.di.DcaDispatchers
import com.syrolio.data.di.Dispatcher
import com.syrolio.domain.model.PatientActivationStatus
import com.syrolio.domain.model.PatientValidationState
import com.syrolio.network.model.PatientActivationStatusDto
import com.syrolio.network.model.PatientValidationStateDto
import kotlinx.coroutines.CoroutineDispatcher

class PatientActivationStatusMapper(
    @Dispatcher(DcaDispatchers.Default) private val defaultDispatcher: CoroutineDispatcher
) :
    BaseMapper<PatientActivationStatusDto, PatientActivationStatus>(defaultDispatcher) {
    /**
     * This when is used as an expression and has no else branch. If a DTO state is added without a
     * matching domain case, compilation fails instead of the value falling through.
     */
    private fun PatientValidationStateDto.mapValidationState() = when (this) {
        PatientValidationStateDto.Insufficient -> PatientValidationState.Insufficient
        PatientValidationStateDto.Awaiting -> PatientValidationState.Awaiting
        PatientValidationStateDto.Validated -> PatientValidationState.Validated
        PatientValidationStateDto.Unvalidated -> PatientValidationState.Unvalidated
        PatientValidationStateDto.Lapsed -> PatientValidationState.Lapsed
        PatientValidationStateDto.SFTP -> PatientValidationState.SFTP
    }

    /**
     * For example, a DTO with state Lapsed yields a domain object with state Lapsed and the same
     * message.
     */
    override fun PatientActivationStatusDto.toMappedEntity(): PatientActivationStatus =
        PatientActivationStatus(message, validationState.mapValidationState())
}
