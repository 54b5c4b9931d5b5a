package com.syrolio.presentation.result

/**
 * The state of a [Result].
 */
enum class Status { LOADING, SUCCESS, ERROR }
