package com.syrolio.video.error

/**
 * Connection error whose reason becomes the Throwable message, and it can be subclassed.
 */
open class ConnectionErrorException(reason: String): Throwable(reason)
