/*
 * Shows a dialog with two buttons, continue and go back, each of which runs its constructor
 * callback and then closes the dialog. onCreateView inflates the layout, clears its background and
 * then wires both buttons, which share one text size.
 */
package com.syrolio.features.booking.guardrail

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.syrolio.R
import com.syrolio.customcontrols.DcaBlueButton
import com.syrolio.customcontrols.DcaClearBorderedBtn
import com.syrolio.databinding.DialogUploadFileGuardRailBinding
import javax.inject.Inject

class UploadFileGuardRailDialog @Inject constructor(
    private val onContinueClicked: () -> Unit,
    private val onBackClicked: () -> Unit
) : DialogFragment() {
    private lateinit var binding: DialogUploadFileGuardRailBinding

    /** For the system, which restores a shown dialog through a constructor without arguments. */
    constructor() : this({}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system restores the dialog without its callbacks, so a restored one closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Looks the button up by id in the inflated layout, so binding must already be set; the !!
     * throws if the id is missing.
     */
    private fun setUpContinueButton() {
        binding.root.findViewById<DcaBlueButton>(R.id.continue_button)!!.apply {
            setArrowVisibility(View.GONE)
            // Scaled pixels follow the user's font scale, so 14f gives 14sp.
            findViewById<TextView>(R.id.btn_text_view)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, BUTTON_TEXT_SIZE)
            // The callback runs before dismiss, so the caller acts while the dialog is still
            // attached.
            setOnClickListener {
                onContinueClicked()
                dismiss()
            }
        }
    }

    private fun setUpGoBackButton() {
        binding.root.findViewById<DcaClearBorderedBtn>(R.id.go_back_button)!!.apply {
            // The go-back label is set in code from a string resource.
            setupBtnText(context.getString(R.string.dialog_select_plan_go_back))
            setArrowVisibility(View.GONE)
            findViewById<TextView>(R.id.btn_text_view)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, BUTTON_TEXT_SIZE)
            setOnClickListener {
                onBackClicked()
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUploadFileGuardRailBinding.inflate(inflater)
        binding.root.setBackgroundColor(Color.TRANSPARENT)

        // Both setups read binding, so they must follow the inflate above.
        setUpContinueButton()
        setUpGoBackButton()

        return binding.root
    }

    companion object {
        private const val PERKBOX_FLAVOR = "perkbox"
        private const val BUTTON_TEXT_SIZE = 14f
    }
}
