package com.syrolio.presentation.result

/**
 * Why a [Result] ended in [Status.ERROR].
 */
enum class Error { GENERAL_ERROR, NO_HL7_ITEMS }
