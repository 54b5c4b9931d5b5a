package com.syrolio.video.video

/**
 * Controls on the patient's own camera and microphone.
 */
interface PatientStreamController {
    fun cycleCamera()
    fun disableCamera(disabled: Boolean)
    fun disableMicrophone(disabled: Boolean)
    fun cleanup()
}
