/*
 * Builds one row for each Feature value, with its key as text, its current state from
 * FeatureManager, and a listener that writes a switch back through setFeature. The list is
 * published through LiveData. Nothing is posted until populateData is called, and a switch doesn't
 * rebuild the list.
 */
package com.syrolio.features.featuretoggle.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.features.featuretoggle.data.Feature
import com.syrolio.features.featuretoggle.data.FeatureManager
import com.syrolio.helpers.Threading
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

/**
 * Lists every feature flag with its current state; switching a row stores the new state.
 */
class FeatureToggleViewModel @Inject constructor(
    liveDataFactory: MutableLiveDataFactory,
    private val featureManager: FeatureManager,
    private val threading: Threading
) : BaseViewModel() {

    data class FeatureUiBinding(
        val text: String,
        val checked: Boolean,
        val onCheckChangedListener: (Boolean) -> Unit
    )

    private val _featureLiveData: MutableLiveData<List<FeatureUiBinding>> = liveDataFactory.create()
    val featureLiveData: LiveData<List<FeatureUiBinding>> = _featureLiveData

    fun populateData() {
        // postValue allows this to run off the main thread. Observers get the list later on the
        // main thread, and if it is called twice before delivery, only the last list arrives.
        _featureLiveData.postValue(
            Feature.values().map { feature ->
                FeatureUiBinding(
                    text = feature.key,
                    checked = featureManager.isFeatureEnabled(feature),
                    onCheckChangedListener = { enabled -> featureManager.setFeature(feature, enabled) }
                )
            }
        )
    }
}
