/*
 * Wraps a platform AlertDialog around one password field. The OK handler is attached in show, so a
 * wrong password keeps the dialog open with an error on the field. A correct password closes it
 * and hands the typed text to the listener, and Cancel only closes it.
 */
package com.syrolio.dialogs

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import com.syrolio.R
import com.syrolio.webservice.managers.TokenManager

/**
 * Asks for the account password before a sensitive change. The listener is called only when the
 * password matches the one stored at login.
 */
class DcaEnterPasswordDialog(
    context: Context,
    private val listener: DcaEnterPasswordDialogListener,
    private val tokenManager: TokenManager
) {
    fun interface DcaEnterPasswordDialogListener {
        fun onPasswordConfirmed(password: String)
    }

    /**
     * The password variation masks the typed characters.
     */
    private val passwordField = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        setHint(R.string.your_password)
    }

    private val dialog: AlertDialog = AlertDialog.Builder(context)
        .setTitle(R.string.enter_password)
        .setView(passwordField)
        .setPositiveButton(android.R.string.ok, null)
        .setNegativeButton(android.R.string.cancel) { d, _ -> d.dismiss() }
        .create()

    fun show() {
        dialog.show()
        // getButton works only after show, and a listener set on the button replaces the alert's
        // auto-dismiss.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val password = passwordField.text.toString()
            if (tokenManager.passwordIsConfirmed(password)) {
                // The dialog is dismissed before the listener runs.
                dialog.dismiss()
                listener.onPasswordConfirmed(password)
            } else {
                passwordField.error = dialog.context.getString(R.string.invalid_password_error_message)
            }
        }
    }
}
