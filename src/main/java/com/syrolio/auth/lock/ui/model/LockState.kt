package com.syrolio.auth.lock.ui.model

import com.syrolio.ui.util.ViewState

sealed class LockState : ViewState {
    /** Nothing asked yet. */
    object Idle : LockState()

    /** The lock is shown with an unlock button. */
    object Locked : LockState()

    /** The PIN pad is shown. */
    sealed class ShowPin : LockState() {
        /** Enter the existing PIN. */
        object PinExist : ShowPin()

        /** Choose a new PIN. */
        object ChoosePinCode : ShowPin()

        /** Repeat the new PIN. */
        object ConfirmPinCode : ShowPin()
    }
}
