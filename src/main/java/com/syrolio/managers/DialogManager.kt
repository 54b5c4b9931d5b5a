/*
 * Builds, styles and displays the logout confirmation dialog, an ExitDialog whose text, colours
 * and button backgrounds all come from app resources, and hands the open dialog back to the
 * caller.
 */
package com.syrolio.managers

import android.content.Context
import android.view.View
import com.syrolio.R
import com.syrolio.dialogs.ExitDialog
import com.syrolio.helpers.facades.TextViewHelperFacade
import javax.inject.Inject

class DialogManager @Inject constructor(private val securityManager: SecurityManagerContract,
                                        private val textViewHelper: TextViewHelperFacade)
{
    /**
     * Dialog dedicated to security.
     * Setup -> Display the dialog and returns it
     * Allows the user to quit the app or not
     */
    fun showLogoutDialog(
        context: Context,
        onClickListener: View.OnClickListener): ExitDialog
    {
        val logoutDialog = ExitDialog(context)

        logoutDialog.setTitleText(R.string.dialog_logout_title)
        logoutDialog.setTitleTextColor(R.color.colorDarkBlue)
        logoutDialog.setMessageTextColor(R.color.colorTextGrey)
        logoutDialog.setGoBackButtonBackground(R.drawable.selector_rounded_btn_shared_grey)
        logoutDialog.setGoBackButtonText(R.string.dialog_logout_cancel_button)
        logoutDialog.setGoBackButtonTextColor(R.color.colorWarmGrey)
        // Only the end (confirm) button gets the caller's listener; no listener is set on the
        // go-back button here.
        logoutDialog.setupEndButtonListener(onClickListener)
        logoutDialog.setEndButtonBackground(R.drawable.selector_rounded_btn_shared_red)
        logoutDialog.setEndButtonText(R.string.dialog_logout_confirm_button)
        logoutDialog.setEndButtonTextColor(R.color.colorWhite)
        logoutDialog.setMessageText(R.string.dialog_logout_message_app_locked)
        // Shown last, after every setter, so the dialog appears with all its text and styling in
        // place.
        logoutDialog.show()

        // The returned dialog is already visible.
        return logoutDialog
    }
}
