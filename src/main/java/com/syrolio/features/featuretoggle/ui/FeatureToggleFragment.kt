/*
 * Shows the feature toggles as a list of switches. setupViewModel creates the view model through
 * the injected factory and also stores it as baseViewModel. onCreateView relies on that view model
 * already being set. It wires the adapter and drawer style, starts observing featureLiveData, and
 * only then calls populateData, so the observer exists before any data is produced.
 */
package com.syrolio.features.featuretoggle.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.braze.ui.contentcards.recycler.ContentCardsDividerItemDecoration
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentFeatureToggleBinding
import com.syrolio.fragments.navigation.NavigationDrawerHelper

import javax.inject.Inject

class FeatureToggleFragment: BaseFragment() {

    @Inject lateinit var factory: ViewModelProvider.Factory
    @Inject lateinit var navigationDrawerHelper: NavigationDrawerHelper
    @Inject lateinit var adapter: FeatureToggleAdapter

    lateinit var viewModel: FeatureToggleViewModel

    override fun setupViewModel() {
        viewModel = factory.create(FeatureToggleViewModel::class.java).also {
            baseViewModel = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This inflates with the fragment's own layoutInflater, not the one passed in, and does
        // not attach the view to container.
        FragmentFeatureToggleBinding.inflate(layoutInflater).run {
            setupViews(this)
            observeViewModel()

            viewModel.populateData()
            return root
        }
    }

    private fun observeViewModel() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack up observers.
        viewModel.featureLiveData.observe(viewLifecycleOwner) { features ->
            adapter.setAllItems(features)
        }
    }

    private fun setupViews(binding: FragmentFeatureToggleBinding) {
        binding.featuresRecyclerView.adapter = adapter
        binding.featuresRecyclerView.addItemDecoration(ContentCardsDividerItemDecoration(context))

        navigationDrawerHelper.setMenuItemStyle(activity, R.string.menu_item_feature_toggle)
    }
}
