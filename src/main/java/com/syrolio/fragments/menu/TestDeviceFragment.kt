/*
 * Shows the device test screen and reports which checks passed. onCreateView gets the view model
 * from the injected factory, binds it to the layout under the view's lifecycle and marks this
 * screen's drawer menu item. onActivityCreated then observes two streams. Test results set the
 * selected state of four icons, and navigation events open the waiting-room camera activity.
 * onCreateView must run first, because it assigns the lateinit viewModel that the observers read.
 */
package com.syrolio.fragments.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.TestDeviceFragmentBinding
import com.syrolio.fragments.navigation.NavigationDrawerHelper
import com.syrolio.managers.NavigationManager
import com.syrolio.viewmodels.menu.TestDeviceViewModel
import javax.inject.Inject

class TestDeviceFragment : BaseFragment() {


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationHelper : NavigationDrawerHelper

    private lateinit var binding: TestDeviceFragmentBinding

    override fun setupViewModel() {
    }

    private lateinit var viewModel: TestDeviceViewModel

    companion object {
        @JvmStatic
        fun newInstance() = TestDeviceFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment's own store, so each fragment instance gets
        // its own. viewModelFactory must already be injected here, or reading the lateinit throws.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(TestDeviceViewModel::class.java)
        binding = TestDeviceFragmentBinding.inflate(inflater, container, false)
        binding.viewmodel = viewModel
        // Using the view lifecycle lets bound LiveData update the layout only while this view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        navigationHelper.setMenuItemStyle(activity, R.string.menu_item_test_device)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView throws if onCreateView returned no view. The lateinit viewModel is already
        // assigned by this point.
        setupTestDeviceUnsuccessfulIcons(viewModel, requireView(), viewLifecycleOwner)
    }

    private fun setupTestDeviceUnsuccessfulIcons(
        viewModel: TestDeviceViewModel,
        view: View,
        lifecycleOwner: LifecycleOwner
    ) {
        // Each emission sets all four icons, so a later result can clear an icon that was selected
        // before.
        viewModel.testingResult.observe(lifecycleOwner, Observer { testResult ->
            view.findViewById<View>(R.id.video_ico_image_view).isSelected = testResult.isVideoTestPassed
            view.findViewById<View>(R.id.mic_ico_image_view).isSelected = testResult.isMicrophoneTestPassed
            view.findViewById<View>(R.id.sound_ico_image_view).isSelected = testResult.isSpeakersTestPassed
            view.findViewById<View>(R.id.wifi_ico_image_view).isSelected = testResult.isConnectionTestPassed
        })
        // The event's content goes straight to the navigation call, so what getContentIfNotHandled
        // returns on a repeated event is what the call receives.
        viewModel.navigation.observe(viewLifecycleOwner, Observer { testResultEvent ->
            NavigationManager.openWaitingRoomCameraActivity(requireContext(), testResultEvent.getContentIfNotHandled())
        })
    }
}
