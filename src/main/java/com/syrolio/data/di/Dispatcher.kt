package com.syrolio.data.di

import javax.inject.Qualifier

/**
 * Qualifies a CoroutineDispatcher binding by the dispatcher it is.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Dispatcher(val dcaDispatcher: DcaDispatchers)
