/*
 * Shows a list of pathways under a category heading and passes the user's taps to
 * QuickConsultPathwaySelectorViewModel, which answers through two LiveData streams that this
 * fragment turns into navigation. The fragment's arguments supply the pathways and the category.
 * When the view is created, setup starts the view model and wires clicks, observers and the back
 * handler. setupRecyclerView then binds the adapter to the view model's pathway list.
 */
package com.syrolio.features.quickconsult.pathways.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultPathwaySelectorBinding
import com.syrolio.extension.addViewLifeCycleAwareOnBackPressedListener
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.shared.ui.GlideHeaderFacade
import com.syrolio.helpers.GlideWrapper
import com.syrolio.util.EventObserver
import com.syrolio.util.getSerializableFromIntentOrBundle
import java.io.Serializable
import javax.inject.Inject

class QuickConsultPathwaySelectorFragment :
    BaseFragment(R.layout.fragment_quick_consult_pathway_selector) {
    private val binding by viewBinding(FragmentQuickConsultPathwaySelectorBinding::bind)

    @Inject
    lateinit var facade: GlideHeaderFacade

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    /**
     * Lazy, so the injected factory is read only on first use, after injection has set it.
     */
    private val viewModel: QuickConsultPathwaySelectorViewModel by lazy {
        factory.create(QuickConsultPathwaySelectorViewModel::class.java)
    }

    @Inject
    lateinit var glideWrapper: GlideWrapper

    /**
     * Looked up under the key "availablePathways" through the shown helper, which also gets the
     * activity intent; the !! throws if no value is found.
     */
    private val affectedPathways: Serializable
        get() {
            return requireArguments().getSerializableFromIntentOrBundle(
                requireActivity().intent,
                "availablePathways",
                Serializable::class.java,
            )!!
        }

    private val category: String?
        get() {
            return requireArguments().getString(
                "pathwayCategory",
            )
        }

    private fun setup() {
        findNavigation().run {
            // onInit runs only when the nav controller has a current destination. The cast throws
            // if the stored value is not a PathwayUiBinding.
            if (currentDestination != null) viewModel.onInit(affectedPathways as PathwayUiBinding)
        }

        binding.bookAnAppointmentTextView.setOnClickListener {
            viewModel.onBookAnAppointmentClick(category)
        }

        viewModel.navigationLiveData.observe(viewLifecycleOwner, EventObserver {
            it.navigate(requireActivity())
        })

        // Each emission is a function of the nav controller, invoked here so the view model never
        // holds the controller itself.
        viewModel.pathwayNavigationLiveData.observe(viewLifecycleOwner) {
            it.invoke(findNavigation())
        }

        // category can be null when the arguments lack "pathwayCategory", and the label is still
        // made visible.
        binding.pathwayCategoryNameTextView.text = category
        binding.pathwayCategoryNameTextView.visibility = View.VISIBLE

        addViewLifeCycleAwareOnBackPressedListener {
            viewModel.onBackPressed()
        }
    }

    private fun setupRecyclerView() {
        val adapter = PathwayCategorySelectorAdapter(facade)
        viewModel.pathway.observe(viewLifecycleOwner, adapter::setAllItems)

        adapter.setOnItemClick {
            // Taps are ignored while there is no current destination; otherwise the item's name,
            // the item and the destination id go to the view model.
            findNavigation().currentDestination?.let { dest ->
                viewModel.onPathwayCategoryClick(
                    it.name.toString(),
                    it,
                    dest.id,
                )
            }
        }
        val margin = resources.getDimensionPixelSize(R.dimen.margin_small)
        binding.pathwayRecyclerView.addItemDecoration(PathwayCategoryItemDecorator(margin))
        binding.pathwayRecyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        setupRecyclerView()
    }

    companion object {
        /**
         * The book-an-appointment link.
         */
        @JvmStatic
        fun onViewClicked(fragment: QuickConsultPathwaySelectorFragment, view: View) {
            // Does the same as the click listener set in setup.
            fragment.viewModel.onBookAnAppointmentClick(fragment.category)
        }
    }
}
