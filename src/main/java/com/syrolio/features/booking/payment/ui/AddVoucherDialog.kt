/*
 * Shows a dialog where the user types a voucher code. The continue button passes the trimmed code
 * to the caller's callback, and the caller reports a rejected code back through setError. The
 * dialog listens to its own text field, so the continue button appears only while the field holds
 * text.
 */
package com.syrolio.features.booking.payment.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.axa.doctorathand.R
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.databinding.DialogAddVoucherBinding
import javax.inject.Inject

class AddVoucherDialog @Inject constructor(
    context: Context,
    onContinueClicked: (promoCode: String) -> Unit
) : Dialog(context, R.style.ThemeOverlay_Material3),
    DcaGreyEditText.DcaEditTextListener {
    private val binding = DialogAddVoucherBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.voucherEditText.setListener(this)
        binding.continueButton.setOnClickListener {
            // Surrounding whitespace is trimmed, so " ABC " is passed as "ABC". The dialog does
            // not dismiss itself here; closing is left to the caller or the close button.
            onContinueClicked(binding.voucherEditText.editTextView.text.trim().toString())
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onEditTextValueChanged(view: DcaGreyEditText?, value: String?) {
        // Visibility follows the field's own emptiness check, and the value argument is not read.
        binding.continueButton.visibility = if (!view!!.isEmpty()) View.VISIBLE else View.GONE
    }

    fun setError(errorMessage: String) {
        binding.voucherEditText.setError(errorMessage)
    }
}
