package com.syrolio.auth.lock.di

import javax.inject.Scope

/**
 * One instance per [LockComponent], that is per lock screen.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LockScope
