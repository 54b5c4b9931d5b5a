/*
 * Pairs a session with a remote stream received on it, as sent by the connection adapter.
 */
package com.syrolio.video.vonage

import com.syrolio.video.vonage.wrappers.SessionWrapper
import com.syrolio.video.vonage.wrappers.StreamWrapper

internal data class VonageDoctorStream (val session : SessionWrapper, val stream : StreamWrapper)
