/*
 * Base for mappers that run the subclass's toMappedEntity extension on the dispatcher given in the
 * constructor. Callers suspend in map while the conversion runs off their own thread.
 */
package com.syrolio.data.mappers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class BaseMapper<in Input, out Output>(private val defaultDispatcher: CoroutineDispatcher) {
    suspend fun map(model: Input): Output {
        return withContext(defaultDispatcher) {
            model.toMappedEntity()
        }
    }

    abstract fun Input.toMappedEntity(): Output
}
