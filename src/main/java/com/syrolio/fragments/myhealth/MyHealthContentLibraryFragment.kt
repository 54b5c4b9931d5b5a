/*
 * Shows a two-column grid of content cards and a row of checkable topic chips, both fed by a
 * library view model. Once the view exists, the recycler is wired first and the observers after
 * it. The nav-graph view model's live data seeds the library view model with the section id from
 * the arguments and the topics already selected. Chip toggles go to both view models, card taps go
 * to the library view model, and the library view model sends navigation and iterate events back
 * through its own live data.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.syrolio.R
import com.syrolio.adapters.MyHealthContentLibraryRecyclerViewAdapter
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentMyHealthContentLibraryBinding
import com.syrolio.extension.viewBinding
import com.syrolio.models.myhealth.landingpage.MyHealthType
import com.syrolio.viewmodels.myhealth.MyHealthContentLibraryViewModel
import com.syrolio.viewmodels.myhealth.MyHealthNavGraphViewModel
import com.syrolio.views.myhealth.MyHealthContentLibraryTopicCardItemView
import javax.inject.Inject

class MyHealthContentLibraryFragment : BaseFragment() {

    @Inject
    lateinit var iterateManager: IterateManager

    @Inject
    lateinit var recyclerViewAdapter: MyHealthContentLibraryRecyclerViewAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding: FragmentMyHealthContentLibraryBinding by viewBinding(
        FragmentMyHealthContentLibraryBinding::bind
    )

    private lateinit var myHealthNavGraphViewModel: MyHealthNavGraphViewModel
    /**
     * Assigned in setupViewModel; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var libraryViewModel: MyHealthContentLibraryViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_health_content_library, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun setupViewModel() {
        libraryViewModel = viewModelFactory.create(MyHealthContentLibraryViewModel::class.java)
        myHealthNavGraphViewModel =
            viewModelFactory.create(MyHealthNavGraphViewModel::class.java)
        baseViewModel = libraryViewModel
    }

    private fun init() {
        // The adapter is attached before any observer is registered, so the first libraryListData
        // emission lands in an adapter that is already on the recycler.
        setupRecyclerView()
        setupObservers()
    }

    private fun setupObservers() {
        // Null when there are no arguments or the key is absent; it is passed to init unchanged.
        val selectedSectionId = arguments?.getString("selfCareSectionId")
        myHealthNavGraphViewModel.myHealthNavGraphLiveData.observe(
            viewLifecycleOwner, {
                // Every nav-graph emission runs init again with the section id and the currently
                // selected topics.
                libraryViewModel.init(
                    selectedSectionId, it.myHealthNavGraphBinding.topicsSelected
                )
            }
        )

        libraryViewModel.libraryListData.observe(viewLifecycleOwner, {
            recyclerViewAdapter.setAllItems(it)
        })

        libraryViewModel.topicsListData.observe(viewLifecycleOwner, {
            // Each emission adds new chip views to the flexbox; chips added earlier are not
            // removed here.
            it.forEach { item ->
                MyHealthContentLibraryTopicCardItemView(requireContext()).apply {

                    setData(item)
                    tag = item.id
                    isChecked = item.isChecked
                    setOnClickListener { v ->
                        v as Checkable
                        v.toggle()
                        val topic = item.copy(isChecked = v.isChecked)
                        libraryViewModel.updateSelectedTopics(
                            topic.id,
                            topic.isChecked,
                            topic.name
                        )
                        myHealthNavGraphViewModel.updateTopicSelected(topic.id)
                    }
                }.also {
                    binding.topicsFlexboxLayout.addView(it)
                }
            }
        })

        // The emitted value is a function that takes the navigation controller and performs the
        // navigation itself.
        libraryViewModel.navigationLiveData.observe(viewLifecycleOwner, { navigation ->
            navigation(findNavigation())
        })

        // Called after the nav-graph observer is attached; its result comes back through
        // myHealthNavGraphLiveData into libraryViewModel.init.
        myHealthNavGraphViewModel.getNavGraphParams()

        libraryViewModel.iterateContentFilterLiveData.observe(viewLifecycleOwner) { chosenTitle ->
            iterateManager.sendEventToIterate(chosenTitle, parentFragmentManager)
        }

        libraryViewModel.iterateLiveData.observe(viewLifecycleOwner){ title ->
            iterateManager.sendEventToIterate(title, parentFragmentManager)
        }
    }

    private fun setupRecyclerView() {
        binding.carouselRecyclerView.layoutManager =
            GridLayoutManager(activity, CARD_COLUMN_COUNT)

        // The card state is reduced to a boolean that is true only for
        // MyHealthType.InfoCardQuestionnaire. The destination id is null when the controller has
        // no current destination.
        recyclerViewAdapter.onSelectedContent = { id, state, type, tagTitle, title ->
            libraryViewModel.onCardSelection(
                id, state is MyHealthType.InfoCardQuestionnaire, type, findNavigation().currentDestination?.id, tagTitle, title
            )
        }
        binding.carouselRecyclerView.adapter = recyclerViewAdapter
    }

    companion object {
        /**
         * Number of card columns in the grid.
         */
        private const val CARD_COLUMN_COUNT = 2
    }
}
