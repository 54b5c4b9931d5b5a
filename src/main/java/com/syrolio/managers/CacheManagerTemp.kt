package com.syrolio.managers

/**
 * Process-wide cache of user data by key; a null value empties the key.
 */
interface CacheManagerTemp {
    fun put(key: String, value: Any?)
}
