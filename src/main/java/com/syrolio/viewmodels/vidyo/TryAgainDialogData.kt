/*
 * Holds the string resource ids for a retry dialog's title and message; createDefault supplies the
 * consultation retry text.
 */
package com.syrolio.viewmodels.vidyo

import androidx.annotation.StringRes
import com.syrolio.R

data class TryAgainDialogData(
    @StringRes val titleTextResId: Int,
    @StringRes val messageTextResId: Int,
) {
    companion object {
        /**
         * Lets Java callers use TryAgainDialogData.createDefault() without going through
         * Companion.
         */
        @JvmStatic
        fun createDefault() = TryAgainDialogData(
            titleTextResId = R.string.try_again_title,
            messageTextResId = R.string.consultation_try_again_message
        )
    }
}
