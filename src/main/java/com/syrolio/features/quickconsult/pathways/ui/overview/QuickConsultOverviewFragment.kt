/*
 * Shows the overview of one quick consult pathway and lets the patient start it or book an
 * appointment. setup passes the pathway id from the arguments to the view model's init and
 * observes two streams. Pathway data fills the icon, title, description and requirements, and
 * navigation events run against the host activity. Back presses, read-more taps, bookings and
 * starts are reported to the view model with the pathway name, plus the category where given.
 * Starting a pathway also moves to the questions screen with the id, name and category.
 */
package com.syrolio.features.quickconsult.pathways.ui.overview

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultOverviewBinding
import com.syrolio.extension.addViewLifeCycleAwareOnBackPressedListener
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.domain.Pathway
import com.syrolio.features.quickconsult.shared.ui.GlideHeaderFacade
import com.syrolio.util.EventObserverKt
import javax.inject.Inject

class QuickConsultOverviewFragment : BaseFragment(R.layout.fragment_quick_consult_overview) {

    private val binding: FragmentQuickConsultOverviewBinding by viewBinding(FragmentQuickConsultOverviewBinding::bind)

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Created lazily, so the injected factory is set before first use. A ViewModelProvider scoped
     * to this fragment keeps one instance per fragment.
     */
    private val viewModel: QuickConsultOverviewViewModel by lazy<QuickConsultOverviewViewModel> {
        ViewModelProvider(this, factory).get(
            QuickConsultOverviewViewModel::class.java
        )
    }

    @Inject
    lateinit var facade: GlideHeaderFacade

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    fun setup() {
        // requireArguments throws when the fragment has no arguments, and the cast throws if
        // pathwayId is absent.
        val pathwayId = requireArguments().getString("pathwayId") as String
        viewModel.init(pathwayId)

        addViewLifeCycleAwareOnBackPressedListener {
            viewModel.onBackPressed(name)
        }

        binding.startQuickConsult.setText(R.string.quick_consult_start_pathway)
        binding.bookAppointmentWithGp.setOnClickListener { onBookClicked() }

        viewModel.navigationLiveData.observe(viewLifecycleOwner, EventObserverKt { navigation ->
            navigation.navigate(requireActivity())
        })
        viewModel.pathwayLiveData.observe(viewLifecycleOwner) {
            bindPathway(it)
        }

        // requireArguments has already succeeded above, so arguments is non-null here and this
        // block always runs.
        arguments?.let {
            val pathwayIdText = it.getCharSequence("pathwayId")
            binding.readMoreText.onReadMore = {
                viewModel.onReadMoreTapped(name, category)
            }
            binding.startQuickConsult.setOnClickListener {
                onPathwayStartedClicked(pathwayIdText)
            }
        }
    }

    private fun onBookClicked() {
        viewModel.onBookAnAppointmentClick(name)
    }
    private fun bindPathway(pathway: Pathway) {
        pathway.imageUrl?.let {
            // The image path is joined to a fixed API base with no separator added, and the result
            // is loaded through the facade. A null imageUrl leaves the icon unchanged, and a null
            // requirements value leaves the requirement text unchanged.
            val url = "https://pathways-webapi.telehealth.example/api" + it
            facade.loadImageWithToken(url, binding.conditionIcon)
        }
        binding.conditionName.text = pathway.title
        binding.readMoreText.setText(pathway.description)
        pathway.requirements?.let {
            binding.requirementOverview.setTextAsHTMLWithLinksEnabled(it)
        }
    }

    private fun onPathwayStartedClicked(pathwayIdText: CharSequence?) {
        viewModel.onPathwayStarted(name, category)
        findNavigation().navigate(
            R.id.action_quickConsultOverview_to_quickConsultPathwayQuestions,
            bundleOf(
                "pathwayId" to pathwayIdText,
                "pathwayName" to name,
                "pathwayCategory" to category
            )
        )
    }

    /**
     * Read from the arguments on every access rather than stored. A missing pathwayCategory or
     * pathwayName makes the cast throw when the getter runs.
     */
    private val category: String
        get() = requireArguments().getString("pathwayCategory") as String

    private val name: String
        get() = requireArguments().getString("pathwayName") as String

    companion object {
        /**
         * The book-an-appointment button.
         */
        @JvmStatic
        fun onViewClicked(fragment: QuickConsultOverviewFragment, view: View) = fragment.onBookClicked()

        /**
         * The pathway observer.
         */
        @JvmStatic
        fun onPathwayLoaded(fragment: QuickConsultOverviewFragment, pathway: Pathway) = fragment.bindPathway(pathway)
    }
}
