package com.syrolio.cookies.domain

import com.syrolio.cookies.domain.model.CookiesUserPreferences

interface CookiesRepository {

    /**
     * The user's latest saved preferences, or null when none are stored.
     */
    suspend fun getUserPreferences(userId: String): CookiesUserPreferences?

    suspend fun saveUserPreferences(userId: String, userPreferences: CookiesUserPreferences)
}
