package com.syrolio.network.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * This ANNOTATION will specifically inject authentication retrofit of type [AuthRetrofit]
 *
 */
@Qualifier //No argument required for now
@Retention(AnnotationRetention.BINARY)
annotation class AuthRetrofit
