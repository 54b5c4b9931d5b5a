/*
 * Shows one day's free slots, built in code as a day navigator, a no-availability message and a
 * three-column grid. When the view is created, the day changes or the other-times selection
 * changes, it fetches that day's slots through the slot use case and gives them to SlotsAdapter. A
 * chosen slot is written into the shared booking view model as date, doctor and clinician type,
 * and the parent is told when slots have loaded.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.appointmentdetails.data.model.AppointmentSlotSchema
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentTimeType
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import com.syrolio.features.booking.appointmentdetails.domain.usecase.AppointmentSlotUseCase
import com.syrolio.features.booking.appointmentdetails.ui.adapter.SlotsAdapter
import com.syrolio.features.booking.appointmentdetails.ui.viewmodels.AppointmentDetailsViewModel
import com.syrolio.features.booking.appointmentdetails.ui.views.AppointmentSlotSwitchView
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.util.DateUtils
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaAppointmentSlot
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The all-times tab: the free slots of one day, with buttons to move a day back or forward.
 */
class AppointmentDateTimeFragment : BaseFragment(), AppointmentSlotSwitchView.SlotPage {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    @Inject
    lateinit var appointmentSlotUseCase: AppointmentSlotUseCase

    /**
     * Both view models are scoped to the activity, so this tab shares their state with the
     * activity's other fragments.
     */
    private val viewModel: AppointmentDetailsViewModel by lazy {
        viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, AppointmentDetailsViewModel::class.java)
    }
    private val sharedViewModel: BookAppointmentViewModel by lazy {
        viewModelProviderHelper.get(activity as ViewModelStoreOwner, viewModelFactory, BookAppointmentViewModel::class.java)
    }

    /**
     * The day shown; it starts as now and moves only by whole days, keeping the time of day it was
     * created with.
     */
    private val day: Calendar = Calendar.getInstance()
    private lateinit var dayLabel: TextView
    private lateinit var noAvailability: TextView
    private lateinit var adapter: SlotsAdapter
    private var selectedSlot: DcaAppointmentSlot? = null
    /**
     * The running slot request; it is cancelled before a new one starts, so a slow reply for an
     * earlier day can't overwrite a later one.
     */
    private var slotsJob: Job? = null

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Created before the views because the grid below takes this adapter as soon as it is
        // built.
        adapter = SlotsAdapter(::formatTime, ::onSlotSelected)
        dayLabel = TextView(context)
        noAvailability = TextView(context).apply {
            setText(R.string.book_appt_no_availability_text)
            isVisible = false
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(context).apply {
                addView(Button(context).apply { text = "<"; setOnClickListener { moveDay(-1) } })
                addView(dayLabel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(Button(context).apply { text = ">"; setOnClickListener { moveDay(1) } })
            })
            addView(noAvailability)
            addView(RecyclerView(context).apply {
                layoutManager = GridLayoutManager(context, COLUMNS)
                adapter = this@AppointmentDateTimeFragment.adapter
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reloads the day whenever the other-times selection changes.
        viewModel.otherTimesSelected.observe(viewLifecycleOwner) { loadSlots() }
        loadSlots()
    }

    /**
     * Days before today are not offered.
     */
    private fun moveDay(days: Int) {
        // Works on a copy so the shown day stays unchanged when the move is refused.
        val candidate = (day.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, days) }
        val today = Calendar.getInstance()
        // A candidate earlier than now is refused unless its day-of-year matches today's, so
        // stepping back to today works even when its stored time of day has passed, while stepping
        // back to yesterday is refused.
        if (candidate.before(today) && candidate.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) return
        day.timeInMillis = candidate.timeInMillis
        loadSlots()
    }

    private fun loadSlots() {
        // The chosen preferences' time zone, else the one preselected for the slot picker.
        val timezoneId = sharedViewModel.bookAppointmentData.dateTimeData?.requestedTimeZoneId ?: viewModel.getTimezoneId()
        // The label uses the device locale, while the request date uses Locale.US so its digits
        // stay ASCII whatever the user's language.
        dayLabel.text = SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(day.time)
        // rescheduleAppointmentId is the id of the appointment the parent fragment received as its
        // appt argument, or null.
        val request = AppointmentSlotSchema(
            doctorId = sharedViewModel.selectedClinician.id,
            doctorGender = sharedViewModel.selectedClinician.gender ?: DoctorGender.ANY,
            timezoneId = timezoneId,
            dateTime = SimpleDateFormat(REQUEST_DATE_FORMAT, Locale.US).format(day.time),
            rescheduleAppointmentId = (parentFragment?.arguments?.getSerializable("appt") as? DcaAppointment)?.id,
            resources = sharedViewModel.getResourceForSelectedClinicianType(),
        )
        slotsJob?.cancel()
        slotsJob = viewLifecycleOwner.lifecycleScope.launch {
            val result = try {
                appointmentSlotUseCase.getSlots(request, day.timeInMillis to 0L)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure is treated like having no slots.
                null
            }
            // Only a failed request shows the message; a result with an empty slot list shows an
            // empty grid with no message.
            noAvailability.isVisible = result == null
            // No preferred index is passed, so loading a day clears the selection and reports no
            // slot selected.
            adapter.setSlots(result?.slots.orEmpty())
            (parentFragment as? AppointmentSlotSwitchView.SlotChooser)?.onSlotsLoaded()
        }
    }

    private fun onSlotSelected(slot: DcaAppointmentSlot?) {
        selectedSlot = slot
        // Only a chosen slot updates the booking; clearing the selection leaves the earlier date,
        // doctor and type in the shared view model.
        slot?.let {
            sharedViewModel.setDateTime(
                sharedViewModel.bookAppointmentData.dateTimeData?.requestedTimeZoneId ?: viewModel.getTimezoneId(),
                DateUtils.getDateFromUtcDateString(it.start),
                it.start,
            )
            sharedViewModel.setDoctorData(it.doctorId, sharedViewModel.selectedClinician.gender)
            // The slots were searched for the resources of one type of clinician: the type that the payment and the confirmation show.
            sharedViewModel.selectedClinicianType = sharedViewModel.getResourceForSelectedClinicianType()
                ?.map { resource -> resource.first }?.distinct()?.singleOrNull()?.toIntOrNull()?.let { type -> ClinicianType.byDomainValue(type) }
        }
        // Called for both choosing and clearing, so the view model always knows whether this tab
        // has a slot.
        viewModel.slotClicked(AppointmentTimeType.TAB_ALL_TIMES, slot != null)
    }

    /**
     * Shows the slot start as local hours and minutes, falling back to the raw string when it
     * can't be parsed.
     */
    private fun formatTime(utcDateTime: String): String =
        DateUtils.getDateFromUtcDateString(utcDateTime)?.let { SimpleDateFormat(TIME_FORMAT, Locale.getDefault()).format(it) } ?: utcDateTime

    /**
     * True from the moment a slot is chosen until the choice is cleared or a new day's slots are
     * loaded.
     */
    override fun isSlotSelected(): Boolean = selectedSlot != null

    companion object {
        private const val COLUMNS = 3
        private const val DAY_FORMAT = "EEEE d MMMM"
        private const val TIME_FORMAT = "HH:mm"
        private const val REQUEST_DATE_FORMAT = "yyyy-MM-dd"
    }
}
