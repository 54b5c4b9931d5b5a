/*
 * Loads MyHealth content from the repository and keeps only the parts the callers need. The full
 * load yields its sections paired with the library topics, and the topic-filtered load yields
 * sections alone. No schedulers are applied here, so threading is left to the repository and the
 * caller.
 */
package com.syrolio.usecase.myhealth

import com.syrolio.models.myhealth.contentlibrary.MyHealthContentLibraryTopic
import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.webservice.repository.MyHealthRepository
import io.reactivex.Single
import javax.inject.Inject

class GetMyHealthAllContentUseCase @Inject constructor(val repository: MyHealthRepository) {

    fun getAllContent(params: String): Single<Pair<List<MyHealth.Section>, List<MyHealthContentLibraryTopic>>> {
        return repository.getMyHealthAllContent(params)
                .map {
                    // The first part of the pair is the sections and the second is the topics
                    // taken from the response properties.
                    Pair(it.response.sections, it.response.properties.topics)
                }
    }

    fun getAllContentByTopic(sectionId: String, topicsSet: Set<String>): Single<List<MyHealth.Section>> {
        // The repository takes a list, so the set is copied in its own iteration order, which
        // already holds no duplicates.
        val topics = topicsSet.toList()
        return repository.getMyHealthContentByTopic(sectionId, topics)
                .map {
                    it.response.sections
                }
    }
}
