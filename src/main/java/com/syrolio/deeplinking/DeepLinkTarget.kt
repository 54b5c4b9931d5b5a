package com.syrolio.deeplinking

/**
 * Where a deep link leads (see mapToDeepLinkTarget for the link values).
 */
enum class DeepLinkTarget {
    SIGN_UP,
    INFORMATION_AND_SECURITY,
    GP_NHS_EMERGENCY_SETTINGS,
    PRESCRIPTIONS,
    WELCOME,
    APPOINTMENT_DETAILS,
    BOOK_APPOINTMENT_LINK_TARGET,
    MEDICAL_HISTORY,
    MY_HEALTH_PAGE,
    QUICK_CONSULT,
    MANAGE_MY_ACCOUNT,
    APPOINTMENTS,
    UPLOADS
}
