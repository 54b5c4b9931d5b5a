/*
 * String helpers for joining text with a space, hashing to Base64 SHA-256, mapping deep-link names
 * to DeepLinkTarget values, and converting null or blank input. The companion empty and space
 * functions supply the literals used here and by the Uri helpers.
 */
@file:JvmName("String")

package com.syrolio.extension

import android.util.Base64
import com.syrolio.deeplinking.DeepLinkTarget
import java.security.MessageDigest

fun String.appendSuffixToText(suffix: String): String {
    return this + String.space() + suffix
}

@Throws(java.security.NoSuchAlgorithmException::class)
fun String.encodeWithSha256(): String {
    // NO_WRAP keeps the 44-character Base64 of the 32-byte digest on one line with no trailing
    // newline; toByteArray encodes as UTF-8.
    return Base64.encodeToString(
        MessageDigest.getInstance("SHA-256").digest(this.toByteArray()),
        Base64.NO_WRAP
    )
}

fun mapToDeepLinkTarget(target: String): DeepLinkTarget {
    // Matching is exact and case-sensitive; any unknown name, including a case variant, falls back
    // to APPOINTMENTS, the same result as "AppointmentsTab".
    return when (target) {
        "SignUp" -> DeepLinkTarget.SIGN_UP
        "InformationAndSecurity" -> DeepLinkTarget.INFORMATION_AND_SECURITY
        "GPNHSAndEmergencySettings" -> DeepLinkTarget.GP_NHS_EMERGENCY_SETTINGS
        "PrescriptionsTab" -> DeepLinkTarget.PRESCRIPTIONS
        "Welcome" -> DeepLinkTarget.WELCOME
        "AppointmentDetails" -> DeepLinkTarget.APPOINTMENT_DETAILS
        "BookAnAppointment" -> DeepLinkTarget.BOOK_APPOINTMENT_LINK_TARGET
        "MedicalHistoryTab" -> DeepLinkTarget.MEDICAL_HISTORY
        "HealthAndWellbeingTools" -> DeepLinkTarget.MY_HEALTH_PAGE
        "QuickConsultHomepage" -> DeepLinkTarget.QUICK_CONSULT
        "ManageMyAccount" -> DeepLinkTarget.MANAGE_MY_ACCOUNT
        "AppointmentsTab" -> DeepLinkTarget.APPOINTMENTS
        "UploadsTab" -> DeepLinkTarget.UPLOADS
        else -> DeepLinkTarget.APPOINTMENTS
    }
}

/**
 * For example, "12" gives 12, while "abc" and null both give 0.
 */
fun String?.toIntOrZero() = this?.toIntOrNull() ?: 0

/**
 * Returns null for empty or whitespace-only text and otherwise returns the string unchanged.
 */
fun String.valueOrIfBlankThenNull() = takeIf(String::isNotBlank)

fun String.Companion.empty(): String = ""

fun String.Companion.space(): String = " "
