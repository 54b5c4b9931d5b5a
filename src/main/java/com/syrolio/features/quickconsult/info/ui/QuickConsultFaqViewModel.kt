/*
 * Supplies the FAQ screen with its entries and its navigation. The entry list is posted once at
 * construction. The conditions button forwards a fixed label to OnButtonWithEventTapped and posts
 * a direction to the pathway category selector. Read-more taps are passed on to
 * OnFaqReadMoreTapped.
 */
package com.syrolio.features.quickconsult.info.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavDirections
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.home.ui.OnButtonWithEventTapped
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class QuickConsultFaqViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val onButtonWithEventTapped: OnButtonWithEventTapped,
    private val onFaqReadMoreTapped: OnFaqReadMoreTapped
) : BaseViewModel() {

    private val _navigation: MutableLiveData<Event<NavDirections>> = factory.create()
    private val _faqItems = factory.create<List<QuickConsultFaqItemUiBinding>>()

    val faqItemsLiveData: LiveData<List<QuickConsultFaqItemUiBinding>>
        get() = _faqItems
    val navigationLiveData: LiveData<Event<NavDirections>>
        get() = _navigation

    init {
        // postValue delivers the list on the main thread later, and LiveData keeps the latest
        // value, so an observer that attaches after that still receives the list.
        _faqItems.postValue(QuickConsultFaqItemUiBinding.values().toList())
    }

    fun onSeeConditionsClicked() {
        onButtonWithEventTapped.execute("patient - qc - opened conditions")
        _navigation.postValue(Event(QuickConsultFaqFragmentDirections.actionQuickConsultFaqFragmentToQuickConsultPathwayCategorySelector()))
    }

    fun readMoreTapped(faqTitle: String) {
        onFaqReadMoreTapped.execute(faqTitle)
    }
}
