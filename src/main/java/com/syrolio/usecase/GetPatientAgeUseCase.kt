/*
 * Computes the current user's age in whole years as a string, or null when there is no user or no
 * birth date.
 */
package com.syrolio.usecase

import com.syrolio.managers.UserManager
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import javax.inject.Inject

class GetPatientAgeUseCase @Inject constructor(
    val userManager: UserManager
) {

    fun execute(): String? = userManager.user?.birthDate?.let { date ->
        val birthDate = LocalDate.parse(date, DateTimeFormatter.ofPattern(DATE_PATTERN))
        val today = LocalDate.now()
        // YEARS.between counts only completed years, so one day before a birthday the result is
        // still the lower age.
        ChronoUnit.YEARS.between(birthDate, today).toString()
    }

    companion object {
        private const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
