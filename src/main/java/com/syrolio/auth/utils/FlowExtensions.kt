package com.syrolio.auth.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Collects the flow for as long as the calling composable stays in composition, running [block]
 * for each item (side effects such as navigation).
 */
@Composable
fun <T> Flow<T>.CollectAsEffect(block: suspend (T) -> Unit) {
    LaunchedEffect(Unit) {
        collect { block(it) }
    }
}

/** Ends the flow on an error and hands the error to [action] instead of throwing it. */
fun <T> Flow<T>.catchAndMapError(action: suspend (Throwable) -> Unit): Flow<T> =
    catch { action(it) }

/** Ends the flow quietly on an error; for data that is only nice to have. */
fun <T> Flow<T>.catchErrorOnly(): Flow<T> = catch { }
