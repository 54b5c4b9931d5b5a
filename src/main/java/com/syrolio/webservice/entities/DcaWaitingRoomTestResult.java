/*
 * Records whether the video, microphone, speakers and connection checks passed for an appointment,
 * and whether the checks were run at all. allTestsPassed combines the four pass flags.
 * haveTestsBeenRun is kept separate, so a caller can tell checks that never ran from checks that
 * failed.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

public class DcaWaitingRoomTestResult implements Serializable {
    private String appointmentId;
    private boolean videoTestPassed;
    private boolean microphoneTestPassed;
    private boolean speakersTestPassed;
    private boolean connectionTestPassed;
    private boolean haveTestsBeenRun;

    /**
     * Sets every field to the value Java would give it anyway. A default object therefore reports
     * that no checks ran and that allTestsPassed is false.
     */
    @Deprecated
    public DcaWaitingRoomTestResult() {
        this.appointmentId = null;
        this.videoTestPassed = false;
        this.microphoneTestPassed = false;
        this.speakersTestPassed = false;
        this.connectionTestPassed = false;
        this.haveTestsBeenRun = false;
    }

    /**
     * True only when all four checks passed. If video, microphone and speakers pass but the
     * connection fails, the result is false. haveTestsBeenRun is not consulted, so four true flags
     * give true even when that flag is false.
     */
    public boolean allTestsPassed() {
        return isConnectionTestPassed()
                && isMicrophoneTestPassed()
                && isSpeakersTestPassed()
                && isVideoTestPassed();
    }

    /**
     * The five booleans are positional in the order video, microphone, speakers, connection, run.
     * Swapping two of them still compiles and silently changes the result.
     */
    public DcaWaitingRoomTestResult(String appointmentId,
                                    boolean videoTestPassed,
                                    boolean microphoneTestPassed,
                                    boolean speakersTestPassed,
                                    boolean connectionTestPassed,
                                    boolean haveTestsBeenRun) {
        this.appointmentId = appointmentId;
        this.videoTestPassed = videoTestPassed;
        this.microphoneTestPassed = microphoneTestPassed;
        this.speakersTestPassed = speakersTestPassed;
        this.connectionTestPassed = connectionTestPassed;
        this.haveTestsBeenRun = haveTestsBeenRun;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public boolean haveTestsBeenRun() {
        return haveTestsBeenRun;
    }

    public boolean isConnectionTestPassed() {
        return connectionTestPassed;
    }

    public boolean isMicrophoneTestPassed() {
        return microphoneTestPassed;
    }

    public boolean isSpeakersTestPassed() {
        return speakersTestPassed;
    }

    public boolean isVideoTestPassed() {
        return videoTestPassed;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setConnectionTestPassed(boolean connectionTestPassed) {
        this.connectionTestPassed = connectionTestPassed;
    }

    public void setHaveTestsBeenRun(boolean haveTestsBeenRun) {
        this.haveTestsBeenRun = haveTestsBeenRun;
    }

    public void setMicrophoneTestPassed(boolean microphoneTestPassed) {
        this.microphoneTestPassed = microphoneTestPassed;
    }

    public void setSpeakersTestPassed(boolean speakersTestPassed) {
        this.speakersTestPassed = speakersTestPassed;
    }

    public void setVideoTestPassed(boolean videoTestPassed) {
        this.videoTestPassed = videoTestPassed;
    }
}
