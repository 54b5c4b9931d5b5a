/*
 * Shows a modal dialog with a title, a message whose links are tappable and tinted in the primary
 * color, an exit button and two buttons that close it. Everything is wired in init from the
 * constructor arguments, so texts and the exit action must be given at construction. Close and
 * back dismiss the dialog only while it is showing.
 */
package com.syrolio.features.booking.ui

import android.app.Dialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.axa.doctorathand.R
import com.syrolio.databinding.DialogNegativeBookingBinding

class NegativeBookingDialog(
  context: Context,
  private var titleString: CharSequence? = null,
  private var messageString: CharSequence? = null,
  private var exitText: String? = null,
  private var exitCallback: ((View) -> Unit)? = null
) : Dialog(context, R.style.ThemeOverlay_Material3_Dialog) {
  private val binding: DialogNegativeBookingBinding

  init {
    val layoutInflater = LayoutInflater.from(context)
    binding = DialogNegativeBookingBinding.inflate(layoutInflater)

    setContentView(binding.root)
    binding.titleText.text = titleString
    binding.messageText.text = messageString
    binding.messageText.setLinkTextColor(ContextCompat.getColor(context, com.syrolio.R.color.colorPrimary))
    // Without LinkMovementMethod, links in the message would not respond to taps.
    binding.messageText.movementMethod = LinkMovementMethod.getInstance()
    binding.exitButton.text = exitText
    // A null callback sets a null listener, so tapping exit does nothing. The callback itself does
    // not dismiss the dialog.
    binding.exitButton.setOnClickListener(exitCallback?.let { callback -> View.OnClickListener { callback(it) } })
    binding.closeWizardButton.setOnClickListener { close() }
    binding.backButton.setOnClickListener { close() }
  }

  private fun close() {
    if (this.isShowing) this.dismiss()
  }

  companion object {
    /**
     * The exit button: passes the clicked view to the caller's action, as its listener in init does.
     */
    @JvmStatic
    fun onExitButtonClicked(action: (View) -> Unit, view: View) = action(view)
  }
}
