package com.syrolio.network.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * This ANNOTATION will specifically inject retrofit of type [NoAuthRetrofit]
 *
 */
@Qualifier //No argument required for now
@Retention(AnnotationRetention.BINARY)
annotation class NoAuthRetrofit
