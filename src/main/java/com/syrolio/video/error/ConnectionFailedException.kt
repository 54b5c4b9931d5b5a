package com.syrolio.video.error

/**
 * Another subtype caught wherever ConnectionErrorException is handled, with the reason as its
 * message.
 */
class ConnectionFailedException(reason: String) : ConnectionErrorException(reason)
