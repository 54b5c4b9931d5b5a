/*
 * A booking-form section where the user picks a clinician type, a doctor gender or a specific
 * doctor, and each choice is reported to registered callbacks. The three gender toggles are
 * grouped in a SwitchList. Clinician types are drawn by a Compose MedicalProfessionSelector that
 * reads the observable selectedOptionId. The select-doctor button's text, together with
 * selectedDoctorIndex, records a specific doctor, which setDoctorSelected or setDoctor fill in.
 * Choosing a gender or a type clears that doctor back to the placeholder, and selectAndDisableView
 * limits which types are enabled.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ToggleButton
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.syrolio.R
import com.syrolio.auth.utils.getActivity
import com.syrolio.databinding.ViewAppointmentDoctorBinding
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import com.syrolio.features.booking.appointmentdetails.ui.model.PreselectionUiBinding
import com.syrolio.features.booking.appointmentdetails.util.SwitchList
import com.syrolio.ui.components.MedicalProfessionSelector
import com.syrolio.ui.components.ProfessionOption
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
class AppointmentDoctorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EnableableSection {

    /**
     * Reads the name back from the button text, so it reflects only what setDoctor or
     * setDoctorSelected last wrote there.
     */
    val doctorName: String?
        get() {
            // Null while the button still shows the select-doctor prompt or the specific-clinician placeholder.
            if (resources.getString(R.string.book_appt_select_doctor) == binding.selectDoctor.text.toString() ||
                resources.getString(R.string.appointment_details_specific_clinician) == binding.selectDoctor.text.toString()
            ) {
                return null
            }
            return binding.selectDoctor.text.toString()
        }

    /** The allowed types when restrictions are active; empty when there are none. */
    private var enabledClinicianTypes: List<ClinicianType> = emptyList()
    /**
     * True only after selectAndDisableView receives a non-empty list; an empty list lifts
     * restrictions instead of disabling every type.
     */
    private var hasEnabledTypeRestrictions: Boolean = false

    /** The list of clinician types the user can pick from. */
    fun getEnabledClinicianTypes(): List<ClinicianType> =
        if (hasEnabledTypeRestrictions) enabledClinicianTypes else ClinicianType.entries

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this and the next two
     * fields must stay above init, which uses them through setupButtons.
     */
    private val binding = ViewAppointmentDoctorBinding.inflate(LayoutInflater.from(context), this, true)

    private val genderSwitchList = SwitchList()

    /**
     * Compose state: writing it recomposes the selector, and selectedClinicianType is derived from
     * it on every read.
     */
    private val selectedOptionId = mutableStateOf<String?>(null)

    /**
     * Shadow copy of the chosen type that selectAndDisableView checks when deciding whether to
     * clear the selection.
     */
    private var _selectedClinicianType: ClinicianType? = null
    val selectedClinicianType: ClinicianType?
        get() = selectedOptionId.value?.let { ClinicianType.byName(it) }
    val selectedTypeDomain: Int?
        get() = selectedClinicianType?.domainValue

    /**
     * -1 means no specific doctor; validate accepts any other value as a complete choice.
     */
    private var selectedDoctorIndex: Int = -1

    var selectedGender: DoctorGender = DoctorGender.ANY

    init {
        setupButtons()
    }

    private fun initSwitchList() {
        genderSwitchList.add(binding.genderAny)
        genderSwitchList.add(binding.genderMale)
        genderSwitchList.add(binding.genderFemale)
    }

    /**
     * Updates the toggle group, resolves the gender (ANY when the group reports nothing selected),
     * then drops any specific doctor and notifies every listener. For example, tapping Male gives
     * MALE, an index of -1 and the placeholder text.
     */
    private fun onDoctorGenderSelected(binding: ViewAppointmentDoctorBinding, button: ToggleButton, gender: DoctorGender) {
        genderSwitchList.switch(button)
        // Set after switch so that the tapped button ends up checked whatever switch did to it.
        button.isChecked = true
        selectedGender = if (!genderSwitchList.hasSelected()) DoctorGender.ANY else gender
        selectedDoctorIndex = -1
        binding.selectDoctor.apply {
            isSelected = false
            text = resources.getString(R.string.appointment_details_specific_clinician)
        }
        listeners.forEach {
            it.onClinicianGenderSelected(selectedGender)
        }
    }

    private fun setupButtons() {
        initSwitchList()
        setupComposeViews()
        binding.genderAny.setOnClickListener {
            onDoctorGenderSelected(binding, binding.genderAny, DoctorGender.ANY)
        }
        binding.genderMale.setOnClickListener {
            onDoctorGenderSelected(binding, binding.genderMale, DoctorGender.MALE)
        }
        binding.genderFemale.setOnClickListener {
            onDoctorGenderSelected(binding, binding.genderFemale, DoctorGender.FEMALE)
        }
        // Only records SPECIFIC and hands the current index (-1 when none) to the listeners; the
        // button text changes later through setDoctorSelected or setDoctor.
        binding.selectDoctor.setOnClickListener {
            selectedGender = DoctorGender.SPECIFIC
            _selectedClinicianType = selectedOptionId.value?.let { ClinicianType.byName(it) }
            listeners.forEach {
                it.onSelectDoctorTapped(selectedDoctorIndex)
            }
        }
        binding.infoClinicianType.setOnClickListener {
            val infoDialog: DialogFragment = ClinicianInfoBottomSheet()
            // The cast needs the host activity to be a FragmentActivity.
            infoDialog.show((context.getActivity() as FragmentActivity).supportFragmentManager, "AppointmentDoctorView")
        }
    }

    /**
     * Enabled flags are computed from plain vars at composition time, and changing those vars does
     * not recompose, so every change to the restrictions calls this again to replace the content.
     */
    private fun setupComposeViews() {
        binding.composeClinicianTypeContainer.setContent {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(175.dp),
                verticalArrangement = Arrangement.Top
            ) {
                val options = ClinicianType.entries.map { type ->
                    ProfessionOption(
                        id = type.name,
                        label = resources.getString(type.fullName),
                        enabled = !hasEnabledTypeRestrictions || type in enabledClinicianTypes
                    )
                }
                MedicalProfessionSelector(
                    options = options,
                    selectedOptionId = selectedOptionId.value,
                    onOptionSelected = { optionId ->
                        selectedOptionId.value = optionId
                        onClinicianTypeSelected(ClinicianType.byName(optionId))
                    }
                )
            }
        }
    }

    /**
     * If no gender is chosen, clicking Any runs onDoctorGenderSelected first, so listeners receive
     * onClinicianGenderSelected(ANY) before onClinicianTypeSelected.
     */
    private fun onClinicianTypeSelected(type: ClinicianType?) {
        _selectedClinicianType = type
        selectedDoctorIndex = -1
        binding.selectDoctor.apply {
            isSelected = false
            text = resources.getString(R.string.appointment_details_specific_clinician)
        }
        if (!genderSwitchList.hasSelected()) {
            binding.genderAny.performClick()
        }
        listeners.forEach {
            it.onClinicianTypeSelected(type)
        }
    }

    /**
     * Clears the type state and recomposes, then the click on Any leaves gender ANY, clears any
     * specific doctor and notifies listeners.
     */
    fun reset() {
        genderSwitchList.reset()
        selectedOptionId.value = null
        _selectedClinicianType = null
        setupComposeViews()
        binding.genderAny.performClick()
    }

    /**
     * Unlike the selection handlers, this notifies no listener and leaves the gender unchanged.
     */
    fun resetSpecificClinician() {
        selectedDoctorIndex = -1
        binding.selectDoctor.apply {
            isSelected = false
            text = resources.getString(R.string.appointment_details_specific_clinician)
        }
    }

    /**
     * Gender flags are cleared directly instead of through SwitchList. The name is applied last
     * because performClick on a gender button rewrites the button to the placeholder and notifies
     * listeners.
     */
    fun setDoctor(doctorData: PreselectionUiBinding.Doctor) {
        binding.genderAny.isChecked = false
        binding.genderFemale.isChecked = false
        binding.genderMale.isChecked = false

        // The type is restored only when it is allowed; otherwise the current selection stays.
        doctorData.clinicianType?.let { clinicianType ->
            if (!hasEnabledTypeRestrictions || clinicianType in enabledClinicianTypes) {
                val type = doctorData.clinicianType
                if (type != null) {
                    _selectedClinicianType = type
                    selectedOptionId.value = type.name
                    setupComposeViews()
                }
            }
        }
        when (doctorData.doctorGender) {
            DoctorGender.ANY -> binding.genderAny.performClick()
            DoctorGender.FEMALE -> binding.genderFemale.performClick()
            DoctorGender.MALE -> binding.genderMale.performClick()
            // With the group reset, no gender counts as selected, so validate then depends on
            // selectedDoctorIndex.
            DoctorGender.SPECIFIC -> {
                genderSwitchList.reset()
                binding.selectDoctor.isSelected = true
            }
            else -> {}
        }
        // A name equal to the placeholder leaves the index untouched. Otherwise a negative
        // doctorIndex falls back to 0, so for example -1 becomes 0 and validate passes.
        doctorData.doctorName?.let {
            binding.selectDoctor.text = it
            if (it != resources.getString(R.string.appointment_details_specific_clinician)) {
                binding.selectDoctor.isSelected = true
                selectedDoctorIndex =
                    if (doctorData.doctorIndex >= 0) doctorData.doctorIndex else 0
            }
        }
    }

    /**
     * Writes only the Compose state: no listener call, no doctor reset and no change to
     * _selectedClinicianType; null clears the highlight.
     */
    fun preselectClinicianType(type: ClinicianType?) {
        selectedOptionId.value = type?.name
    }

    /**
     * With types [A, B] and C currently chosen, the selection is cleared. With an empty list,
     * restrictions are removed and the selection is kept.
     */
    fun selectAndDisableView(types: List<ClinicianType>) {
        enabledClinicianTypes = types
        hasEnabledTypeRestrictions = types.isNotEmpty()
        if (hasEnabledTypeRestrictions && _selectedClinicianType != null && _selectedClinicianType !in enabledClinicianTypes) {
            selectedOptionId.value = null
            _selectedClinicianType = null
        }
        setupComposeViews()
    }

    /**
     * Disabling drops the specific doctor but keeps the gender toggles as they are; the clinician
     * type selector is not touched here.
     */
    override fun setViewsEnabled(isEnabled: Boolean) {
        if (isEnabled && !genderSwitchList.hasSelected()) {
            binding.genderAny.performClick()
        }
        binding.genderAny.isEnabled = isEnabled
        binding.genderMale.isEnabled = isEnabled
        binding.genderFemale.isEnabled = isEnabled
        binding.selectDoctor.isEnabled = isEnabled
        if (!isEnabled) {
            selectedDoctorIndex = -1
            binding.selectDoctor.apply {
                isSelected = false
                text = resources.getString(R.string.appointment_details_specific_clinician)
            }
        }
    }

    /**
     * True when a gender toggle is on or a doctor index is set. After setDoctor with SPECIFIC and
     * index 3 it is true; after the group is reset and setViewsEnabled(false) it is false.
     */
    override fun validate(): Boolean = genderSwitchList.hasSelected() || selectedDoctorIndex != -1


    // region Listener logic
    @VisibleForTesting
    internal val listeners = mutableListOf<AppointmentDoctorCallback>()

    /**
     * Lets callers write view += callback. The list allows duplicates and is notified in insertion
     * order.
     */
    operator fun plusAssign(listener: AppointmentDoctorCallback) {
        listeners += listener
    }

    /**
     * Removes one occurrence of the callback.
     */
    operator fun minusAssign(listener: AppointmentDoctorCallback) {
        listeners -= listener
    }

    interface AppointmentDoctorCallback {
        fun onClinicianGenderSelected(doctorGender: DoctorGender)
        fun onClinicianTypeSelected(clinicianType: ClinicianType?)
        /**
         * Receives -1 when no specific doctor is currently chosen.
         */
        fun onSelectDoctorTapped(doctorIndex: Int)
    }
    // endregion

    fun setDoctorSelected(name: String, index: Int) {
        // Records the doctor without notifying listeners or changing selectedGender.
        selectedDoctorIndex = index
        binding.selectDoctor.apply {
            isSelected = true
            text = name
        }
    }

    /**
     * Read-only view of the index, which is -1 when no doctor is chosen.
     */
    val selectedIndex: Int
        get() = selectedDoctorIndex

    /**
     * Static entry points that repeat the click listeners for callers holding a view; as companion
     * members they can reach the class's private state.
     */
    companion object {
        /**
         * The select-doctor button: the same as its listener in setupButtons.
         */
        @JvmStatic
        fun onFirstActionClicked(view: AppointmentDoctorView, clicked: android.view.View) {
            view.selectedGender = DoctorGender.SPECIFIC
            view._selectedClinicianType = view.selectedOptionId.value?.let { ClinicianType.byName(it) }
            view.listeners.forEach { it.onSelectDoctorTapped(view.selectedDoctorIndex) }
        }

        /**
         * The clinician-type info button: the same as its listener in setupButtons.
         */
        @JvmStatic
        fun onSecondActionClicked(view: AppointmentDoctorView, clicked: android.view.View) {
            val infoDialog: DialogFragment = ClinicianInfoBottomSheet()
            infoDialog.show((view.context.getActivity() as FragmentActivity).supportFragmentManager, "AppointmentDoctorView")
        }

        /**
         * The any, male and female gender buttons, in the order setupButtons sets their listeners.
         */
        @JvmStatic
        fun onFirstBindingActionClicked(view: AppointmentDoctorView, binding: ViewAppointmentDoctorBinding, clicked: android.view.View) =
            view.onDoctorGenderSelected(binding, binding.genderAny, DoctorGender.ANY)

        /**
         * The binding argument, not the view's own, supplies the toggle and the select-doctor
         * button that get updated, while the toggle group is always the view's own.
         */
        @JvmStatic
        fun onSecondBindingActionClicked(view: AppointmentDoctorView, binding: ViewAppointmentDoctorBinding, clicked: android.view.View) =
            view.onDoctorGenderSelected(binding, binding.genderMale, DoctorGender.MALE)

        /**
         * Same path as the Female click listener, so listeners receive FEMALE, or ANY when the
         * group reports nothing selected.
         */
        @JvmStatic
        fun onThirdBindingActionClicked(view: AppointmentDoctorView, binding: ViewAppointmentDoctorBinding, clicked: android.view.View) =
            view.onDoctorGenderSelected(binding, binding.genderFemale, DoctorGender.FEMALE)
    }
}
