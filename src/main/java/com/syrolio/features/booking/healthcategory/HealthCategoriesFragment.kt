/*
 * Shows a searchable list of health categories for booking an appointment and passes the chosen
 * one on to the activity-level BookAppointmentViewModel. When the view is created, it asks
 * HealthCategoriesViewModel to load categories for the user's partner category, and it fills the
 * adapter from that LiveData. Typing in the search box filters the last loaded list locally.
 * Tapping a category stores its name in the shared view model, logs it and navigates to the health
 * concerns screen. The info icon logs an event and opens the "what we do not treat" screen.
 */
package com.syrolio.features.booking.healthcategory

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.extension.viewBinding
import com.syrolio.databinding.FragmentHealthCategoryBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.healthcategory.data.schema.HealthCategorySchema
import com.syrolio.features.quickconsult.pathways.ui.PathwayCategoryItemDecorator
import com.syrolio.features.quickconsult.shared.ui.GlideHeaderFacade
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.NavigationManager
import javax.inject.Inject

class HealthCategoriesFragment : BaseFragment(R.layout.fragment_health_category) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var analyticsManager: BookAppointmentAnalyticsManager

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    @Inject
    lateinit var facade: GlideHeaderFacade

    private val binding by viewBinding(FragmentHealthCategoryBinding::bind)

    override fun setupViewModel() {
        // Reading viewModel here is what first builds it, through the injected factory.
        baseViewModel = viewModel
    }

    private val viewModel: HealthCategoriesViewModel by lazy {
        viewModelFactory.create(HealthCategoriesViewModel::class.java)
    }

    /**
     * Looked up with the hosting activity as ViewModelStoreOwner, so the selected category is kept
     * beyond this fragment. The cast fails if the fragment is not attached to an activity.
     */
    private val sharedViewModel: BookAppointmentViewModel by lazy {
        viewModelProviderHelper.get(
            activity as ViewModelStoreOwner,
            viewModelFactory,
            BookAppointmentViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing user or partner category passes null, which is the same as onInit's default.
        viewModel.onInit(sharedViewModel.bookAppointmentData.user?.appointmentPartnerCategory?.partnerCategory)

        val healthCategoryAdapter = HealthCategoryAdapter()
        binding.categoriesRecyclerView.adapter = healthCategoryAdapter

        // Adds vertical spacing between category rows, taken from a dimension resource.
        binding.categoriesRecyclerView.addItemDecoration(PathwayCategoryItemDecorator(resources.getDimensionPixelSize(R.dimen.vertical_paragraph_margin)))

        binding.searchCategoriesInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val categories = viewModel.healthCategories.value
                // Typing before the first load finishes is ignored. Filtering always starts from
                // the full loaded list, not from what the adapter currently shows, so deleting
                // characters widens the results again. An empty box matches every category.
                if(s == null || categories == null) return

                val search = s.toString().lowercase()

                healthCategoryAdapter.setAllItems(filter(categories, search))
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.infoImageView.setOnClickListener {
            analyticsManager.additionalInformation()
            NavigationManager.openWhatWeDoNotTreatActivity(requireContext())
        }

        // Each new load replaces the adapter contents with the unfiltered list, whatever text is
        // in the search box.
        viewModel.healthCategories.observe(viewLifecycleOwner) {
            healthCategoryAdapter.setAllItems(it)
        }

        // Only the category name goes on, both to the shared view model and to analytics.
        healthCategoryAdapter.onItemClick = {
            sharedViewModel.setSelectedHealthCategory(it.name)

            analyticsManager.selectedCategory(it.name)

            findNavigation().navigate(HealthCategoriesFragmentDirections.actionHealthCategoriesFragmentToHealthConcernsFragment())
        }
    }

    // Keeps the categories whose lower-cased name or description contains the search text
    private fun filter(healthCategoriesSchemas: List<HealthCategorySchema>?, search: String) : List<HealthCategorySchema>? {
        // Returns null only when given null, which the text listener already rules out.
        return healthCategoriesSchemas?.filter {
            it.name.lowercase().contains(search) || it.description.lowercase().contains(search)
        }
    }

    companion object {
        /**
         * The info button: the same as its listener in onViewCreated.
         */
        @JvmStatic
        fun onViewClicked(fragment: HealthCategoriesFragment, view: View) {
            fragment.analyticsManager.additionalInformation()
            NavigationManager.openWhatWeDoNotTreatActivity(fragment.requireContext())
        }
    }
}
