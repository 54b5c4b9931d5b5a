/*
 * Formats dates as text in the default locale: a lowercased hour-and-minute time with an AM/PM
 * marker, and a long date whose day number carries an English ordinal suffix.
 */
package com.syrolio.helpers

import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Date
import java.util.Locale

private const val H_MMA = "h:mma"
private const val DATE_SUFFIX_ND = "nd"
private const val DATE_SUFFIX_RD = "rd"
private const val DATE_SUFFIX_TH = "th"
private const val DATE_SUFFIX_ST = "st"

object DateHelpers {

  fun get24hFormattedTimeStringAMPM(startDate: Date): String {
    // The h:mma pattern gives a 12-hour clock, so 14:05 in an English locale becomes "2:05PM" and
    // is then lowercased to "2:05pm".
    return SimpleDateFormat(H_MMA, Locale.getDefault()).format(startDate).lowercase(Locale.getDefault())
  }

  fun getFormattedDateStringWithDaySuffix(date: Date): String {

    // The day of month comes from the system default zone, which is also the zone SimpleDateFormat
    // prints in, so the suffix matches the printed day.
    val day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().dayOfMonth
    // Days 11, 12 and 13 take "th" even though they end in 1 to 3; for example, 22 gives "nd" and
    // 12 gives "th".
    val daySuffix = if (day in 11..13) {
      DATE_SUFFIX_TH
    } else {
      when (day % 10) {
        1 -> DATE_SUFFIX_ST
        2 -> DATE_SUFFIX_ND
        3 -> DATE_SUFFIX_RD
        else -> DATE_SUFFIX_TH
      }
    }

    // The suffix sits inside quotes in the pattern, so the formatter writes it literally after the
    // day; day 2 renders as "2nd".
    return SimpleDateFormat(
      "EEEE, d'$daySuffix' MMM yyyy", Locale.getDefault()
    ).format(date)
  }
}
