/*
 * Answers the listener at once, on the calling thread, when the categories are already cached.
 * Otherwise it fetches them on the IO context, caches them, and calls the listener on the main
 * context. Failures other than cancellation reach onError with the exception message. Every fetch
 * is a child of one SupervisorJob.
 */
package com.syrolio.managers

import com.syrolio.cache.CacheManager
import com.syrolio.features.booking.healthcategory.data.HealthCategoriesApiRepository
import com.syrolio.features.booking.healthcategory.data.schema.HealthCategorySchema
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.webservice.listeners.RequestListener
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fetches on the IO context and answers the listener on the main one. onActivityDestroy cancels
 * the fetches still running, so their listeners are not called.
 */
class HealthConcernsManager @Inject constructor(
    private val healthCategoriesApiRepository: HealthCategoriesApiRepository,
    private val cacheManager: CacheManager,
    private val coroutineContextProvider: CoroutineContextProvider
) : HealthConcernsManagerContract {

    /**
     * onActivityDestroy calls cancelChildren, which leaves this job active, so getHealthConcerns
     * can still launch afterwards; cancelling the job itself would stop every later launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + coroutineContextProvider.io)

    override fun getHealthConcerns(listener: RequestListener<List<HealthCategorySchema>>?) {
        // Two calls made before the first fetch finishes both miss the cache, and each one
        // fetches.
        val cached = cacheManager.get<List<HealthCategorySchema>>(HEALTH_CONCERNS)
        if (cached != null) {
            listener?.onResponse(cached)
            return
        }
        scope.launch {
            try {
                val categories = healthCategoriesApiRepository.getCategories(null)
                cacheManager.put(HEALTH_CONCERNS, categories)
                withContext(coroutineContextProvider.main) { listener?.onResponse(categories) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                withContext(coroutineContextProvider.main) { listener?.onError(e.message) }
            }
        }
    }

    override fun onActivityDestroy() {
        job.cancelChildren()
    }

    private companion object {
        const val HEALTH_CONCERNS = "healthConcerns"
    }
}
