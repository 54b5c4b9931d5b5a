/*
 * Turns a MyHealth.Section into a screen title and a list of fragment bindings, with one binding
 * per child section. init posts the title, then maps each child section through
 * fragmentSectionsFactory into a FragmentUiBinding, collects them into one list and posts it. A
 * null section or an error in the stream calls stateError instead. The subscription is kept in the
 * injected CompositeDisposable, which onCleared empties.
 */
package com.syrolio.viewmodels.myhealth

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MyHealthListViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable,
    private val fragmentSectionsFactory: MyHealthFragmentSectionsFactory
) : BaseViewModel() {

    private val _fragmentLiveData: MutableLiveData<List<FragmentUiBinding>> = factory.create()
    private val _titleLiveData: MutableLiveData<String> = factory.create()
    val fragmentLiveData: Event<LiveData<List<FragmentUiBinding>>> =
        Event(_fragmentLiveData)
    val titleLiveData: LiveData<String> = _titleLiveData

    fun init(data: MyHealth.Section?) {
        if (data == null) {
            stateError()
            return
        }
        _titleLiveData.postValue(data.title)
        // Each child keeps its own section as data and shares the same key; toList emits a single
        // list, so an empty sections list posts an empty list rather than nothing.
        val single = Observable.fromIterable(data.sections).map {
            FragmentUiBinding(
                fragmentClass = fragmentSectionsFactory.createFragment(
                    it.type,
                    it.properties?.imageResId
                ),
                data = it,
                key = "myHealthSection"
            )
        }.toList()
        // postValue lets this run on whatever thread the stream emits on; an exception from the
        // factory ends in the error callback, so no partial list is posted.
        disposables.add(single.subscribe(_fragmentLiveData::postValue) {
            stateError()
        })
    }

    /**
     * Clearing before the base cleanup disposes any pending mapping so it cannot post after the
     * view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Pairs the fragment class to show with the section it renders and the key it is stored under.
     */
    data class FragmentUiBinding(
        val fragmentClass: Class<out Fragment>,
        val data: MyHealth.Section,
        val key: String
    )
}
