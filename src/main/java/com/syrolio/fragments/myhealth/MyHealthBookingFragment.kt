/*
 * A fragment that shows the booking screen and turns view model events into navigation or
 * booking-locked dialogs. A tap on the booking button asks the view model whether booking is
 * locked. The answer returns on one of the observed streams: a navigation target, a payment URL
 * for the make-payment dialog, or a signal for the contact-policy-holder dialog. A separate stream
 * forwards events to the injected iterate manager. setupViewModel must run before onCreateView
 * because init reads viewModel.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentMyHealthBookingBinding
import com.syrolio.managers.NavigationManager
import com.syrolio.managers.navigation.Navigation
import com.syrolio.util.EventObserverKt
import com.syrolio.viewmodels.myhealth.MyHealthBookingViewModel
import com.syrolio.webservice.entities.RequiresAction
import javax.inject.Inject

class MyHealthBookingFragment : BaseFragment() {
    lateinit var viewModel: MyHealthBookingViewModel

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var iterateManager: IterateManager

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the fragment's view is
     * destroyed rather than when the fragment itself is.
     */
    private fun init(binding: FragmentMyHealthBookingBinding) {
        binding.bookingContextTextButton.setOnClickListener {
            viewModel.checkAreBookingIsLocked()
        }
        viewModel.navigationLiveData.observe(viewLifecycleOwner, EventObserverKt { navigation: Navigation ->
            requireActivity().finish()
            navigation.navigate(requireActivity())
        })

        viewModel.iterateLiveData.observe(viewLifecycleOwner, {
            iterateManager.sendEventToIterate(it!!, parentFragmentManager)
        })

        viewModel.makePayment.observe(viewLifecycleOwner, EventObserverKt { paymentUrl ->
            paymentUrl?.let {
                openBookingLockedMakePaymentDialog(it)
            }
        })

        viewModel.contactPolicyHolder.observe(viewLifecycleOwner, EventObserverKt { _: Unit ->
            openBookingLockedPolicyDialog()
        })
    }

    private fun openBookingLockedMakePaymentDialog(paymentDetailsUrl: String) {
        val bundle = Bundle()
        // Both dialog openers use the same key, so only the enum value tells the dialog which case
        // applies. Only the payment case adds a URL.
        bundle.putSerializable("requiresActionEnum", RequiresAction.MAKE_PAYMENT)
        bundle.putSerializable("urlString", paymentDetailsUrl)
        NavigationManager.openBookingLockedDialog(context, bundle)
    }

    private fun openBookingLockedPolicyDialog() {
        val bundle = Bundle()
        bundle.putSerializable("requiresActionEnum", RequiresAction.CONTACT_POLICY_HOLDER)
        NavigationManager.openBookingLockedDialog(context, bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentMyHealthBookingBinding.inflate(inflater)
        init(binding)
        return binding.root
    }

    override fun setupViewModel() {
        viewModel = factory.create(MyHealthBookingViewModel::class.java)
        baseViewModel = viewModel
    }

    companion object {
        /**
         * The booking button: the same as its listener in init.
         */
        @JvmStatic
        fun onViewClicked(fragment: MyHealthBookingFragment, view: View) = fragment.viewModel.checkAreBookingIsLocked()
    }
}
