/*
 * Drives the intro overlay pager. The view model supplies the step list, the current page index,
 * the next-button label and navigation targets through LiveData, and this fragment renders them
 * into a ViewPager2, its page dots and the next button. Taps on next and page selections are both
 * reported back to the view model with the page index. setup runs from onViewCreated and needs
 * viewModel, which setupViewModel assigns. Its observers are tied to the view lifecycle, and the
 * page-change callback is kept in a field so onDestroyView can unregister it.
 */
package com.syrolio.features.quickconsult.intro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultOverlaysBinding
import com.syrolio.extension.viewBinding
import com.syrolio.util.EventObserverKt

import javax.inject.Inject

class QuickConsultOverlaysFragment : BaseFragment() {

    companion object {

        // Index of the last overlay page; on it the next button shows the start text.
        private const val INDEX_OF_LAST_ITEM = 3

        /**
         * The next button: the same as its listener in setup.
         */
        @JvmStatic
        fun onViewClicked(fragment: QuickConsultOverlaysFragment, view: View) =
            fragment.viewModel.onNextClicked(fragment.binding.overlaysViewPager.currentItem)
    }

    @Inject lateinit var factory: ViewModelProvider.Factory
    lateinit var viewModel: QuickConsultOverlaysViewModel
    private val binding by viewBinding(FragmentQuickConsultOverlaysBinding::bind)

    var pageChangeListener: ViewPager2.OnPageChangeCallback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quick_consult_overlays, container, false)
    }

    override fun onDestroyView() {
        // The pager is found through view rather than binding, and the call is skipped when view
        // is null.
        pageChangeListener?.let { listener ->
            view?.findViewById<ViewPager2?>(R.id.overlays_view_pager)
                ?.unregisterOnPageChangeCallback(listener)
        }
        // Cleared so the callback, which captures binding and viewModel, is not held after the
        // view is gone.
        pageChangeListener = null

        super.onDestroyView()
    }

    private fun setup() {
        pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                with(binding.pagerDots) {
                    // Checks the dot whose child index equals the page position, so pagerDots
                    // needs one child per page in page order; page 2 checks the third child.
                    check(getChildAt(position).id)
                }

                viewModel.onPageSelected(position)
            }
        }.also { binding.overlaysViewPager.registerOnPageChangeCallback(it) }

        binding.nextButton.setOnClickListener {
            viewModel.onNextClicked(binding.overlaysViewPager.currentItem)
        }

        viewModel.pagerItemsLiveData.observe(viewLifecycleOwner) {
            // A new adapter is built for every emitted list. It uses childFragmentManager and the
            // view lifecycle, so the page fragments belong to this fragment's view.
            val adapter = QuickConsultOverlaysAdapter(
                childFragmentManager,
                viewLifecycleOwner.lifecycle,
                it,
            )

            binding.overlaysViewPager.adapter = adapter
        }
        viewModel.pagerIndexLiveData.observe(viewLifecycleOwner) { pagerIndex ->
            binding.overlaysViewPager.currentItem = pagerIndex

            // Only index 3 switches the label to the start text, which matches a pager of four
            // pages; a later value from nextButtonTextLiveData can still replace it.
            if (pagerIndex == INDEX_OF_LAST_ITEM) {
                binding.nextButton.setupText(getString(R.string.quick_consult_start_button_text))
            }
        }
        viewModel.navigationLiveData.observe(viewLifecycleOwner, EventObserverKt<Int> { destinationId ->
            findNavController().navigate(destinationId)
        })
        viewModel.nextButtonTextLiveData.observe(viewLifecycleOwner) { nextButtonLabel ->
            binding.nextButton.setupText(nextButtonLabel)
        }

        viewModel.init()
    }

    override fun setupViewModel() {
        // Calling the factory directly bypasses ViewModelProvider, so this instance is not stored
        // in a ViewModelStore.
        viewModel = factory.create(QuickConsultOverlaysViewModel::class.java)
        baseViewModel = viewModel
    }
}
