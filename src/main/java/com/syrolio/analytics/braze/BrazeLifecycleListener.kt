package com.syrolio.analytics.braze

import com.braze.BrazeActivityLifecycleCallbackListener
import javax.inject.Inject

/**
 * Opens and closes Braze sessions and registers in-app messages as activities start and stop.
 */
class BrazeLifecycleListener @Inject constructor() : BrazeActivityLifecycleCallbackListener()
