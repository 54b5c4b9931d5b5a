/*
 * Loads a home page's content and banner data together, then turns server section names into card
 * bindings and upcoming appointments into display models. It also picks one promotional banner and
 * may raise a verification dialog. Results reach the UI only through LiveData holders: most wrap
 * values in Event, while the loader flag and the tracking-name strings use SingleLiveEvent. Click
 * handlers send analytics or tracking names and post navigation events, and the quick-consult
 * click runs a booking-eligibility check first. Every Rx subscription goes into the shared
 * CompositeDisposable, which onCleared clears.
 */
package com.syrolio.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.R
import com.syrolio.amplitude.VerificationServiceEventBuilder
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.base.BaseViewModel
import com.syrolio.domain.model.DcaProfileCompletionStatus
import com.syrolio.helpers.DateHelpers
import com.syrolio.managers.SharedPrefManagerContract
import com.syrolio.managers.navigation.Navigation
import com.syrolio.models.HomePageBannerData
import com.syrolio.models.HomePageContent
import com.syrolio.models.HomePageContentUiBinding
import com.syrolio.models.NextAppointmentUiBinding
import com.syrolio.models.NextAppointmentUiModel
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract
import com.syrolio.usecase.HomePageUseCase
import com.syrolio.usecase.StartBookingJourneyUseCase
import com.syrolio.util.DateUtils
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaHealthReviewAvailability
import com.syrolio.webservice.managers.TokenManager
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The factory parameter is not a property, so it is used only while the LiveData holders below are
 * built.
 */
class HomePageViewModel
    @Inject
    constructor(
        private val useCase: HomePageUseCase,
        private val disposables: CompositeDisposable,
        private val loginSharedPreferences: LoginSharedPreferencesContract,
        private val tokenManager: TokenManager,
        private val amplitudeManager: AmplitudeManager,
        private val verificationServiceEventBuilder: VerificationServiceEventBuilder,
        private val sharedPreferenceManager: SharedPrefManagerContract,
        private val startBookingJourneyUseCase: StartBookingJourneyUseCase,
        factory: MutableLiveDataFactory,
    ) : BaseViewModel() {
        // Carries one card binding per recognised server section, in the order the server listed
        // them, with unknown names already dropped.
        private val _contentData = factory.create<Event<List<HomePageContentUiBinding>>>()
        val contentData: LiveData<Event<List<HomePageContentUiBinding>>> = _contentData

        // The event's payload is the token manager itself, so the observer reads profile details
        // from it rather than from this view model.
        private val _showCompleteProfileBannerData = factory.create<Event<TokenManager>>()
        val showCompleteBannerOnTopData: LiveData<Event<TokenManager>> = _showCompleteProfileBannerData

        private val _showHealthReviewBannerData = factory.create<Event<Unit>>()
        val showHealthReviewBannerData = _showHealthReviewBannerData

        // The payload is a View visibility constant, VISIBLE or GONE, chosen in
        // checkVerificationStatusAndSetPromoBanners.
        private val _showCommunicationPreferencesBannerData = factory.create<Event<Int>>()
        val showCommunicationPreferencesBannerData = _showCommunicationPreferencesBannerData

        private val _showVerificationDialogData = factory.create<Event<LoginSharedPreferencesContract>>()
        val showVerificationDialogData = _showVerificationDialogData

        // Set to true only on a first load that is not a refresh, and set to false when the load
        // ends or the verification dialog appears.
        private val _showLoaderData = factory.createSingleLiveEvent<Boolean>()
        val showLoaderData: SingleLiveEvent<Boolean> = _showLoaderData

        private val _bookAppointmentNavigationLiveData = factory.create<Event<Navigation>>()
        val bookAppointmentNavigationLiveData: LiveData<Event<Navigation>> = _bookAppointmentNavigationLiveData

        // Each of the four iterate holders is posted a fixed event-name string, from a click
        // handler or from the verification branch.
        private val _iterateLiveData = factory.createSingleLiveEvent<String>()
        val iterateLiveData: LiveData<String> = _iterateLiveData

        private val _iterateVerificationLiveData = factory.createSingleLiveEvent<String>()
        val iterateVerificationLiveData: LiveData<String> = _iterateVerificationLiveData

        private val _iterateMyHealthLiveData = factory.createSingleLiveEvent<String>()
        val iterateMyHealthLiveData: LiveData<String> = _iterateMyHealthLiveData

        private val _iterateQuickConsultLiveData = factory.createSingleLiveEvent<String>()
        val iterateQuickConsultLiveData: LiveData<String> = _iterateQuickConsultLiveData

        private val _profileIncomplete = factory.create<Event<DcaProfileCompletionStatus>>()
        val profileIncomplete: LiveData<Event<DcaProfileCompletionStatus>> = _profileIncomplete

        private val _quickConsultNavigationEvent = factory.create<Event<Unit>>()
        val quickConsultNavigationEvent: LiveData<Event<Unit>> = _quickConsultNavigationEvent

        private val _axaNavigationEvent = factory.create<Event<Unit>>()
        val axaNavigationEvent: LiveData<Event<Unit>> = _axaNavigationEvent

        private val _nextAppointmentLiveData = factory.create<Event<NextAppointmentUiBinding>>()
        val nextAppointmentLiveData: LiveData<Event<NextAppointmentUiBinding>> = _nextAppointmentLiveData

        private val _nextAppointmentNavigationEvent = factory.create<Event<String>>()
        val nextAppointmentNavigationEvent: LiveData<Event<String>> = _nextAppointmentNavigationEvent

        fun loadData(isRefreshing: Boolean = false) {
            // The loader shows only when this is not a refresh and no content has been posted yet,
            // so later reloads leave the screen as it is.
            if (!isRefreshing) {
                if (contentData.value == null) _showLoaderData.postValue(true)
            }

            // zip emits only after both sources succeed, and if either fails the error branch runs
            // and nothing is posted; doFinally hides the loader after success, failure or
            // disposal.
            disposables.add(
                Single.zip(
                    useCase.getContent(),
                    useCase.getBannerData(),
                    { content: HomePageContent, bannerData: HomePageBannerData -> Pair(content, bannerData) },
                )
                    .doFinally { _showLoaderData.postValue(false) }
                    .subscribe(
                        {
                            stateIdle()
                            // Example: banners named "my-health", "unknown" and "quick-consult"
                            // map to MY_HEALTH, INVALID and QUICK_CONSULT; INVALID gives null and
                            // is dropped, which leaves two bindings.
                            val uiBindings =
                                it.first.banners
                                    .mapNotNull { content ->
                                        SectionResId.fromServerConstant(content.name).toUiBinding()
                                    }

                            // Appointments whose model cannot be built come back as null and are
                            // left out; an empty result still yields a binding, just with no
                            // models.
                            val nextAppointmentUiModels =
                                it.first.nextAppointments.mapNotNull { nextAppointment ->
                                    createNextAppointmentUiModel(nextAppointment)
                                }
                            val nextAppointmentUiBinding = NextAppointmentUiBinding(nextAppointmentUiModels)

                            _contentData.postValue(Event(uiBindings))
                            _nextAppointmentLiveData.postValue(Event(nextAppointmentUiBinding))

                            // Banner choice uses only the second zip result, the banner data,
                            // together with locally stored user state.
                            checkVerificationStatusAndSetPromoBanners(it.second.healthReviewAvailability, it.second.upcomingAppointments)
                        },
                        { stateError() },
                    ),
            )
        }

        private fun checkVerificationStatusAndSetPromoBanners(
            healthReviewAvailability: DcaHealthReviewAvailability,
            upcomingAppointments: List<DcaAppointment>,
        ) {
            // The three banner branches are exclusive and are checked in order: profile, then
            // health review, then communication preferences. Only the last branch can post GONE,
            // which it does when its condition fails.
            if (shouldShowCompleteProfileBanner(upcomingAppointments)) {
                _showCompleteProfileBannerData.postValue(Event(tokenManager))
            } else if (healthReviewAvailability.isHealthReviewAvailable()) {
                _showHealthReviewBannerData.postValue(Event(Unit))
            } else {
                // Visible only when the user has consented to no notification at all and
                // promoBannerShownForCurrentUser is true.
                val shouldShowCommunicationBanner =
                    !tokenManager.hasUserGivenConsentToAnyNotification() &&
                        sharedPreferenceManager.promoBannerShownForCurrentUser
                _showCommunicationPreferencesBannerData.postValue(
                    Event(if (shouldShowCommunicationBanner) View.VISIBLE else View.GONE),
                )
            }
            // This check is independent of the banner choice above, so the dialog can appear
            // alongside any banner.
            if (loginSharedPreferences.shouldShowVerificationDialog()) {
                // Hides the loader before the dialog is shown; loadData's doFinally posts false
                // again afterwards.
                _showLoaderData.postValue(false)
                _showVerificationDialogData.postValue(Event(loginSharedPreferences))
                // The analytics event and the iterate string share the same name, and the card
                // index sent is VERIFICATION_EVENT_CARD_INDEX, which is 1.
                amplitudeManager.sendEventToAmplitude(
                    verificationServiceEventBuilder
                        .eventName("patient - verification - displayed card")
                        .displayedCard(
                            loginSharedPreferences.isVerificationUrgent,
                            VERIFICATION_EVENT_CARD_INDEX,
                        )
                        .build(),
                )
                _iterateVerificationLiveData.postValue("patient - verification - displayed card")
            }
        }

        // Any exception becomes null through runCatching: an empty id failing require, a start
        // string that yields no date (the !! throws), or a throw from the date helpers.
        private fun createNextAppointmentUiModel(nextAppointment: HomePageContent.NextAppointment) =
            runCatching {
                require(nextAppointment.appointmentId.isNotEmpty())
                val date = DateUtils.getDateFromUtcDateString(nextAppointment.start)!!
                NextAppointmentUiModel(
                    nextAppointment.appointmentId,
                    nextAppointment.clinicianName,
                    DateHelpers.getFormattedDateStringWithDaySuffix(date),
                    DateHelpers.get24hFormattedTimeStringAMPM(date),
                )
            }.getOrNull()

        // True only when the profile completion status is any value other than 7 and at least one
        // upcoming appointment exists; an empty list never shows this banner.
        private fun shouldShowCompleteProfileBanner(upcomingAppointments: List<DcaAppointment>) =
            tokenManager.profileCompletionStatus != 7 &&
                upcomingAppointments.isNotEmpty()

        // Only posts the tracking name; this handler posts no navigation event.
        fun bookAppointmentClicked() {
            _iterateLiveData.postValue("patient - dashboard - started booking process")
        }

        // Sends the analytics event before posting the navigation event.
        fun axaBannerClicked() {
            amplitudeManager.sendEventToAmplitude(AXA_BANNER_EVENT_NAME)
            _axaNavigationEvent.postValue(Event(Unit))
        }

        fun myHealthBannerClicked() {
            _iterateMyHealthLiveData.postValue("patient - mh - opened mh")
        }

        // The tracking name is posted at once, before the eligibility check below has resolved.
        fun quickConsultBannerClicked() {
            _iterateQuickConsultLiveData.postValue("patient - dashboard - started qc journey")

            disposables.add(
                startBookingJourneyUseCase.getSingle()
                    .subscribe(
                        {
                            // Only an incomplete profile blocks navigation, and it posts its
                            // completion status instead. None, MakePayment and ContactPolicyHolder
                            // all lead to quick-consult navigation.
                            when (it) {
                                is StartBookingJourneyUseCase.NotAbleToBookReason.ProfileNotComplete -> _profileIncomplete.postValue(Event(it.completionStatus))
                                is StartBookingJourneyUseCase.NotAbleToBookReason.None,
                                is StartBookingJourneyUseCase.NotAbleToBookReason.MakePayment,
                                is StartBookingJourneyUseCase.NotAbleToBookReason.ContactPolicyHolder,
                                -> _quickConsultNavigationEvent.postValue(Event(Unit))
                            }
                        },
                        {
                            // A failed eligibility check posts neither a navigation event nor a
                            // profile event.
                            stateError()
                        },
                    ),
            )
        }

        // Clearing disposes in-flight loads and eligibility checks, so their callbacks cannot post
        // after the view model is gone; the CompositeDisposable stays usable after clear.
        override fun onCleared() {
            disposables.clear()
            super.onCleared()
        }

        // Maps section names sent by the server to home page card ids
        enum class SectionResId(val serverConstant: String, val resId: Int) {
            BOOK_APPOINTMENTS(
                "book-appointment",
                R.id.home_card_book_appointment,
            ),
            MY_HEALTH("my-health", R.id.home_card_my_health),
            QUICK_CONSULT("quick-consult", R.id.home_card_quick_consult),
            AXA_REFERRAL_FORM("axa-self-referral", R.id.home_card_axa),
            MEDICHECKS("medichecks", R.id.home_card_medichecks),
            INVALID("", -1),
            ;

            /**
             * INVALID is the only constant whose resId is -1, so it is the only one that produces
             * no binding.
             */
            fun toUiBinding() = if (resId == -1) null else HomePageContentUiBinding(resId)

            companion object {
                // The match is exact and case-sensitive, the first equal constant wins, and any
                // unmatched name falls back to INVALID.
                fun fromServerConstant(serverConstant: String) =
                    values().firstOrNull { it.serverConstant == serverConstant } ?: INVALID
            }
        }

        // Sends analytics first, then posts a navigation event carrying the tapped appointment id.
        fun onNextAppointmentClicked(appointmentId: String) {
            amplitudeManager.sendEventToAmplitude(JOINING_APPOINTMENT_HOMEPAGE_EVENT)
            _nextAppointmentNavigationEvent.postValue(Event(appointmentId))
        }

        companion object {
            /**
             * Holds the fully qualified class name.
             */
            val TAG: String = HomePageViewModel::class.java.name

            /** The doFinally step of loadData: hides the loader whether the load succeeded or failed. */
            @JvmStatic
            fun hideLoaderAfterLoad(viewModel: HomePageViewModel) = viewModel._showLoaderData.postValue(false)

            /**
             * The card position sent with the verification displayed-card analytics event.
             */
            private const val VERIFICATION_EVENT_CARD_INDEX = 1

            private const val AXA_BANNER_EVENT_NAME = "patient - AXA Winter - opened form"

            private const val JOINING_APPOINTMENT_HOMEPAGE_EVENT = "patient - joining appt - homepage tile"
        }
    }
