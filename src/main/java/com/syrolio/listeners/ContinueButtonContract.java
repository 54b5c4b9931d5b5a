package com.syrolio.listeners;

/**
 * A step of a flow whose continue button lives in the hosting activity.
 */
public interface ContinueButtonContract {
    void onContinueTapped();
}
