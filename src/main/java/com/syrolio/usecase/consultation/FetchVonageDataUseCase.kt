/*
 * Adapts the video repository's session lookup to the RequestUseCase contract, so callers pass the
 * session argument wrapped in an Optional.
 */
package com.syrolio.usecase.consultation

import com.syrolio.models.appointment.VonageSessionData
import com.syrolio.usecase.UseCase
import com.syrolio.util.Optional
import com.syrolio.webservice.repository.VideoRepository
import io.reactivex.Single
import javax.inject.Inject

class FetchVonageDataUseCase@Inject constructor(
        private val videoRepository: VideoRepository)
    : UseCase.RequestUseCase<String, VonageSessionData?> {

    override fun getSingle(params: Optional<String>): Single<VonageSessionData?> {
        // The unwrapped value goes straight to the repository, and its Single is returned with no
        // scheduler changes.
        return videoRepository.getSession(params.get())
    }
}
