package com.syrolio.util

open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Only the first call returns the content and later calls get null, so an observer
            // acts on it once.
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Event<*>

        if (content != other.content) return false
        // Equality includes the handled flag, so the same content compares unequal before and
        // after it is handled.
        if (hasBeenHandled != other.hasBeenHandled) return false

        return true
    }

    override fun toString(): String {
        return content.toString()
    }
}
