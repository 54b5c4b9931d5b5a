package com.syrolio.features.booking.guardrail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.syrolio.databinding.DialogEmergencyGuardRailBinding
import javax.inject.Inject

class EmergencyGuardRailDialog @Inject constructor(
    private val onExitClicked: () -> Unit
) : DialogFragment() {
    private lateinit var binding: DialogEmergencyGuardRailBinding

    /** For the system, which restores a shown dialog through a constructor without arguments. */
    constructor() : this({})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The system restores the dialog without its callback, so a restored one closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogEmergencyGuardRailBinding.inflate(inflater)
        // Back press and outside taps do not close this dialog, so only the exit button closes it,
        // always calling onExitClicked first.
        setCancelable(false)
        binding.root.setBackgroundColor(Color.TRANSPARENT)

        binding.exitButton.apply {
            setArrowVisibility(View.GONE)
            setOnClickListener {
                // Runs before dismiss, while the dialog is still shown.
                onExitClicked()
                dismiss()
            }
        }

        return binding.root
    }

    companion object {
        /**
         * The exit button: the same as its listener in onCreateView.
         */
        @JvmStatic
        fun onViewClicked(dialog: EmergencyGuardRailDialog, view: View) {
            dialog.onExitClicked()
            dialog.dismiss()
        }
    }
}
