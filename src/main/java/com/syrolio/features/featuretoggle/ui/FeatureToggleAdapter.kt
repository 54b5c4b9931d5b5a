/*
 * Shows each feature row as a plain Switch with its text and checked state, and sends user toggles
 * to that row's callback.
 */
package com.syrolio.features.featuretoggle.ui

import android.view.ViewGroup
import android.widget.Switch

import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.views.ViewWrapper

import javax.inject.Inject

class FeatureToggleAdapter @Inject constructor() : RecyclerViewAdapterBase<FeatureToggleViewModel.FeatureUiBinding, Switch>() {

    override fun onBindViewHolder(holder: ViewWrapper<Switch>, position: Int) {
        val binding = items[position]
        holder.view.apply {
            text = binding.text
            // The listener is cleared first so that setting isChecked on a recycled view does not
            // fire the previous row's callback.
            setOnCheckedChangeListener(null)
            isChecked = binding.checked
            setOnCheckedChangeListener { _, isChecked -> binding.onCheckChangedListener.invoke(isChecked) }
        }
    }

    override fun onCreateItemView(parent: ViewGroup?, viewType: Int) = Switch(parent?.context)
}
