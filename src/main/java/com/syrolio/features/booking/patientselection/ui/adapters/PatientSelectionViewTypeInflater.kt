/*
 * Each subtype builds its row in code and wraps it in a holder; no layout file is involved. Text
 * rows (header, none selected, manage account and who can you book for) are a single padded
 * TextView from rowText. Patient rows come from patientRow: an image beside a name and description
 * column, whose child views the holders find through ids generated once in the companion.
 * PatientViewHolder fills a row from PatientSelectionUiBinding and sends taps to onPatientTapped.
 * UnableToBookViewHolder builds on it, disables the row and turns the description into the action
 * for the patient's reason.
 */
package com.syrolio.features.booking.patientselection.ui.adapters

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.syrolio.R
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.patientselection.domain.UnableToBookReasonSchema
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionItem
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionUiBinding
import com.syrolio.helpers.GlideWrapper
import com.syrolio.managers.GetVerificationManagerContract
import com.syrolio.managers.NavigationManager
import com.syrolio.webservice.managers.TokenManager
import io.reactivex.disposables.CompositeDisposable

/**
 * Builds the view holder of one row type of the patient selection list.
 */
sealed class PatientSelectionViewTypeInflater {

    /**
     * The adapter calls this from onCreateViewHolder with the RecyclerView as parent. The view is
     * created with that parent's context and resources but is not added to it.
     */
    abstract fun inflate(parent: ViewGroup): PatientSelectionViewHolder

    /**
     * Objects hold no state, so one instance serves every list.
     */
    object Header : PatientSelectionViewTypeInflater() {
        override fun inflate(parent: ViewGroup): PatientSelectionViewHolder =
            TextRowViewHolder(rowText(parent, R.string.patient_selection_header_text, bold = true))
    }

    object NoneSelected : PatientSelectionViewTypeInflater() {
        override fun inflate(parent: ViewGroup): PatientSelectionViewHolder =
            TextRowViewHolder(rowText(parent, R.string.patient_selection_none_selected_text, bold = false))
    }

    /**
     * Its holder reads everything it shows from the bound item when bind is called.
     */
    class Patient(
        private val glideWrapper: GlideWrapper,
        private val analyticsService: BookAppointmentAnalyticsManager,
        private val isPrimaryUser: Boolean
    ) : PatientSelectionViewTypeInflater() {
        override fun inflate(parent: ViewGroup): PatientSelectionViewHolder = PatientViewHolder(patientRow(parent))
    }

    class ManageAccount(private val analyticsService: BookAppointmentAnalyticsManager) : PatientSelectionViewTypeInflater() {
        override fun inflate(parent: ViewGroup): PatientSelectionViewHolder =
            object : PatientSelectionViewHolder(rowText(parent, R.string.patient_selection_manage_account_text, bold = false)) {
                override fun bind(item: PatientSelectionItem) {
                    itemView.setOnClickListener { NavigationManager.openManageMyAccountActivity(itemView.context, null) }
                }
            }
    }

    class UnableToBook(
        private val glideWrapper: GlideWrapper,
        private val analyticsService: BookAppointmentAnalyticsManager,
        private val tokenManager: TokenManager,
        private val verificationManager: GetVerificationManagerContract,
        private val disposables: CompositeDisposable,
        private val isPrimaryUser: Boolean
    ) : PatientSelectionViewTypeInflater() {
        override fun inflate(parent: ViewGroup): PatientSelectionViewHolder = UnableToBookViewHolder(patientRow(parent), isPrimaryUser)
    }

    /**
     * The analytics service is handed to the holder, unlike the other text rows, which keep no
     * reference to theirs.
     */
    class WhoCanYouBookFor(private val analyticsService: BookAppointmentAnalyticsManager) : PatientSelectionViewTypeInflater() {
        override fun inflate(parent: ViewGroup): PatientSelectionViewHolder =
            PatientSelectionWhoCanYouBookForViewHolder(
                rowText(parent, R.string.patient_selection_who_can_you_book_for_text, bold = false),
                analyticsService
            )
    }

    /**
     * Text rows are complete when built, so bind has nothing to change.
     */
    private class TextRowViewHolder(itemView: View) : PatientSelectionViewHolder(itemView) {
        override fun bind(item: PatientSelectionItem) = Unit
    }

    /**
     * A selectable patient: photo, name, description and category. Tapping selects it.
     */
    private open class PatientViewHolder(itemView: View) : PatientSelectionViewHolder(itemView) {
        /**
         * The ids exist only in views built by patientRow. Given any other view, !! fails as soon
         * as the holder is constructed.
         */
        protected val image: ImageView = itemView.findViewById<ImageView>(IMAGE_ID)!!
        protected val name: TextView = itemView.findViewById<TextView>(NAME_ID)!!
        protected val description: TextView = itemView.findViewById<TextView>(DESCRIPTION_ID)!!

        override fun bind(item: PatientSelectionItem) {
            val patient = item as PatientSelectionUiBinding
            name.text = patient.name
            // Example: a description of "Age 5" and a category of "Child" give two lines. An empty
            // category leaves just "Age 5", with no trailing newline.
            description.text = listOf(patient.description, patient.categoryText)
                .filter { it.isNotEmpty() }
                .joinToString("\n")
            // The else branch matters because a recycled holder would otherwise keep the previous
            // patient's photo.
            if (patient.imageUrl.isNotEmpty()) {
                Glide.with(image).load(patient.imageUrl).into(image)
            } else {
                image.setImageResource(R.drawable.img_avatar_placeholder)
            }
            // The background follows the item state, so a state change shows only after the
            // adapter rebinds the row.
            itemView.setBackgroundResource(patient.itemState.backgroundRes)
            // The position is read at click time, so a row that has moved reports where it is now.
            // The adapter ignores NO_POSITION.
            itemView.setOnClickListener { onPatientTapped(bindingAdapterPosition) }
        }
    }

    /**
     * A patient who cannot be booked for: shows why, and the action that resolves it.
     */
    private class UnableToBookViewHolder(itemView: View, private val isPrimaryUser: Boolean) : PatientViewHolder(itemView) {
        override fun bind(item: PatientSelectionItem) {
            // super.bind sets the text, image, background and click listener first. The lines
            // below then replace the listener and background, so this call must come first.
            super.bind(item)
            val patient = item as PatientSelectionUiBinding
            // Disabled and without a listener, the row itself cannot select this patient.
            itemView.isEnabled = false
            itemView.setOnClickListener(null)
            // Uses the state's disabled background when one exists, and the normal background
            // otherwise.
            itemView.setBackgroundResource(patient.itemState.disabledBackgroundRes ?: patient.itemState.backgroundRes)
            // Cleared before the early return below, so a recycled holder keeps no link left from
            // an earlier patient.
            description.setOnClickListener(null)
            // With no reason, the description set by super.bind stays and nothing is clickable.
            val reason = patient.unableToBookReason ?: return
            val context = itemView.context
            // Shows the message alone, or the message and the action text on two lines when the
            // reason has an action string.
            description.text = reason.actionRes?.let {
                context.getString(reason.messageRes) + "\n" + context.getString(it)
            } ?: context.getString(reason.messageRes)
            description.setOnClickListener {
                // NOT_REGISTERED_AS_GUARDIAN opens account management only for primary users. For
                // other users, and for INDEPENDANT_OVER_18_PATIENT, the tap does nothing.
                when (reason) {
                    UnableToBookReasonSchema.UNVERIFIED -> NavigationManager.openVerificationGetVerifiedDialog(context, true)
                    UnableToBookReasonSchema.NOT_REGISTERED_AS_GUARDIAN ->
                        if (isPrimaryUser) NavigationManager.openManageMyAccountActivity(context, null)
                    UnableToBookReasonSchema.INDEPENDANT_OVER_18_PATIENT -> Unit
                }
            }
        }
    }

    companion object {
        /**
         * The ids are generated once and shared by every patient row, so they repeat across rows.
         * That is harmless because each holder searches only its own itemView.
         */
        private val IMAGE_ID = View.generateViewId()
        private val NAME_ID = View.generateViewId()
        private val DESCRIPTION_ID = View.generateViewId()

        /**
         * The same padding goes on all sides of every row, and on the left of the text column.
         */
        private fun padding(parent: ViewGroup) = parent.resources.getDimensionPixelSize(R.dimen.padding_16)

        /**
         * text is a string resource id. bold keeps the current typeface family and adds the bold
         * style.
         */
        private fun rowText(parent: ViewGroup, text: Int, bold: Boolean): TextView =
            TextView(parent.context).apply {
                // RecyclerView.LayoutParams because the view becomes a direct RecyclerView child:
                // full width, with height from its content.
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                val padding = padding(parent)
                setPadding(padding, padding, padding, padding)
                setText(text)
                setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText))
                if (bold) setTypeface(typeface, android.graphics.Typeface.BOLD)
            }

        private fun patientRow(parent: ViewGroup): View {
            val context = parent.context
            val padding = padding(parent)
            return LinearLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, padding, padding, padding)
                // The image is a square whose side is the header_height dimension.
                val imageSize = context.resources.getDimensionPixelSize(R.dimen.header_height)
                addView(ImageView(context).apply { id = IMAGE_ID }, LinearLayout.LayoutParams(imageSize, imageSize))
                // The text column gets width 0 and weight 1, so it fills whatever the image
                // leaves. Its left padding separates it from the image.
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(padding, 0, 0, 0)
                    addView(TextView(context).apply {
                        id = NAME_ID
                        setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText))
                        setTypeface(typeface, android.graphics.Typeface.BOLD)
                    })
                    addView(TextView(context).apply {
                        id = DESCRIPTION_ID
                        setTextColor(ContextCompat.getColor(context, R.color.colorTextGrey))
                    })
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
    }
}
