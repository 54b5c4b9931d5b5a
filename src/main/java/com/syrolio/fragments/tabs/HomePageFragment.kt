/*
 * Builds the home tab: it inflates the layout and wires banners, cards and a next-appointments
 * list, then reacts to LiveData streams from HomePageViewModel, AppointmentsViewModel and
 * MainActivityViewModel. setupViewModel creates the view models. onViewCreated then installs
 * banner listeners, the adapter, observers and card clicks, in that order. onResume asks the view
 * model to reload with false, while a loadData emission from MainActivityViewModel reloads with
 * true. Card clicks call into the view models, which answer through events that open screens,
 * dialogs or the booking flow, and hiding the loader reports back through postDataLoaded.
 */
package com.syrolio.fragments.tabs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrolio.R
import com.syrolio.adapters.homepage.NextAppointmentsAdapter
import com.syrolio.amplitude.BookingTrackingServiceEventBuilder
import com.syrolio.amplitude.homescreen.HomeScreenEventFacade
import com.syrolio.analytics.braze.events.NoPropertyBrazeEventBuilder
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.animations.AnimationHelper
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentHomePageBinding
import com.syrolio.dialogs.CompleteYourProfileDialog
import com.syrolio.domain.model.DcaProfileCompletionStatus
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentActivity
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.featuretoggle.data.Feature
import com.syrolio.features.featuretoggle.data.FeatureManager
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.listeners.book_service.BookAppointment_
import com.syrolio.managers.BookablePatientsManager
import com.syrolio.managers.NavigationManager
import com.syrolio.managers.OverlayManager
import com.syrolio.managers.SharedPrefManagerContract
import com.syrolio.models.HomePageContentUiBinding
import com.syrolio.models.NextAppointmentUiBinding
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract
import com.syrolio.util.EventObserverKt
import com.syrolio.viewmodels.HomePageViewModel
import com.syrolio.viewmodels.appointment.AppointmentsViewModel
import com.syrolio.viewmodels.navigation.MainActivityViewModel
import com.syrolio.views.DcaToggleView
import com.syrolio.views.HomePageCardView
import com.syrolio.webservice.entities.RequiresAction
import com.syrolio.webservice.managers.TokenManager
import javax.inject.Inject

/**
 * viewModel and mainActivityViewModel are lateinit and assigned only in setupViewModel, so every
 * observer and click handler here assumes that has already run; reading either earlier throws
 * UninitializedPropertyAccessException.
 */
class HomePageFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewmodelProviderHelper: ViewModelProviderHelper

    @Inject
    lateinit var bookablePatientsManager: BookablePatientsManager

    @Inject
    lateinit var trackingEventBuilder: BookingTrackingServiceEventBuilder

    @Inject
    lateinit var analyticsService: BookAppointmentAnalyticsManager

    @Inject
    lateinit var sharedPreferenceManager: SharedPrefManagerContract

    /**
     * Also assigned to baseViewModel in setupViewModel, so the base class and this fragment work
     * on the same instance.
     */
    lateinit var viewModel: HomePageViewModel
    lateinit var mainActivityViewModel: MainActivityViewModel

    @Inject
    lateinit var bookingStartedBrazeEventBuilder: NoPropertyBrazeEventBuilder

    /**
     * Set in onAttach and cleared in onDetach; startBookingJourney dereferences it with !!, so the
     * legacy booking path relies on the fragment being attached when profileComplete fires.
     */
    private var bookGPAppointment: BookAppointment_? = null

    /**
     * FragmentHomePageBinding::bind binds to a view that already exists, which is why onCreateView
     * inflates R.layout.fragment_home_page itself instead of going through the binding.
     */
    val binding: FragmentHomePageBinding by viewBinding(FragmentHomePageBinding::bind)

    @Inject
    lateinit var nextAppointmentsAdapter: NextAppointmentsAdapter

    /**
     * Created on first access through viewmodelProviderHelper with this fragment as owner, unlike
     * viewModel and mainActivityViewModel, which come straight from viewModelFactory.create.
     */
    private val appointmentsViewModel: AppointmentsViewModel by lazy {
        viewmodelProviderHelper.get(
            this,
            viewModelFactory,
            AppointmentsViewModel::class.java
        )
    }

    @Inject
    lateinit var homeScreenEventFacade: HomeScreenEventFacade

    @Inject
    lateinit var iterateManager: IterateManager

    @Inject
    lateinit var featureManager: FeatureManager


    /**
     * Shows the complete-profile banner and hides the other two, so whichever banner event arrives
     * last decides what is on screen; the button opens the complete-profile flow with the token's
     * converted completion status and false.
     */
    private fun observeCompleteProfileData(): EventObserverKt<TokenManager> =
        EventObserverKt { tokenManager ->
            binding.completeProfileBanner.visibility = View.VISIBLE
            binding.healthReviewBannerView.visibility = View.GONE
            binding.communicationPreferencesBannerView.visibility = View.GONE
            binding.completeProfileBanner.setOnBannerButtonClickListener {
                NavigationManager.openCompleteProfileFlowActivity(
                    context,
                    tokenManager.profileCompletionStatusConverted,
                    false
                )
            }
        }

    /**
     * Only the health review banner is left visible; the event carries no payload.
     */
    private fun observeHealthReviewData(): EventObserverKt<Unit> =
        EventObserverKt {
            binding.healthReviewBannerView.visibility = View.VISIBLE
            binding.communicationPreferencesBannerView.visibility = View.GONE
            binding.completeProfileBanner.visibility = View.GONE
        }

    /**
     * Unlike the other two banner handlers, the visibility comes from the event itself, so a GONE
     * value leaves all three banners hidden.
     */
    private fun observeCommunicationPreferencesData(): EventObserverKt<Int> =
        EventObserverKt { visibility ->
            binding.healthReviewBannerView.visibility = View.GONE
            binding.completeProfileBanner.visibility = View.GONE
            binding.communicationPreferencesBannerView.visibility = visibility
        }

    /**
     * The lambda parameter named binding shadows the fragment's binding property. Each item names
     * a card by view id, and that card is found under the root view and shown. Cards absent from
     * the list keep their current visibility. Each cardResId must point to a HomePageCardView in
     * this layout for the cast to hold.
     */
    private fun observeContentData(view: View): EventObserverKt<List<HomePageContentUiBinding>> =
        EventObserverKt { contentUiBindings ->
            contentUiBindings.forEach { binding ->
                (view.findViewById(binding.cardResId) as HomePageCardView).visibility =
                    View.VISIBLE
            }
        }

    /**
     * The dialog gets two callbacks: one opens verification info, the other writes the toggle
     * state into the same preferences contract that came with the event.
     */
    private fun observeVerificationDialogData(): EventObserverKt<LoginSharedPreferencesContract> =
        EventObserverKt { loginSharedPreferencesContract ->
            OverlayManager.showVerificationDialog(
                context,
                { openVerificationInfo(it) },
                { onVerificationUrgentToggled(loginSharedPreferencesContract, it) },
                loginSharedPreferencesContract
            )
        }

    /**
     * A String is Serializable, so putSerializable carries the url under urlString alongside the
     * RequiresAction.MAKE_PAYMENT value under requiresActionEnum.
     */
    private fun openBookingLockedMakePaymentDialog(paymentDetailsUrl: String) {
        val args = Bundle()
        args.putSerializable(
            "requiresActionEnum",
            RequiresAction.MAKE_PAYMENT
        )
        args.putSerializable("urlString", paymentDetailsUrl)
        NavigationManager.openBookingLockedDialog(context, args)
    }

    /**
     * Same dialog as the payment case, but with CONTACT_POLICY_HOLDER and no urlString entry.
     */
    private fun openBookingLockedPolicyDialog() {
        val args = Bundle()
        args.putSerializable(
            "requiresActionEnum",
            RequiresAction.CONTACT_POLICY_HOLDER
        )

        NavigationManager.openBookingLockedDialog(context, args)
    }

    /**
     * Only installs click handlers; which banner is visible is decided later by the observers.
     */
    private fun setupBanners() {
        setupUpdateCommunicationPreferencesBanner()
        setupHealthReviewBanner()
    }


    private fun setupRecyclerView() {
        binding.nextAppointmentRecyclerView.apply {
            adapter = nextAppointmentsAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * An empty list hides the recycler view. Otherwise the adapter receives the items plus a click
     * callback that forwards the tapped item's appointmentId to the view model. The answer comes
     * back through nextAppointmentNavigationEvent, which opens the waiting room.
     */
    private fun observeNextAppointmentData(nextAppointment: NextAppointmentUiBinding) {
        if (nextAppointment.appointments.isEmpty()) {
            binding.nextAppointmentRecyclerView.visibility = View.GONE
        } else {
            binding.nextAppointmentRecyclerView.visibility = View.VISIBLE
            nextAppointmentsAdapter.setData(nextAppointment.appointments) {
                viewModel.onNextAppointmentClicked(it.appointmentId)
            }
        }
    }

    /**
     * All observers are tied to viewLifecycleOwner, so they stop with the view and are registered
     * afresh each time onViewCreated runs.
     */
    private fun setupObservers(rootView: View) {
        viewModel.contentData.observe(viewLifecycleOwner, observeContentData(rootView))

        viewModel.showCompleteBannerOnTopData.observe(
            viewLifecycleOwner,
            observeCompleteProfileData()
        )

        viewModel.showHealthReviewBannerData.observe(
            viewLifecycleOwner,
            observeHealthReviewData()
        )

        viewModel.showCommunicationPreferencesBannerData.observe(
            viewLifecycleOwner,
            observeCommunicationPreferencesData()
        )

        viewModel.showVerificationDialogData.observe(
            viewLifecycleOwner,
            observeVerificationDialogData()
        )

        // true shows the loader. false hides it, fades the view in and calls postDataLoaded, and
        // postDataLoaded runs even when the loader was not showing and the fade is skipped.
        viewModel.showLoaderData.observe(viewLifecycleOwner) {
            if (it) {
                startLoader()
            } else {
                stopLoaderAndPlayAnimations()
                mainActivityViewModel.postDataLoaded()
            }
        }

        // The emitted value is ignored; any emission forces a reload with true, while onResume
        // reloads with false.
        mainActivityViewModel.loadData.observe(viewLifecycleOwner) {
            viewModel.loadData(true)
        }

        viewModel.bookAppointmentNavigationLiveData.observe(
            viewLifecycleOwner,
            EventObserverKt { it.navigate(requireActivity()) }
        )

        viewModel.iterateVerificationLiveData.observe(viewLifecycleOwner) {
            iterateManager.sendEventToIterate(it, parentFragmentManager)
        }

        viewModel.iterateMyHealthLiveData.observe(viewLifecycleOwner) {
            iterateManager.sendEventToIterate(it, parentFragmentManager)
        }

        viewModel.iterateQuickConsultLiveData.observe(viewLifecycleOwner) {
            iterateManager.sendEventToIterate(it, parentFragmentManager)
        }

        viewModel.profileIncomplete.observe(
            viewLifecycleOwner,
            EventObserverKt {
                showCompleteYourProfileDialog(it)
            }
        )

        viewModel.quickConsultNavigationEvent.observe(
            viewLifecycleOwner,
            EventObserverKt {
                NavigationManager.openQuickConsultActivity(requireActivity())
            }
        )

        // These four AppointmentsViewModel events are the outcomes handled after
        // onBookAppointmentClicked: only profileComplete starts the booking journey, the others
        // show the profile dialog or one of the two booking-locked dialogs.
        appointmentsViewModel.profileComplete.observe(
            viewLifecycleOwner,
            EventObserverKt {
                startBookingJourney()
            }
        )

        appointmentsViewModel.profileIncomplete.observe(
            viewLifecycleOwner,
            EventObserverKt {
                showCompleteYourProfileDialog(it)
            }
        )

        appointmentsViewModel.makePayment.observe(
            viewLifecycleOwner,
            // Like the neighbouring events, this one is wrapped in EventObserverKt. A null url
            // opens no dialog.
            EventObserverKt { it?.let { url -> openBookingLockedMakePaymentDialog(url) } }
        )

        appointmentsViewModel.contactPolicyHolder.observe(
            viewLifecycleOwner,
            EventObserverKt { openBookingLockedPolicyDialog() }
        )

        viewModel.axaNavigationEvent.observe(
            viewLifecycleOwner,
            EventObserverKt {
                NavigationManager.openAxaReferralFormActivity(requireActivity())
            }
        )

        viewModel.nextAppointmentLiveData.observe(
            viewLifecycleOwner,
            EventObserverKt {
                observeNextAppointmentData(it)
            }
        )

        viewModel.nextAppointmentNavigationEvent.observe(
            viewLifecycleOwner,
            EventObserverKt {
                NavigationManager.openWaitingRoomActivity(
                    context,
                    it
                )
            }
        )
    }

    /**
     * The medichecks card uses the same path as the book button, calling only
     * appointmentsViewModel and skipping the bookAppointmentClicked call on viewModel that the
     * main booking card makes.
     */
    private fun setupClickListeners() {
        binding.homeCardBookAppointment.setOnClickListener {
            onBookAppointmentCardClick(
                it
            )
        }
        binding.homeCardMyHealth.setOnClickListener { onMyHealthBannerClick(it) }
        binding.homeCardQuickConsult.setOnClickListener {
            onQuickConsultBannerClick(
                it
            )
        }
        binding.homeCardAxa.setOnClickListener { onAxaBannerClick(it) }
        binding.homeCardMedichecks.setOnClickListener { onBookAppointmentButtonClick(it) }
    }

    /**
     * Both view models are notified, and iterateLiveData is subscribed here on click rather than
     * in setupObservers; its observers are removed in onDestroyView.
     */
    private fun onBookAppointmentCardClick(view: View) {
        viewModel.bookAppointmentClicked()
        appointmentsViewModel.onBookAppointmentClicked()
        viewModel.iterateLiveData.observe(viewLifecycleOwner) {
            iterateManager.sendEventToIterate(it, parentFragmentManager)
        }
    }

    /**
     * Opens My Health directly and then reports the click, unlike quick consult and axa, which
     * wait for a navigation event from the view model.
     */
    private fun onMyHealthBannerClick(view: View) {
        NavigationManager.openMyHealthActivity(requireActivity())
        homeScreenEventFacade.myHealthBannerClicked()
        viewModel.myHealthBannerClicked()
    }

    /**
     * qc_banner_1 is the label passed with the tracking call; the activity opens only when
     * quickConsultNavigationEvent fires.
     */
    private fun onQuickConsultBannerClick(view: View) {
        homeScreenEventFacade.quickConsultBannerClicked("qc_banner_1")
        viewModel.quickConsultBannerClicked()
    }

    private fun onAxaBannerClick(view: View) {
		viewModel.axaBannerClicked()
	}

    private fun onBookAppointmentButtonClick(view: View) {
        appointmentsViewModel.onBookAppointmentClicked()
    }

    private fun setupHealthReviewBanner() {
        binding.healthReviewBannerView.setOnBannerButtonClickListener { openHealthReviewInfo(it) }
    }

    private fun setupUpdateCommunicationPreferencesBanner() {
        binding.communicationPreferencesBannerView.setOnBannerButtonClickListener {
            openContactPreferencesFromBanner(
                it
            )
        }
        binding.communicationPreferencesBannerView.setOnCloseButtonClickListener {
            dismissCommunicationPreferencesBanner(
                it
            )
        }
    }

    private fun openHealthReviewInfo(view: View) {
        NavigationManager.openHealthReviewInfoActivity(context)
    }

    private fun openContactPreferencesFromBanner(view: View) {
        NavigationManager.openContactPreferencesActivity(context)
    }

    /**
     * Stores false for the current user's promo-banner flag and hides the banner at once, without
     * waiting for the view model.
     */
    private fun dismissCommunicationPreferencesBanner(view: View) {
        sharedPreferenceManager.storePromoBannerForCurrentUser(false)
        binding.communicationPreferencesBannerView.visibility = View.GONE
    }

    private fun openVerificationInfo(view: View) {
        NavigationManager.openVerificationInfoActivity(context)
    }

    /**
     * The view passed back by the dialog must be a DcaToggleView; its checked state becomes the
     * verification-urgent flag.
     */
    private fun onVerificationUrgentToggled(
        loginSharedPreferencesContract: LoginSharedPreferencesContract,
        view: View
    ) {
        loginSharedPreferencesContract.setVerificationUrgent((view as DcaToggleView).isChecked)
    }

    /**
     * With NEW_BOOKING_SCREENS enabled, BookAppointmentActivity starts with 999 and a callback
     * that logs the homepage_primary origin. Otherwise legacy analytics are sent first, then
     * BookAppointment_ books with bookablePatientsManager and false.
     */
    private fun startBookingJourney() {
        if (featureManager.isFeatureEnabled(Feature.NEW_BOOKING_SCREENS)) {
            requireActivity().let {
                BookAppointmentActivity.startActivity(it, 999) {
                    analyticsService.startBookingJourney(AMPLITUDE_STARTED_BOOKING_FROM)
                }
            }
        } else {
            appointmentsViewModel.sendLegacyBookAppointmentAnalytics()
            bookGPAppointment!!.book(bookablePatientsManager, false)
        }
    }

    /**
     * isAdded keeps a late loader event from touching the binding when the fragment is not
     * attached; requestLayout runs after the layout becomes visible and before the animation
     * starts.
     */
    private fun startLoader() {
        if (isAdded) {
            binding.loaderLayout.visibility = View.VISIBLE
            binding.loader.requestLayout()
            binding.loader.startAnimation()
        }
    }

    /**
     * Runs only while the loader is visible, so a false from showLoaderData with no preceding true
     * neither stops the animation nor plays the fade-in.
     */
    private fun stopLoaderAndPlayAnimations() {
        if (isAdded && binding.loaderLayout.isVisible) {
            binding.loader.stopAnimation()
            binding.loaderLayout.visibility = View.GONE
            AnimationHelper.FadeInView(context, requireView(), null)
        }
    }

    /**
     * Builds the dialog and wires its complete button to open the complete-profile activity with
     * the activity, this fragment and the given status.
     */
    private fun showCompleteYourProfileDialog(profileCompletionStatus: DcaProfileCompletionStatus) {
        CompleteYourProfileDialog(context).setupCompleteButton {
            NavigationManager.openCompleteProfileActivity(
                activity,
                this,
                profileCompletionStatus
            )
        }
    }

    /**
     * The legacy booking helper is obtained as soon as the host activity is available.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bookGPAppointment = BookAppointment_.getInstance_(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_page, container, false)
    }

    /**
     * Clears the helper so the fragment holds no reference to it once detached.
     */
    override fun onDetach() {
        super.onDetach()
        bookGPAppointment = null
    }

    /**
     * Removes observers by owner after super; streams not listed here are released only by the
     * view lifecycle ending.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainActivityViewModel.loadData.removeObservers(viewLifecycleOwner)
        with(viewModel) {
            contentData.removeObservers(viewLifecycleOwner)
            showCompleteBannerOnTopData.removeObservers(viewLifecycleOwner)
            showHealthReviewBannerData.removeObservers(viewLifecycleOwner)
            showCommunicationPreferencesBannerData.removeObservers(viewLifecycleOwner)
            showVerificationDialogData.removeObservers(viewLifecycleOwner)
            showLoaderData.removeObservers(viewLifecycleOwner)
            iterateLiveData.removeObservers(viewLifecycleOwner)
            iterateVerificationLiveData.removeObservers(viewLifecycleOwner)
            axaNavigationEvent.removeObservers(viewLifecycleOwner)
            bookAppointmentNavigationLiveData.removeObservers(viewLifecycleOwner)
            iterateMyHealthLiveData.removeObservers(viewLifecycleOwner)
            iterateQuickConsultLiveData.removeObservers(viewLifecycleOwner)
            profileIncomplete.removeObservers(viewLifecycleOwner)
            quickConsultNavigationEvent.removeObservers(viewLifecycleOwner)
        }
    }

    /**
     * Each return to the foreground reloads with false; the reload with true comes only from
     * MainActivityViewModel.loadData.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadData(false)
    }

    /**
     * Banner listeners and the adapter are in place before any observer is registered, and card
     * clicks are wired last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBanners()
        setupRecyclerView()
        setupObservers(view)
        setupClickListeners()
    }

    /**
     * Both view models come directly from viewModelFactory.create rather than from a
     * ViewModelProvider, so each call yields whatever instance the factory returns.
     */
    override fun setupViewModel() {
        viewModel = viewModelFactory.create(HomePageViewModel::class.java)
        mainActivityViewModel = viewModelFactory.create(MainActivityViewModel::class.java)
        baseViewModel = viewModel
    }

    /**
     * Origin label logged when the new booking flow starts from this screen.
     */
    companion object {
        private const val AMPLITUDE_STARTED_BOOKING_FROM: String = "homepage_primary"
    }
}
