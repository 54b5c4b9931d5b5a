/*
 * Shows upcoming appointments as home page cards. setData replaces the whole list and the click
 * handler together, then refreshes every row. Each holder reads the handler from the adapter at
 * tap time, so a later setData also changes what existing cards call.
 */
package com.syrolio.adapters.homepage

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.models.NextAppointmentUiModel
import com.syrolio.views.HomePageCardView
import javax.inject.Inject

class NextAppointmentsAdapter @Inject constructor() :
    RecyclerView.Adapter<NextAppointmentsAdapter.NextAppointmentViewHolder>() {

    private val data = mutableListOf<NextAppointmentUiModel>()
    /**
     * Null until setData runs, and the safe call in bind ignores taps until then.
     */
    private var onClick: ((data: NextAppointmentUiModel) -> Unit)? = null

    override fun getItemCount(): Int = data.size

    fun setData(
        nextAppointments: List<NextAppointmentUiModel>,
        onClick: (data: NextAppointmentUiModel) -> Unit
    ) {
        this.data.clear()
        this.data.addAll(nextAppointments)
        this.onClick = onClick
        // Refreshes the whole list with no item diff, so every visible row rebinds.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NextAppointmentViewHolder, position: Int) {
        holder.bind(this.data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NextAppointmentViewHolder {
        // Wrapping the parent context applies the HomePageNextAppointmentCard style to a card that
        // is built in code rather than inflated from a layout.
        val context = ContextThemeWrapper(parent.context, R.style.HomePageNextAppointmentCard)
        val nextAppointmentCardView = HomePageCardView(context)
        val view = nextAppointmentCardView.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        }
        return NextAppointmentViewHolder(view)
    }

    inner class NextAppointmentViewHolder(private val nextAppointmentView: HomePageCardView) :
        RecyclerView.ViewHolder(nextAppointmentView) {

        fun bind(nextAppointmentUiModel: NextAppointmentUiModel) {
            nextAppointmentView.setNextAppointmentData(nextAppointmentUiModel)
            nextAppointmentView.setOnClickListener {
                this@NextAppointmentsAdapter.onClick?.invoke(nextAppointmentUiModel)
            }
        }

    }
}
