/*
 * Runs one Android countdown at a time and passes each tick and the finish to the listener given
 * to startTimer; cancel() does nothing until a timer has been started.
 */
package com.syrolio.wrappers.myhealth

import android.os.CountDownTimer
import javax.inject.Inject

class MyHealthCountDownTimerWrapper @Inject constructor() {

    private var timer: CountDownTimer? = null

    fun cancel() {
        timer?.cancel()
    }

    fun startTimer(
        millis: Long,
        intervalMillis: Long,
        myHealthCountDownWrapperListener: MyHealthCountDownWrapperListener
    ) {
        // Cancel the old timer before replacing the reference; otherwise it would keep calling its
        // listener with nothing left to stop it.
        timer?.cancel()
        timer = object : CountDownTimer(millis, intervalMillis) {
            override fun onTick(millisUntilFinished: Long) {
                myHealthCountDownWrapperListener.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                myHealthCountDownWrapperListener.onFinish()
            }
        }.start()
    }
}
