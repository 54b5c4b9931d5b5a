/*
 * Backs the appointment details booking screen: it loads countries with their time zones and
 * available clinicians through Rx calls, then pushes picker contents and preselected values to the
 * view through LiveData. onViewCreated or preselectAppointmentType must run first, because the
 * country list and time zone map are only filled when that fetch succeeds, and the country, time
 * zone and preselection methods read them. The chosen time zone id is kept in one field that
 * country, time zone and preselection handling all overwrite, so the last write wins. Slot
 * selection from the two tabs is combined into one "any slot selected" flag.
 */
package com.syrolio.features.booking.appointmentdetails.ui.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.features.booking.appointmentdetails.data.model.AppointmentTypeSchema
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentTimeType
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import com.syrolio.features.booking.appointmentdetails.domain.usecase.StorePaymentRequiredUseCase
import com.syrolio.features.booking.appointmentdetails.ui.model.PhonePickerUiBinding
import com.syrolio.features.booking.appointmentdetails.ui.model.PreselectionUiBinding
import com.syrolio.features.booking.appointmentdetails.ui.model.SelectedClinicianData
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.managers.CountriesManagerContract
import com.syrolio.managers.DoctorsManager
import com.syrolio.managers.ModelManager
import com.syrolio.managers.TimezonesManager
import com.syrolio.managers.UserManagerContract
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import com.syrolio.webservice.entities.DcaAvailableDoctor
import com.syrolio.webservice.entities.DcaCountry
import com.syrolio.webservice.entities.DcaTimezone
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * All Rx subscriptions are added to the injected CompositeDisposable so that onCleared can drop
 * them together. Most outputs are Event or single-live-event wrappers, so each emission is handled
 * once by the view.
 */
class AppointmentDetailsViewModel @Inject constructor(
    private val countriesManager: CountriesManagerContract,
    private val timezonesManager: TimezonesManager,
    private val userManager: UserManagerContract,
    private val doctorsManager: DoctorsManager,
    val coroutineContextProvider: CoroutineContextProvider,
    private val disposables: CompositeDisposable,
    private val storePaymentRequiredUseCase: StorePaymentRequiredUseCase,
    private val analyticsManager: BookAppointmentAnalyticsManager,
    liveDataFactory: MutableLiveDataFactory,
) : BaseViewModel() {

    companion object {
        /**
         * Used as the default country for onViewCreated and preselectAppointmentType. It is the
         * same id that CountrySelected.from maps to UK.
         */
        private const val defaultCountryId = "574556d5-ff2e-e611-80e4-5065f38bd4c1"
        private const val defaultTimezoneId = "81eaea23-002f-e611-80e6-5065f38bd3b1"
    }

    /**
     * Replaced as a whole when a doctor is picked in onChooseDoctorActivityResult. It is public
     * only so tests can read and set it.
     */
    @VisibleForTesting
    var selectedClinician: SelectedClinicianData = SelectedClinicianData()

    /**
     * lateinit and filled only by a successful fetch in fetchDataAndSetupViews; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var countriesList: List<DcaCountry>
    /**
     * Written by onTimezoneSelected, setPreselectionData, checkIfSingleTimezone and setTimezoneId,
     * and read back through getTimezoneId.
     */
    private var timezoneId: String? = null
    /**
     * Maps a country id to that country's time zones and is filled in the same callback as
     * countriesList, so the same precondition applies.
     */
    private lateinit var timezonesMap: Map<String, List<DcaTimezone>>

    private val _phonePickerData: MutableLiveData<Event<PhonePickerUiBinding>> =
            liveDataFactory.create()
    val phonePickerData: LiveData<Event<PhonePickerUiBinding>> = _phonePickerData

    private val _countryPickerData: MutableLiveData<Event<ArrayList<String>>> =
            liveDataFactory.create()
    val countryPickerData: LiveData<Event<ArrayList<String>>> = _countryPickerData

    private val _timezonesData: SingleLiveEvent<List<String>> =
            liveDataFactory.createSingleLiveEvent()
    val timezonesData: LiveData<List<String>> = _timezonesData

    private val _preselectionAppointmentData: MutableLiveData<Event<AppointmentTypeSchema>> =
            liveDataFactory.create()
    val preselectionAppointmentData: LiveData<Event<AppointmentTypeSchema>> =
            _preselectionAppointmentData

    private val _preselectionCountryData: MutableLiveData<Event<Int>> = liveDataFactory.create()
    val preselectionCountryData: LiveData<Event<Int>> = _preselectionCountryData

    private val _preselectionDoctorData: MutableLiveData<Event<PreselectionUiBinding.Doctor>> =
            liveDataFactory.create()
    val preselectionDoctorData: LiveData<Event<PreselectionUiBinding.Doctor>> =
            _preselectionDoctorData

    /**
     * Holds the index of the time zone to preselect. It is set with value rather than postValue,
     * so its writers must run on the main thread.
     */
    private val _preselectionTimezoneData: MutableLiveData<Int> =
            liveDataFactory.createSingleLiveEvent()
    val preselectionTimezoneData: LiveData<Int> = _preselectionTimezoneData

    private val _preselectionAppointmentTimeType: SingleLiveEvent<AppointmentTimeType> =
            liveDataFactory.createSingleLiveEvent()
    val preselectionAppointmentTimeType: LiveData<AppointmentTimeType> =
            _preselectionAppointmentTimeType

    private val _userPhoneData: MutableLiveData<PreselectionUiBinding.Phone> =
            liveDataFactory.createSingleLiveEvent()
    val userPhoneData: LiveData<PreselectionUiBinding.Phone> = _userPhoneData

    private val _onCountrySelected: MutableLiveData<String> = liveDataFactory.createSingleLiveEvent()
    val onCountrySelected: LiveData<String> = _onCountrySelected

    private val _selectedCountryUsa: MutableLiveData<Unit> = liveDataFactory.createSingleLiveEvent()
    val selectedCountryUsa: LiveData<Unit> = _selectedCountryUsa

    private val _onDoctorSelected: MutableLiveData<Pair<Int, String>> =
            liveDataFactory.createSingleLiveEvent()
    val onDoctorSelected: LiveData<Pair<Int, String>> = _onDoctorSelected

    private val _resetDateTime: MutableLiveData<Event<Unit>> = liveDataFactory.create()
    val resetDateTime: LiveData<Event<Unit>> = _resetDateTime

    /**
     * Pairs the filtered doctors with the doctor index passed to getClinicians, so the view can
     * restore its selection.
     */
    private val _cliniciansData: MutableLiveData<Event<Pair<List<DcaAvailableDoctor>, Int>>> =
            MutableLiveData()
    val cliniciansData: LiveData<Event<Pair<List<DcaAvailableDoctor>, Int>>> = _cliniciansData

    private val _recommendedSlotSelected = MutableLiveData<Boolean>()
    val recommendedSlotSelected: LiveData<Boolean> = _recommendedSlotSelected

    private val _regularSlotSelected = MutableLiveData<Boolean>()
    val regularSlotSelected: LiveData<Boolean> = _regularSlotSelected

    /**
     * The OR of regularSlotSelected and recommendedSlotSelected, kept up to date by
     * setupMediatorLiveData.
     */
    private val _anySlotSelected = MediatorLiveData<Boolean>()
    val anySlotSelected: LiveData<Boolean> = _anySlotSelected

    private val _timezoneIdSet: MutableLiveData<Event<String>> = MutableLiveData()
    val timezoneIdSet: LiveData<Event<String>> = _timezoneIdSet

    private val _otherTimesSelected: MutableLiveData<Event<Unit>> = MutableLiveData()
    val otherTimesSelected: LiveData<Event<Unit>> = _otherTimesSelected

    init {
        setupMediatorLiveData()
    }

    /**
     * Empty names and names with no matching id are ignored. The USA id only raises
     * selectedCountryUsa and skips the time zone update. Any other country publishes its id,
     * replaces the time zone names with that country's zones, and auto-selects the zone when there
     * is exactly one.
     */
    fun onCountrySelected(country: String) {
        if (country.isNotEmpty()) {
            // The cached country list is copied into a new ArrayList before the name lookup, so
            // the lookup never works on countriesList itself.
            val countries = ArrayList<DcaCountry>().apply {
                addAll(countriesList)
            }
            val countryId = ModelManager.getCountryIdByName(country, countries)

            if (countryId != null) {
                if (CountrySelected.from(countryId) != CountrySelected.USA) {
                    _onCountrySelected.value = countryId

                    val timezones = timezonesMap[countryId]
                    _timezonesData.value = ModelManager.getTimezoneNames(timezones)

                    checkIfSingleTimezone(timezones)
                } else {
                    _selectedCountryUsa.value = Unit
                }
            }
        }
    }

    /**
     * Returns null for an empty name and, like onCountrySelected, depends on countriesList already
     * being loaded.
     */
    fun getSelectedCountryId(countryName: String): String? {
        if (countryName.isNotEmpty()) {
            val countries = ArrayList<DcaCountry>().apply {
                addAll(countriesList)
            }
            return ModelManager.getCountryIdByName(countryName, countries)
        }
        return null
    }

    /**
     * Looks the name up among the zones of the given country only. A null or unknown countryId
     * gives a null zone list to the lookup.
     */
    fun getSelectedTimeZoneId(countryId: String?, timezone: String?): String? =
            ModelManager.getTimezoneIdByName(timezone, timezonesMap[countryId])

    /**
     * The country is resolved from its name first, and the time zone name is then searched only
     * within that country's zones, so the same zone name under another country is never matched.
     * The id is both published to timezoneIdSet and stored in timezoneId.
     */
    fun onTimezoneSelected(country: String, timezone: String) {
        if (country.isNotEmpty() && timezone.isNotEmpty()) {
            val countries = ArrayList<DcaCountry>().apply {
                addAll(countriesList)
            }
            val countryId = ModelManager.getCountryIdByName(country, countries)
            val countryTimezones = timezonesMap[countryId]
            val timezonedId = ModelManager.getTimezoneIdByName(timezone, countryTimezones)
            _timezoneIdSet.value = Event(timezonedId)
            timezoneId = timezonedId
        }
    }

    /**
     * Logs the slot-selection edit event, then loads data with the default VIDEO appointment type.
     * Country and time zone default to the companion ids.
     */
    fun onViewCreated(
            timeZoneId: String = defaultTimezoneId,
            countryId: String = defaultCountryId,
            doctorData: PreselectionUiBinding.Doctor? = null,
    ) {
        analyticsManager.editSlotSelection()
        fetchDataAndSetupViews(timeZoneId = timeZoneId, countryId = countryId, doctorData = doctorData)
    }

    /**
     * An index of -1, a null list or an index past the end leaves everything unchanged. For
     * example, with 3 doctors and index 3, the size check 3 > 3 fails.
     */
    fun onChooseDoctorActivityResult(
            selectedIndex: Int,
            fetchedDoctors: List<DcaAvailableDoctor>?,
            selectedClinicianData: SelectedClinicianData,
    ) {
        if (fetchedDoctors != null &&
                selectedIndex != -1 &&
                fetchedDoctors.size > selectedIndex
        ) {
            // The choice is written twice: into the view model's own selectedClinician and into
            // the caller's selectedClinicianData. A caller that holds that object sees the new id,
            // name, SPECIFIC gender and clinician type.
            fetchedDoctors[selectedIndex].let { selectedDoctor ->
                val id = selectedDoctor.doctorId
                val name = selectedDoctor.doctorName
                val gender = DoctorGender.SPECIFIC
                // A healthcareProviderType that is not numeric gives a null clinician type instead
                // of throwing.
                val clinicianType = selectedDoctor.healthcareProviderType.toIntOrNull()

                selectedClinician = SelectedClinicianData(id, name, gender, clinicianType)

                selectedClinicianData.id = id
                selectedClinicianData.name = name
                selectedClinicianData.gender = gender
                selectedClinicianData.clinicianType = clinicianType

                // postValue is used here, so this method may be called off the main thread.
                // Observers still receive the index and name on the main thread.
                _onDoctorSelected.postValue(selectedIndex to selectedDoctor.doctorName)
            }
        }
    }

    /**
     * clear disposes pending fetches so their callbacks no longer touch this view model once it is
     * gone. The override is made public.
     */
    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Emits only when the user, the phone prefix and the mobile number are all non-null. Otherwise
     * nothing is posted.
     */
    fun postPhoneData() {
        userManager.user?.let {
            it.mobilePhonePrefix?.let { prefix ->
                it.mobilePhone?.let { mobilePhone ->
                    _userPhoneData.value = PreselectionUiBinding.Phone(prefix, mobilePhone)
                }
            }
        }
    }

    fun resetDateTime() {
        _resetDateTime.value = Event(Unit)
    }

    /**
     * Same loading path as onViewCreated, but with a caller-chosen appointment type and without
     * the analytics call.
     */
    fun preselectAppointmentType(
            type: AppointmentTypeSchema,
            timeZoneId: String = defaultTimezoneId,
            countryId: String = defaultCountryId,
            doctorData: PreselectionUiBinding.Doctor? = null,
    ) {
        fetchDataAndSetupViews(
                type,
                timeZoneId,
                countryId,
                doctorData,
        )
    }

    /**
     * Finds the available doctor whose doctorId equals clinicianId and maps its
     * healthcareProviderType text through toIntOrNull and ClinicianType.byDomainValue. Non-numeric
     * text gives null.
     */
    fun getClinicianTypeById(clinicianId: String): ClinicianType? {
        stateLoading()

        var clinicianType: String? = null

        disposables.add(
            doctorsManager
                .fetchAvailableDoctors()
                .subscribe(
                        { availableDoctors ->
                            stateIdle()
                            val selectedDoctor = availableDoctors.first { it.doctorId == clinicianId }
                            clinicianType = selectedDoctor.healthcareProviderType
                        },
                        {
                            stateError()
                        }
                )
        )

        return clinicianType?.toIntOrNull()?.let {
            ClinicianType.byDomainValue(it)
        }
    }

    /**
     * Fetches all available doctors, then filters them by clinician type and then by gender, and
     * posts the result with doctorIndex. A failed fetch only sets the error state.
     */
    fun getClinicians(
        clinicianType: ClinicianType?,
        doctorIndex: Int,
        selectedGender: DoctorGender = DoctorGender.ANY,
        enabledClinicianTypes: List<ClinicianType> = ClinicianType.entries,
    ) {
        this.stateLoading()
        this.disposables.add(
                this.doctorsManager
                        .fetchAvailableDoctors()
                        .subscribe(
                                { availableDoctors ->
                                    this.stateIdle()
                                    // A given clinicianType wins: only doctors whose parsed type
                                    // equals its domainValue are kept. With no clinicianType,
                                    // enabledClinicianTypes limits the list instead.
                                    val filteredByClinicianType =
                                            if (clinicianType != null) {
                                                availableDoctors
                                                        .filter {
                                                            it.healthcareProviderType.toIntOrNull() ==
                                                                    clinicianType.domainValue
                                                        }
                                            } else {
                                                // This is list equality, so it matches only the full
                                                // entries list in the same order. A reordered full
                                                // list goes through the filter below, which also
                                                // drops doctors whose type cannot be parsed or
                                                // mapped.
                                                if (enabledClinicianTypes == ClinicianType.entries) {
                                                    availableDoctors
                                                } else {
                                                    availableDoctors
                                                            .filter {
                                                                // Doctors with a non-numeric type, or a number that
                                                                // byDomainValue does not map, fall to false and are
                                                                // excluded.
                                                                it.healthcareProviderType
                                                                        .toIntOrNull()
                                                                        ?.let { clinicianType ->
                                                                            ClinicianType
                                                                                    .byDomainValue(
                                                                                            clinicianType
                                                                                    )
                                                                        }
                                                                        ?.let {
                                                                            enabledClinicianTypes
                                                                                    .contains(
                                                                                            it
                                                                                    )
                                                                        }
                                                                        ?: false
                                                            }
                                                }
                                            }

                                    // ANY and SPECIFIC both mean "no gender filter". Any other
                                    // gender keeps only doctors whose gender name equals its
                                    // domainValue, and doctors with a null gender are dropped.
                                    val filteredByGender =
                                            if (selectedGender.domainValue !=
                                                            DoctorGender.ANY.domainValue &&
                                                            selectedGender.domainValue !=
                                                                    DoctorGender
                                                                            .SPECIFIC
                                                                            .domainValue
                                            ) {
                                                filteredByClinicianType.filter {
                                                    it.gender?.genderName ==
                                                            selectedGender.domainValue
                                                }
                                            } else {
                                                filteredByClinicianType
                                            }
                                    _cliniciansData.postValue(Event(filteredByGender to doctorIndex))
                                },
                                { this.stateError() }
                        )
        )
    }

    /**
     * Runs the use case on the IO context. A thrown exception goes to exceptionHandler, which sets
     * the error state on the main thread.
     */
    fun storePaymentRequired(patientId: String) {
        viewModelScope.launch(
                coroutineContextProvider.io + this.exceptionHandler()
        ) { storePaymentRequiredUseCase.execute(patientId) }
    }

    /**
     * Raises a one-shot event each time the other-times tab is chosen.
     */
    fun otherTimesTabSelected() {
        _otherTimesSelected.value = Event(Unit)
    }

    /**
     * On success, the fetched countries and time zone map are stored before anything else runs.
     * The three setup steps below read them, so that order must hold. Because setPreselectionData
     * and setTimezonesData set LiveData values directly, the success callback must run on the main
     * thread.
     */
    private fun fetchDataAndSetupViews(
            type: AppointmentTypeSchema = AppointmentTypeSchema.VIDEO,
            timeZoneId: String,
            countryId: String,
            doctorData: PreselectionUiBinding.Doctor?,
    ) {
        this.stateLoading()
        this.disposables.add(
                this.countriesManager
                        .fetchCountriesWithTimezones()
                        .subscribe(
                                { pair ->
                                    this.stateIdle()
                                    this.countriesList = pair.first
                                    this.timezonesMap = pair.second

                                    // Fills the phone and country pickers from countriesManager's
                                    // cached lists, not from the fetched pair.
                                    this.setCountriesDataFromCache()
                                    this.setTimezonesData(countryId)
                                    setPreselectionData(type, countryId, timeZoneId, doctorData)
                                },
                                { this.stateError() }
                        )
        )
    }

    /**
     * Bundles three parallel lists into one PhonePickerUiBinding: long-format prefixes,
     * short-format prefixes and the phone country codes.
     */
    private fun setCountriesDataFromCache() {
        val phoneCountryCodesLongFormat: ArrayList<String> =
                this.countriesManager.phonePrefixesLongFormat
        val phoneCountryCodesShortFormat: ArrayList<String> =
                this.countriesManager.phonePrefixesShortFormat
        val phoneCountryIDs: ArrayList<String> = this.countriesManager.phoneCountryCodes
        _phonePickerData.postValue(
                Event(
                        PhonePickerUiBinding(
                                phoneCountryCodesLongFormat,
                                phoneCountryCodesShortFormat,
                                phoneCountryIDs
                        )
                )
        )
        _countryPickerData.postValue(Event(this.countriesManager.countryNames))
    }

    private fun setPreselectionData(
            type: AppointmentTypeSchema,
            countryId: String,
            timeZoneId: String,
            doctorData: PreselectionUiBinding.Doctor?,
    ) {
        // The time tab always starts on TAB_RECOMMENDED, whatever was preselected before.
        _preselectionAppointmentData.postValue(Event(type))
        _preselectionAppointmentTimeType.postValue(AppointmentTimeType.TAB_RECOMMENDED)
        // Without caller data, a doctor with no name or clinician type and ANY gender is
        // preselected, so the view still receives a reset value.
        if (doctorData != null) {
            _preselectionDoctorData.postValue(Event(doctorData))
        } else {
            _preselectionDoctorData.postValue(
                    Event(
                            PreselectionUiBinding.Doctor(
                                    doctorName = null,
                                    doctorGender = DoctorGender.ANY,
                                    clinicianType = null
                            )
                    )
            )
        }

        val countryIndex =
                this.countriesManager.getCountryIndexById(countryId, countriesList)
        // -1 means the country id is not in countriesList. In that case no country preselection is
        // posted.
        if (countryIndex != -1) {
            _preselectionCountryData.postValue(Event(countryIndex))
        }
        val timezonesList = timezonesMap[countryId]
        val timezoneIndex =
                ModelManager.getTimezoneIndexById(timeZoneId, timezonesList)
        // Only a time zone found in the country's list is preselected and stored. On -1,
        // timezoneId keeps its previous value.
        if (timezoneIndex != -1) {
            _preselectionTimezoneData.value = timezoneIndex
            _timezoneIdSet.value = Event(timeZoneId)
            timezoneId = timeZoneId
        }
    }

    /**
     * Acts only when the list holds exactly one zone. singleOrNull gives null for an empty list or
     * for two or more zones, so nothing is preselected in those cases.
     */
    private fun checkIfSingleTimezone(timezones: List<DcaTimezone>?) {
        timezones?.singleOrNull()?.let { dcaTimezone ->
            val timezoneIndex = ModelManager.getTimezoneIndexById(dcaTimezone.timezoneId, timezones)
            _preselectionTimezoneData.value = timezoneIndex
            _timezoneIdSet.value = Event(dcaTimezone.timezoneId)
            timezoneId = dcaTimezone.timezoneId
        }
    }

    /**
     * Replaces the time zone names with the zones that timezonesManager returns for this country
     * from the fetched map.
     */
    private fun setTimezonesData(countryId: String) {
        val timezoneList = this.timezonesManager.getTimezonesForCountryId(
            countryId,
            timezonesMap
        )
        _timezonesData.value = ModelManager.getTimezoneNames(timezoneList)
    }

    /**
     * Each source's listener reads the other source's current value, where null counts as false.
     * For example, after recommended becomes true, a regular update to false still yields true.
     */
    private fun setupMediatorLiveData() {
        _anySlotSelected.addSource(regularSlotSelected) { selected ->
            _anySlotSelected.value =
                    selected || recommendedSlotSelected.value == true
        }

        _anySlotSelected.addSource(recommendedSlotSelected) { selected ->
            _anySlotSelected.value = selected || regularSlotSelected.value == true
        }
    }

    /**
     * Only the recommended and all-times tabs change slot state. Any other tab value is ignored.
     */
    fun slotClicked(tab: AppointmentTimeType, isSelected: Boolean) {
        when (tab) {
            AppointmentTimeType.TAB_RECOMMENDED -> _recommendedSlotSelected.value = isSelected
            AppointmentTimeType.TAB_ALL_TIMES -> _regularSlotSelected.value = isSelected
            else -> Unit
        }
    }

    /**
     * handleException may run on the thread of the failing coroutine, so the error state and the
     * optional block are moved onto the main context. storePaymentRequired passes no block.
     */
    private fun exceptionHandler(block: (() -> Unit)? = null): CoroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                    CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    viewModelScope.launch(coroutineContextProvider.main) {
                        stateError()
                        block?.invoke()
                    }
                }
            }

    enum class CountrySelected {
        UK,
        INTERNATIONAL,
        USA;

        companion object {
            /**
             * Matches exact id strings. Every id other than the two listed, including an empty
             * one, maps to INTERNATIONAL.
             */
            fun from(countryId: String): CountrySelected =
                    when (countryId) {
                        "574556d5-ff2e-e611-80e4-5065f38bd4c1" -> UK
                        "594556d5-ff2e-e611-80e4-5065f38bd4c1" -> USA
                        else -> INTERNATIONAL
                    }

            /**
             * True for UK and INTERNATIONAL and false only for USA.
             */
            fun getAcceptedUKJurisdiction(country: CountrySelected): Boolean {
                return country != USA
            }
        }
    }

    /**
     * Overwrites the stored id directly, with no check against the loaded time zone map. A null
     * value is accepted.
     */
    fun setTimezoneId(timezoneId: String?) {
        this.timezoneId = timezoneId
    }

    fun getTimezoneId(): String? = timezoneId
}
