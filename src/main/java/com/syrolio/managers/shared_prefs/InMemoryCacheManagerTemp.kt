package com.syrolio.managers.shared_prefs

import com.syrolio.managers.CacheManagerTemp
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

/**
 * Keeps the cached values in memory for the life of the process.
 */
class InMemoryCacheManagerTemp @Inject constructor() : CacheManagerTemp {

    private val values = ConcurrentHashMap<String, Any>()

    override fun put(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }
}
