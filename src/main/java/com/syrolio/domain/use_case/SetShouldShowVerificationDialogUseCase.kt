/*
 * Suspends while the repository remembers whether the home screen should ask for identity
 * verification.
 */
package com.syrolio.domain.use_case

import com.syrolio.domain.repository.DcaRepository

class SetShouldShowVerificationDialogUseCase(private val dcaRepository: DcaRepository) {
    suspend operator fun invoke(shouldShow: Boolean) = dcaRepository.setShouldShowVerificationDialog(shouldShow)
}
