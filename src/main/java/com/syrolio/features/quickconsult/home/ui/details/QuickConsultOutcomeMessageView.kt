/*
 * Card showing an outcome message in one of two sections, chosen by whether the consult is closed
 * or completed. setData fills the chosen section, hides the other, and wires the book-appointment
 * text to onBookAppointmentClicked, which onViewClicked also invokes.
 */
package com.syrolio.features.quickconsult.home.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.syrolio.databinding.QuickConsultOutcomeMessageViewBinding

class QuickConsultOutcomeMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {
    private val binding =
            QuickConsultOutcomeMessageViewBinding.inflate(
                    LayoutInflater.from(context), this, true
            )

    var onBookAppointmentClicked: () -> Unit = {}

    fun setData(message: String, closedOrCompleted: Boolean) {
        binding.outcomeCompleteSection.visibility = if (closedOrCompleted) View.VISIBLE else View.GONE
        binding.outcomeMessage.visibility = if (closedOrCompleted) View.GONE else View.VISIBLE

        // For example, true puts the message in outcomeCompleteMessage and shows that section,
        // while false writes it to outcomeMessage instead.
        if(closedOrCompleted)
            binding.outcomeCompleteMessage.text = message
        else
            binding.outcomeMessage.text = message

        // Set again on every setData call, replacing the previous listener, and it reads the
        // callback at click time.
        binding.bookAppointmentText.setOnClickListener {
            onBookAppointmentClicked()
        }
    }

    companion object {
        @JvmStatic
        fun onViewClicked(view: QuickConsultOutcomeMessageView, clicked: android.view.View) {
            view.onBookAppointmentClicked()
        }
    }
}
