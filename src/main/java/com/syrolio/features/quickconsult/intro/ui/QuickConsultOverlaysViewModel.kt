/*
 * Runs a four-page intro pager for quick consult, or skips it when shared preferences say the
 * intro was already shown. init must be called first: it either seeds the pages and index 0 or
 * emits a one-shot navigation to the home destination. After that, the screen reports page changes
 * to onPageSelected, which sets the next button label. It reports next taps to onNextClicked,
 * which advances the index or, on the last page, navigates home and stores the flag.
 */
package com.syrolio.features.quickconsult.intro.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.models.QuickConsultOverlayStepUiBinding
import com.syrolio.sharedpreferences.quickconsult.QuickConsultSharedPreferencesContract
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class QuickConsultOverlaysViewModel @Inject constructor(
    private val sharedPrefs: QuickConsultSharedPreferencesContract,
    liveDataFactory: MutableLiveDataFactory,
) : BaseViewModel() {

    private val _pagerItems = liveDataFactory.create<List<QuickConsultOverlayStepUiBinding>>()
    val pagerItemsLiveData: LiveData<List<QuickConsultOverlayStepUiBinding>> = _pagerItems

    private val _pagerIndex = liveDataFactory.create<Int>()
    val pagerIndexLiveData: LiveData<Int> = _pagerIndex

    private val _navigation = liveDataFactory.create<Event<Int>>()
    val navigationLiveData: LiveData<Event<Int>> = _navigation

    private val _nextButtonText = liveDataFactory.create<Int>()
    val nextButtonTextLiveData: LiveData<Int> = _nextButtonText

    private val items = listOf(
        QuickConsultOverlayStepUiBinding.ZERO,
        QuickConsultOverlayStepUiBinding.ONE,
        QuickConsultOverlayStepUiBinding.TWO,
        QuickConsultOverlayStepUiBinding.THREE,
    )

    fun init() {
        if (!sharedPrefs.wasIntroShown()) {
            _pagerItems.postValue(items)
            _pagerIndex.postValue(0)
        } else {
            // This value is assigned rather than posted, so this branch must run on the main
            // thread.
            _navigation.value = Event(R.id.action_global_quickConsultHomeFragment)
        }
    }

    fun onNextClicked(currentItem: Int) {
        // With four items lastIndex is 3, so a tap on page 3 finishes the intro, while pages 0 to
        // 2 post the next index.
        if (currentItem == items.lastIndex) {
            _navigation.postValue(Event(R.id.action_global_quickConsultHomeFragment))
            sharedPrefs.setIntroShown(true)
        } else {
            _pagerIndex.postValue(currentItem + 1)
        }
    }

    fun onPageSelected(position: Int) {
        // position must be within 0 to 3, or the list lookup throws.
        _nextButtonText.postValue(items[position].buttonText)
    }
}
