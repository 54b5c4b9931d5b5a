/*
 * Lists the health concerns of the category picked earlier in the booking flow for the selected
 * patient's age, and lets the user narrow them by typing. Patient and category come from the
 * activity-scoped BookAppointmentViewModel and go to HealthConcernsViewModel.onInit. The loaded
 * list then flows back through its healthConcerns LiveData into HealthConcernAdapter. Search only
 * filters the last loaded list and never refetches.
 */
package com.syrolio.features.booking.healthconcern

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentHealthConcernBinding
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.BookAppointmentViewModel
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.healthconcern.data.schema.HealthConcernSchema
import com.syrolio.features.quickconsult.pathways.ui.PathwayCategoryItemDecorator
import com.syrolio.helpers.facades.ViewModelProviderHelper
import com.syrolio.managers.NavigationManager
import java.util.Locale
import javax.inject.Inject

class HealthConcernsFragment : BaseFragment(R.layout.fragment_health_concern) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var viewModelProviderHelper: ViewModelProviderHelper

    @Inject
    lateinit var analyticsManager: BookAppointmentAnalyticsManager

    private val binding: FragmentHealthConcernBinding by viewBinding(FragmentHealthConcernBinding::bind)

    /**
     * Scoped to this fragment, so it is kept across configuration changes and cleared when the
     * fragment is destroyed for good.
     */
    private val viewModel: HealthConcernsViewModel by lazy {
        viewModelProviderHelper.get(
            this,
            viewModelFactory,
            HealthConcernsViewModel::class.java
        )
    }

    /**
     * Scoped to the host activity, so the patient and category chosen on earlier screens are
     * readable here, and the concern stored here outlives this fragment.
     */
    private val sharedViewModel: BookAppointmentViewModel by lazy {
        viewModelProviderHelper.get(
            activity as ViewModelStoreOwner,
            viewModelFactory,
            BookAppointmentViewModel::class.java
        )
    }

    @Deprecated("Deprecated in Java")
    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a selected patient or a known age, onInit is never called, so no loading state
        // is set and the list stays empty; a null category still reaches onInit.
        sharedViewModel.selectedPatient?.age?.let { age ->
            viewModel.onInit(sharedViewModel.selectedHealthCategory.value, age)
        }

        val concernsAdapter = HealthConcernAdapter()

        binding.concernsRecyclerView.adapter = concernsAdapter

        binding.concernsRecyclerView.addItemDecoration(
            PathwayCategoryItemDecorator(
                resources.getDimensionPixelSize(R.dimen.vertical_paragraph_margin)
            )
        )

        binding.infoImageView.setOnClickListener {
            analyticsManager.additionalInformation()
            NavigationManager.openWhatWeDoNotTreatActivity(requireContext())
        }

        // Each loaded list replaces the adapter contents wholesale, even if search text has
        // already been entered.
        viewModel.healthConcerns.observe(viewLifecycleOwner) {
            concernsAdapter.setAllItems(it)
        }

        // The concern name is written to the shared view model before navigating, so it is already
        // set when the navigation call runs.
        concernsAdapter.onItemClick = { concern ->
            sharedViewModel.setSelectedHealthConcern(concern.name)
            analyticsManager.selectedConcern(concern.name)
            findNavigation().navigate(
                HealthConcernsFragmentDirections.actionHealthConcernsFragmentToTriageQuestionnairePagerFragment()
            )
        }

        binding.searchConcernsInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filters the full loaded list rather than what the adapter currently shows, so
                // deleting characters brings items back; for example "Ski" becomes "ski" and
                // matches "Skin rash", and empty text matches every item because contains("") is
                // true.
                val newConcerns = viewModel.healthConcerns.value
                if (s != null && newConcerns != null) {
                    val searchingCriteria = s.toString().lowercase(Locale.ROOT)
                    concernsAdapter.setAllItems(newConcerns.filter(searchingCriteria))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    /**
     * A null list yields null; the inner call resolves to the standard predicate filter, not to
     * this extension, because its argument is a lambda.
     */
    fun List<HealthConcernSchema>?.filter(searchingCriteria: String): List<HealthConcernSchema>? {
        return this?.filter {
            it.name.lowercase(Locale.ROOT).contains(searchingCriteria)
        }
    }

    companion object {
        /**
         * The info button: the same as its listener in onViewCreated.
         */
        @JvmStatic
        fun onViewClicked(fragment: HealthConcernsFragment, view: View) {
            fragment.analyticsManager.additionalInformation()
            // requireContext throws if the fragment is not attached to a context.
            NavigationManager.openWhatWeDoNotTreatActivity(fragment.requireContext())
        }
    }
}
