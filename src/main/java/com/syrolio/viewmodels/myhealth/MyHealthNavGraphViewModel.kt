/*
 * Collects selected topic strings and publishes them on request. updateTopicSelected appends and
 * clearTopics empties one shared binding, and getNavGraphParams wraps that same binding in params
 * and sets it on the live data.
 */
package com.syrolio.viewmodels.myhealth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class MyHealthNavGraphViewModel @Inject constructor(
    private val mutableLiveDataFactory: MutableLiveDataFactory
) : BaseViewModel() {

    private val _myHealthNavGraphLiveData: MutableLiveData<MyHealthNavGraphParams> = mutableLiveDataFactory.create()
    val myHealthNavGraphLiveData: LiveData<MyHealthNavGraphParams> = _myHealthNavGraphLiveData
    private var _myHealthNavGraphBinding: MyHealthNavGraphBinding = MyHealthNavGraphBinding()

    fun updateTopicSelected(topicSelected: String) {
        // Duplicates are kept, in call order.
        _myHealthNavGraphBinding.topicsSelected.add(topicSelected)
    }

    /**
     * Uses value, so this must run on the main thread; the params hold the same binding instance,
     * so later appends or clears show through already-published params.
     */
    fun getNavGraphParams() {
        _myHealthNavGraphLiveData.value =
            MyHealthNavGraphParams(
                _myHealthNavGraphBinding
            )
    }

    fun clearTopics() {
        _myHealthNavGraphBinding.topicsSelected.clear()
    }

    data class MyHealthNavGraphParams(val myHealthNavGraphBinding: MyHealthNavGraphBinding)

    data class MyHealthNavGraphBinding(
        val topicsSelected: MutableList<String> = mutableListOf()
    )
}
