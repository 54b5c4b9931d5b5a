/*
 * Lets the patient choose a video or phone appointment and, for phone, a dialling prefix and
 * number. The two ToggleButtons share a SwitchList, and a user tap goes through select, which
 * updates the views and then notifies listeners. The prefix picker shows the long prefix labels,
 * and data maps the pick back to the short prefix at the same index. initPhonePicker must run
 * before fillPhoneData, since preselection looks prefixes up in the short list.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.syrolio.R
import com.syrolio.features.booking.appointmentdetails.data.model.AppointmentTypeSchema
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentType
import com.syrolio.features.booking.appointmentdetails.ui.model.PhonePickerUiBinding
import com.syrolio.features.booking.appointmentdetails.ui.model.PreselectionUiBinding
import com.syrolio.features.booking.appointmentdetails.util.SwitchList
import com.syrolio.features.booking.data.BookAppointmentData
import com.syrolio.views.DcaGreyPicker

/**
 * Video or phone appointment; a phone appointment also needs the number to call.
 */
class AppointmentTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), EnableableSection {

    private val videoButton = typeButton(R.string.book_appt_type_video)
    private val phoneButton = typeButton(R.string.book_appt_type_phone)
    /**
     * Both type buttons are registered together, so validate can ask whether either one is
     * selected.
     */
    private val switchList = SwitchList().apply { add(videoButton); add(phoneButton) }
    /**
     * Shows prefixesLong; the stored value is mapped to prefixesShort in data.
     */
    private val prefixPicker = DcaGreyPicker(context, null).apply { setEditTextHint(context.getString(R.string.book_appt_phone_header)) }
    private val phoneNumber = EditText(context).apply {
        inputType = InputType.TYPE_CLASS_PHONE
        setHint(R.string.book_appt_phone_hint)
    }
    /**
     * Hidden until the phone type is set.
     */
    private val phoneSection = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(prefixPicker)
        addView(phoneNumber)
        isVisible = false
    }
    /**
     * Parallel to prefixesLong: the entry at each index is the short form of the long label at
     * that index.
     */
    private var prefixesShort: List<String> = emptyList()
    private var prefixesLong: List<String> = emptyList()
    private val listeners = mutableListOf<AppointmentTypeCallback>()
    /**
     * Keeps the phone button disabled even when setViewsEnabled(true) runs later.
     */
    private var isPatientUnder18 = false

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(context).apply {
                addView(videoButton)
                addView(phoneButton)
            })
            addView(phoneSection)
        })
        // Only taps notify listeners; setAppointmentType called from code does not.
        videoButton.setOnClickListener { select(AppointmentTypeSchema.VIDEO) }
        phoneButton.setOnClickListener { select(AppointmentTypeSchema.PHONE) }
    }

    /**
     * textOn and textOff are the same so the label does not change when checked.
     */
    private fun typeButton(text: Int) = ToggleButton(context).apply {
        textOn = context.getString(text)
        textOff = context.getString(text)
        isChecked = false
    }

    /**
     * The chosen type, with the phone number when it is a phone appointment.
     */
    val data: BookAppointmentData.AppointmentTypeData
        get() = if (phoneButton.isChecked) {
            // The picked long label maps to the short prefix at its index, so a label at index 2
            // gives prefixesShort[2]; a value absent from the long list gets index -1, getOrNull
            // returns null and the raw value is sent.
            BookAppointmentData.AppointmentTypeData(
                AppointmentType.PHONE,
                prefixPicker.selectedValue?.let { prefixesShort.getOrNull(prefixesLong.indexOf(it)) ?: it },
                phoneNumber.text.toString(),
            )
        } else {
            // A video appointment carries no prefix or number.
            BookAppointmentData.AppointmentTypeData(AppointmentType.VIDEO)
        }

    private fun select(type: AppointmentTypeSchema) {
        setAppointmentType(type)
        listeners.forEach { it.onTypeSelected(type) }
    }

    fun setAppointmentType(type: AppointmentTypeSchema) {
        // Any type other than PHONE selects video.
        val button = if (type == AppointmentTypeSchema.PHONE) phoneButton else videoButton
        button.isChecked = true
        switchList.switch(button)
        // The phone fields are hidden for video but keep their text, so switching back to phone
        // shows the earlier entry.
        phoneSection.isVisible = type == AppointmentTypeSchema.PHONE
    }

    /**
     * A patient under 18 can only have a video appointment.
     */
    fun setupPatientUnder18() {
        // The flag is set before the type changes so later setViewsEnabled calls keep phone
        // disabled.
        isPatientUnder18 = true
        setAppointmentType(AppointmentTypeSchema.VIDEO)
        phoneButton.isEnabled = false
    }

    /**
     * Must run before fillPhoneData, which searches prefixesShort.
     */
    fun initPhonePicker(data: PhonePickerUiBinding) {
        prefixesShort = data.prefixesShort
        prefixesLong = data.prefixesLong
        prefixPicker.setPickerValues(data.prefixesLong)
    }

    fun fillPhoneData(phone: PreselectionUiBinding.Phone) {
        // A prefix not in the short list, or any prefix before initPhonePicker, gives -1 and is
        // set as a raw value instead of a preselected index.
        val index = prefixesShort.indexOf(phone.prefix)
        if (index >= 0) prefixPicker.setPreselectedValue(index) else prefixPicker.setValue(phone.prefix)
        phoneNumber.setText(phone.phoneNumber)
    }

    override fun setViewsEnabled(isEnabled: Boolean) {
        videoButton.isEnabled = isEnabled
        // Under 18 the phone button stays disabled whatever isEnabled is.
        phoneButton.isEnabled = isEnabled && !isPatientUnder18
        prefixPicker.isEnabled = isEnabled
        phoneNumber.isEnabled = isEnabled
    }

    /**
     * A type must be chosen, and a phone appointment needs a prefix and a number.
     */
    override fun validate(): Boolean = when {
        !switchList.hasSelected() -> false
        // A number of only spaces counts as empty.
        phoneButton.isChecked -> prefixPicker.isValuePicked && phoneNumber.text.isNotBlank()
        else -> true
    }

    /**
     * Used as view += callback; duplicates are allowed and each copy is notified.
     */
    operator fun plusAssign(listener: AppointmentTypeCallback) {
        listeners += listener
    }

    operator fun minusAssign(listener: AppointmentTypeCallback) {
        listeners -= listener
    }

    interface AppointmentTypeCallback {
        fun onTypeSelected(selection: AppointmentTypeSchema)
    }
}
