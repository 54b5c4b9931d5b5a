package com.syrolio.domain.exceptions

import java.io.IOException

/**
 * A request failed because the network could not be reached.
 */
class NoInternetException(message: String? = null) : IOException(message)
