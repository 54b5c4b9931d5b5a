/*
 * Hands out the standard kotlinx coroutine dispatchers through the Threading interface, so callers
 * choose computation, IO or main-thread work by role.
 */
package com.syrolio.helpers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject

class CoroutineThreading @Inject constructor() : Threading {
  override fun computation(): CoroutineDispatcher = Dispatchers.Default
  override fun io(): CoroutineDispatcher = Dispatchers.IO
  override fun ui(): CoroutineDispatcher = Dispatchers.Main
}
