package com.syrolio.auth.login.di

import javax.inject.Scope

/**
 * One instance per [LoginComponent], that is per login screen.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LoginScope
