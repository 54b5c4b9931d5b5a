/*
 * Emits connection updates of type T, with a cleanup call beside it.
 */
package com.syrolio.video.connection

import io.reactivex.Observable

interface VideoConnectionObservable<T> {
    fun observeConnection(): Observable<T>
    fun cleanup()
}
