package com.syrolio.video.error

/**
 * Subtype that handlers of ConnectionErrorException also catch, keeping the same reason message.
 */
class ConnectionErroredException(reason: String) : ConnectionErrorException(reason)
