package com.syrolio.wrappers.myhealth

/**
 * Receives the ticks of [MyHealthCountDownTimerWrapper].
 */
interface MyHealthCountDownWrapperListener {
    fun onTick()

    /**
     * The timer reports the remaining time; listeners that only count ticks get [onTick].
     */
    fun onTick(millisUntilFinished: Long) = onTick()

    fun onFinish() {}
}
