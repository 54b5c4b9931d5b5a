/*
 * Shows each clinician's soonest recommended slots and writes the one the patient picks into the
 * shared booking data. On resume it opens the preferences dialog once. Each recommended-slot
 * resources event starts a request through GetRecommendedSlots, and a newer event cancels the
 * request still running. showSlots then rebuilds one row per doctor, all feeding one SwitchList. A
 * tap flows through onSlotSelected into both view models, and the host reads isSlotSelected to
 * validate the page.
 */
package com.syrolio.features.booking.appointmentdetails.ui.fragments.viewpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentTimeType
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import com.syrolio.features.booking.appointmentdetails.domain.usecase.GetRecommendedSlots
import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentPreferencesFragment
import com.syrolio.features.booking.appointmentdetails.ui.model.RecommendedSlotData
import com.syrolio.features.booking.appointmentdetails.ui.model.RecommendedSlotUiBinding
import com.syrolio.features.booking.appointmentdetails.ui.viewmodels.AppointmentDetailsViewModel
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentSlotSwitchView
import com.syrolio.features.booking.appointmentdetails.ui.views.RecommendedSlotItemView
import com.syrolio.features.booking.appointmentdetails.util.SwitchList
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.util.DateUtils
import com.syrolio.util.EventObserverKt
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The recommended tab: the soonest slots of each clinician that suits the triage result.
 */
class AppointmentRecommendedSlotsFragment : BaseFragment(), AppointmentSlotSwitchView.SlotPage {

    /**
     * Factory given to ViewModelProviderHelper for both view models below.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    @Inject
    lateinit var getRecommendedSlots: GetRecommendedSlots

    /**
     * The cast of activity is to a non-null type, so reading this before the fragment is attached
     * throws rather than yielding null.
     */
    private val viewModel: AppointmentDetailsViewModel by lazy {
        viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, AppointmentDetailsViewModel::class.java)
    }
    private val sharedViewModel: BookAppointmentViewModel by lazy {
        viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, BookAppointmentViewModel::class.java)
    }

    /**
     * Container for the clinician rows; emptied and refilled on every showSlots.
     */
    private lateinit var slotsLayout: LinearLayout
    private lateinit var noAvailability: TextView
    /**
     * One SwitchList shared by every RecommendedSlotItemView built in showSlots; cleared together
     * with the rows so buttons from an earlier result are not kept.
     */
    private val switchList = SwitchList()
    /**
     * Null until a slot is tapped and again after it is deselected or the rows are rebuilt;
     * isSlotSelected depends only on this.
     */
    private var selectedSlot: RecommendedSlotData? = null
    /**
     * Set on the first onResume and never reset, so later resumes of the same instance do not
     * reopen the dialog.
     */
    private var preferencesAsked = false
    /**
     * Request in flight, kept so the next event can cancel it and an older response cannot
     * overwrite a newer one.
     */
    private var slotsJob: Job? = null

    /**
     * Reading viewModel here resolves its lazy lookup, so this needs an attached activity.
     */
    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    /**
     * Builds the layout in code: the edit-preferences button, the hidden no-availability text,
     * then the slot rows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        slotsLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        noAvailability = TextView(context).apply {
            setText(R.string.book_appt_no_availability_text)
            isVisible = false
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                setText(R.string.appointment_details_edit_preferences)
                setOnClickListener { openPreferences() }
            })
            addView(noAvailability)
            addView(slotsLayout)
        }
    }

    /**
     * Observes with viewLifecycleOwner so the observer goes away with the view, not with the
     * fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The event is destructured into resources and an optional zone; the zone falls back to
        // the requested time zone, and with neither the event is dropped and nothing is requested.
        sharedViewModel.recommendedSlotResources.observe(viewLifecycleOwner, EventObserverKt { (resources, timezoneId) ->
            val zone = timezoneId ?: sharedViewModel.bookAppointmentData.dateTimeData?.requestedTimeZoneId ?: return@EventObserverKt
            // Cancels the previous request before starting one for the new event.
            slotsJob?.cancel()
            // Launched in the view's lifecycle scope, so destroying the view also cancels the
            // request.
            slotsJob = viewLifecycleOwner.lifecycleScope.launch {
                val slots = try {
                    getRecommendedSlots.execute(
                        zone,
                        sharedViewModel.selectedClinician.gender ?: DoctorGender.ANY,
                        resources,
                        sharedViewModel.selectedClinician.id,
                    )
                } catch (e: CancellationException) {
                    // CancellationException is itself an Exception, so without this rethrow a
                    // cancelled request would land in the catch below and show a server error.
                    throw e
                } catch (e: Exception) {
                    // A failed request is a server error, not a page with no availability.
                    showGeneralServerError()
                    // Leaves the rows and selection from the previous result untouched.
                    return@launch
                }
                // A null result becomes an empty list and so shows the no-availability text;
                // schemas without a dateTime are dropped, so three schemas with one missing time
                // give two slots.
                showSlots(zone, slots.orEmpty().mapNotNull { schema ->
                    schema.dateTime?.let { RecommendedSlotData(schema.doctorId, schema.doctorName, schema.healthcareProviderType, it) }
                })
            }
        })
    }

    /**
     * Recommended slots are searched only once the preferences are confirmed, so they are asked
     * for the first time this page shows.
     */
    override fun onResume() {
        // Super first so BaseFragment's resume work runs before the dialog is shown.
        super.onResume()
        if (!preferencesAsked) {
            preferencesAsked = true
            openPreferences()
        }
    }

    /** The preferences dialog, given the slot picker's own arguments (a rescheduled appointment's tab). */
    private fun openPreferences() {
        // The tag check stops a second dialog being stacked when one with this tag is already in
        // the child manager.
        if (childFragmentManager.findFragmentByTag(PREFERENCES_TAG) == null) {
            // Arguments come from the parent fragment and are null when there is no parent.
            AppointmentPreferencesFragment().apply { arguments = parentFragment?.arguments }.show(childFragmentManager, PREFERENCES_TAG)
        }
    }

    private fun showSlots(timezoneId: String, slots: List<RecommendedSlotData>) {
        // Rebuilding discards any chosen slot, so the view model is told the recommended tab has
        // no selection before new rows appear.
        slotsLayout.removeAllViews()
        switchList.clear()
        selectedSlot = null
        viewModel.slotClicked(AppointmentTimeType.TAB_RECOMMENDED, false)
        noAvailability.isVisible = slots.isEmpty()
        // groupBy keeps doctors in first-seen order and slots in input order; slots for A, B, A
        // give two rows, A with two slots and B with one, and null ids share one row.
        slots.groupBy { it.doctorId }.values.forEach { doctorSlots ->
            slotsLayout.addView(RecommendedSlotItemView(requireContext()).apply {
                // first() is safe because groupBy never makes an empty group; the name is the
                // first slot's, so differing names within one doctor are not shown.
                setData(RecommendedSlotUiBinding(doctorSlots.first().doctorName, doctorSlots), switchList, ::formatTime) { slot, selected ->
                    onSlotSelected(timezoneId, slot, selected)
                }
            })
        }
        (parentFragment as? AppointmentSlotSwitchView.SlotChooser)?.onSlotsLoaded()
    }

    /**
     * On deselect only selectedSlot and the tab's selected flag change; the date, doctor and
     * clinician type already written to sharedViewModel stay as they were.
     */
    private fun onSlotSelected(timezoneId: String, slot: RecommendedSlotData, selected: Boolean) {
        selectedSlot = slot.takeIf { selected }
        if (selected) {
            // Passes both the parsed date and the raw UTC string together with the zone the slots
            // were requested in.
            sharedViewModel.setDateTime(timezoneId, DateUtils.getDateFromUtcDateString(slot.dateTime), slot.dateTime)
            sharedViewModel.setDoctorData(slot.doctorId, sharedViewModel.selectedClinician.gender)
            // The type of clinician that the payment and the confirmation show: the slot's clinician's.
            sharedViewModel.selectedClinicianType = slot.healthcareProviderType?.let { ClinicianType.byDomainValue(it) }
        }
        // Called for both selection and deselection, so the view model always tracks the latest
        // state.
        viewModel.slotClicked(AppointmentTimeType.TAB_RECOMMENDED, selected)
    }

    /**
     * Formats with the device's default locale and time zone; a string DateUtils cannot parse is
     * shown unchanged.
     */
    private fun formatTime(utcDateTime: String): String =
        DateUtils.getDateFromUtcDateString(utcDateTime)?.let { SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(it) } ?: utcDateTime

    /**
     * Read by AppointmentSlotSwitchView.validate through SlotPage.
     */
    override fun isSlotSelected(): Boolean = selectedSlot != null

    companion object {
        /**
         * Abbreviated weekday, day of month, abbreviated month, then 24-hour hours and minutes.
         */
        private const val TIME_FORMAT = "EEE d MMM, HH:mm"
        /**
         * Tag under which the preferences dialog is shown and looked up in the child fragment
         * manager.
         */
        private const val PREFERENCES_TAG = "AppointmentPreferences"
    }
}
