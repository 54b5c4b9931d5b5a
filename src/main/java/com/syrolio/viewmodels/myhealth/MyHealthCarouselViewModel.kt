/*
 * Builds the card list for a My Health carousel section and handles its view-all link, extending
 * MyHealthSelectableViewModel with the same factory and event facade. init posts the section
 * title, then maps each child section whose properties carry tags into a CarouselUiBinding.Item.
 * It appends one ViewAll entry and posts the collected list. A section with no tagged children
 * still yields a list holding just ViewAll, while a null section goes straight to stateError. The
 * Rx chain is kept in the injected CompositeDisposable, which onCleared clears.
 */
package com.syrolio.viewmodels.myhealth

import androidx.lifecycle.LiveData
import com.syrolio.R
import com.syrolio.amplitude.myhealth.MyHealthEventFacade
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.util.MutableLiveDataFactory
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MyHealthCarouselViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable,
    private val schedulerProvider: SchedulerProvider,
    private val amplitudeEvent: MyHealthEventFacade,
) : MyHealthSelectableViewModel(factory, amplitudeEvent) {

    private val _carouselListData = factory.create<List<CarouselUiBinding>>()
    private val _titleLiveData = factory.create<String>()
    /**
     * Carries the navigation action id for the view-all link.
     */
    private val _viewAllNavigationLiveData = factory.createSingleLiveEvent<Int>()

    val carouselListData: LiveData<List<CarouselUiBinding>> = _carouselListData
    val titleLiveData: LiveData<String> = _titleLiveData
    val viewAllNavigationLiveData = _viewAllNavigationLiveData

    fun init(data: MyHealth.Section?) {
        if (data == null) {
            stateError()
            return
        }
        // The title is posted before the list is built, so it can appear while the items are still
        // being mapped on the io scheduler.
        _titleLiveData.postValue(data.title)
        disposables.add(
            Observable.fromIterable(data.sections)
                .observeOn(schedulerProvider.io())
                .subscribeOn(schedulerProvider.io())
                .filter { section: MyHealth.Section -> section.properties?.tags != null }
                .map { section: MyHealth.Section ->
                    // Sections without properties or tags are skipped
                    val carouselSectionFields = section.properties ?: return@map null
                    val sectionTags = carouselSectionFields.tags ?: return@map null
                    // joinToString uses its default comma-and-space separator, so tags ["Sleep",
                    // "Stress"] become "Sleep, Stress".
                    val actionsDescription =
                        sectionTags.joinToString()

                    // Arguments are positional, so their order must match the Item constructor;
                    // imageResId.image supplies the image and section.id the identifier.
                    CarouselUiBinding.Item(
                        actionsDescription,
                        section.title,
                        section.type,
                        carouselSectionFields.imageResId.image,
                        carouselSectionFields.backgroundImg,
                        carouselSectionFields.subtitle,
                        carouselSectionFields.contentType,
                        section.id
                    )
                }
                .cast(CarouselUiBinding::class.java)
                .concatWith(Observable.just(CarouselUiBinding.ViewAll(R.string.my_health_self_care_library_link)))
                .toList()
                .subscribe({ list ->
                    _carouselListData.postValue(list)
                }, {
                    // Any error while mapping ends the whole chain, so no partial list is ever
                    // posted.
                    stateError()
                })
        )
    }

    fun onViewAllClicked(openedFrom: String) {
        // Navigation is expressed as an action resource id that the observing screen resolves.
        _viewAllNavigationLiveData.postValue(R.id.action_myHealthHomeFragment_to_myHealthContentLibraryFragment)
        // openedFrom goes only to the analytics event; the tracking label posted next is fixed.
        amplitudeEvent.viewAllClicked(openedFrom)
        _iterateLiveData.postValue("patient - mh homepage - viewed all")
    }

    override fun onCleared() {
        // Disposes the mapping chain so an unfinished list is not posted after the view model is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

}
