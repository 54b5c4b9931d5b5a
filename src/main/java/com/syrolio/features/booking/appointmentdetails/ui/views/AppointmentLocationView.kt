/*
 * Collects the patient's country and, when that country has several time zones, the zone. Two
 * DcaGreyPicker views each get a listener holding this view and a picker id. The companion
 * functions pass picked values to the registered AppointmentLocationCallback listeners. The host
 * fills the zones with initTimezones whenever the country changes, and the zone getter and
 * validation treat a one-zone country as already answered.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.views.DcaGreyPicker

/**
 * Where the patient will be: country, then that country's time zone.
 */
class AppointmentLocationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), EnableableSection {

    /**
     * Listener receives this view and COUNTRY_PICKER_ID so the pickers can be told apart.
     */
    private val countryPicker = DcaGreyPicker(context, null).apply {
        setEditTextHint(context.getString(R.string.book_appt_country_hint))
        setListener(AppointmentLocationPickerListener(this@AppointmentLocationView, COUNTRY_PICKER_ID))
    }
    private val timezonePicker = DcaGreyPicker(context, null).apply {
        setEditTextHint(context.getString(R.string.book_appt_timezone_hint))
        setListener(AppointmentLocationPickerListener(this@AppointmentLocationView, TIMEZONE_PICKER_ID))
    }
    /**
     * Kept to answer selectedTimeZoneName and validate while the zone picker is hidden.
     */
    private var timezones: List<String> = emptyList()
    private val listeners = mutableListOf<AppointmentLocationCallback>()

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(countryPicker)
            addView(timezonePicker)
        })
    }

    /**
     * Empty string, not null, when no country is picked.
     */
    val selectedCountry: String
        get() = countryPicker.selectedValue.orEmpty()

    /**
     * The picked zone, else the only zone; for ["Europe/London"] with nothing picked it gives that
     * zone, while two zones with nothing picked give null.
     */
    val selectedTimeZoneName: String?
        get() = timezonePicker.selectedValue ?: timezones.singleOrNull()

    fun initCountryPicker(countries: ArrayList<String>) {
        countryPicker.setPickerValues(countries)
    }

    fun setCountry(index: Int) {
        countryPicker.setPreselectedValue(index)
    }

    /**
     * A country with a single time zone needs no choice, so the picker only shows for several.
     */
    fun initTimezones(timezones: List<String>) {
        // Clears old values first so a zone picked for the previous country does not remain.
        this.timezones = timezones
        timezonePicker.clearPicker()
        timezonePicker.setPickerValues(ArrayList(timezones))
        // Hidden for zero or one zone; with zero zones validate still passes and
        // selectedTimeZoneName is null.
        timezonePicker.visibility = if (timezones.size > 1) VISIBLE else GONE
    }

    fun setTimezone(index: Int) {
        timezonePicker.setPreselectedValue(index)
    }

    override fun setViewsEnabled(isEnabled: Boolean) {
        countryPicker.isEnabled = isEnabled
        timezonePicker.isEnabled = isEnabled
    }

    /**
     * With three zones and none picked this is false; with one zone only the country is needed.
     */
    override fun validate(): Boolean =
        countryPicker.isValuePicked && (timezones.size <= 1 || timezonePicker.isValuePicked)

    /**
     * Used as view += callback; the list allows duplicates, so a callback added twice is called
     * twice, and -= removes one occurrence.
     */
    operator fun plusAssign(listener: AppointmentLocationCallback) {
        listeners += listener
    }

    operator fun minusAssign(listener: AppointmentLocationCallback) {
        listeners -= listener
    }

    interface AppointmentLocationCallback {
        fun onCountrySelected(country: String)
        fun onTimezoneSelected(country: String, timezone: String)
    }

    companion object {
        private const val COUNTRY_PICKER_ID = 0
        private const val TIMEZONE_PICKER_ID = 1

        @JvmStatic
        fun onCountryValueChanged(view: AppointmentLocationView, picker: DcaGreyPicker, value: String?) {
            // A null value, such as one from a cleared picker, notifies no one.
            value ?: return
            view.listeners.forEach { it.onCountrySelected(value) }
        }

        @JvmStatic
        fun onTimezoneValueChanged(view: AppointmentLocationView, picker: DcaGreyPicker, value: String?) {
            value ?: return
            // Passes the current country, which is an empty string when none is picked.
            view.listeners.forEach { it.onTimezoneSelected(view.selectedCountry, value) }
        }
    }
}
