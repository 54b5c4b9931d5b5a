package com.syrolio.domain.repository

interface AnalyticsRepository {
    /** Records a sign-in attempt and whether it succeeded. */
    fun sendLoginEvent(isSuccess: Boolean)
}
