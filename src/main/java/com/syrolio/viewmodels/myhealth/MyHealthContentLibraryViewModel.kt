/*
 * Loads one content-library section and its topics through the use case, turns each section into a
 * carousel item, and publishes the items and the topic chips through LiveData. init must run
 * first: it stores the section id that every later topic query reuses, and it seeds the map of
 * selected topics. When topics are preselected, the unfiltered items are never posted; a second
 * request by topic supplies the list instead. Toggling a topic queries again with every id still
 * marked true and reports the click to analytics. All subscriptions go into the shared disposable
 * container, which onCleared clears.
 */
package com.syrolio.viewmodels.myhealth

import androidx.lifecycle.LiveData
import com.syrolio.amplitude.myhealth.MyHealthEventFacade
import com.syrolio.extension.empty
import com.syrolio.models.myhealth.contentlibrary.MyHealthContentLibraryTopic
import com.syrolio.models.myhealth.contentlibrary.MyHealthContentLibraryTopicUiBinding
import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.usecase.myhealth.GetMyHealthAllContentUseCase
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class MyHealthContentLibraryViewModel @Inject constructor(
    private val disposables: CompositeDisposable,
    private val contentLibraryUseCase: GetMyHealthAllContentUseCase,
    factory: MutableLiveDataFactory,
    private val amplitudeEvent: MyHealthEventFacade
) : MyHealthSelectableViewModel(factory, amplitudeEvent) {

    // Sections without properties or tags are kept as null entries
    private val _libraryListData = factory.create<List<CarouselUiBinding.Item?>>()
    val libraryListData: LiveData<List<CarouselUiBinding.Item?>> = _libraryListData

    private val _topicsListData =
        factory.createSingleLiveEvent<List<MyHealthContentLibraryTopicUiBinding>>()
    val topicsListData: SingleLiveEvent<List<MyHealthContentLibraryTopicUiBinding>> = _topicsListData

    private val _iterateContentFilterLiveData = factory.createSingleLiveEvent<String>()
    val iterateContentFilterLiveData: LiveData<String> = _iterateContentFilterLiveData

    /**
     * Set only in init, after the null check; getDataByTopic reads it, so topic queries depend on
     * init having run.
     */
    private var localSectionId: String = String.empty()
    /**
     * Holds the ids passed to init as selected, plus toggles made through updateSelectedTopics.
     */
    private var updatedTopicIds = hashMapOf<String, Boolean>()

    fun init(
        sectionId: String?,
        topicsSelected: List<String>
    ) {
        // A null id ends in the error state with no request, and the stored section id and
        // selection stay unchanged.
        if (sectionId == null) {
            return stateError()
        }

        stateLoading()
        localSectionId = sectionId
        // Only adds true entries, so ids from an earlier init call stay in the map.
        topicsSelected.forEach { updatedTopicIds[it] = true }
        getAllContent(sectionId, topicsSelected)
    }

    private fun getAllContent(sectionId: String, topicsSelected: List<String>) {
        val getAllContent = contentLibraryUseCase.getAllContent(sectionId)
        // Each section maps to an item, or to null when its properties or tags are null, so the
        // list keeps one entry per section; tags ["a", "b"] give the title "a, b".
        val onSuccess: (Pair<List<MyHealth.Section>, List<MyHealthContentLibraryTopic>>) -> Unit = { response ->
            stateIdle()
            val items = response.first.map { section ->
                section.properties?.let { properties ->
                    properties.tags?.let { tags ->
                        CarouselUiBinding.Item(
                            title = tags.joinToString(", "),
                            content = section.title,
                            type = section.type,
                            contentTypeImageResId = properties.imageResId.image,
                            backgroundImageUrl = properties.backgroundImg,
                            bottomText = properties.subtitle,
                            contentType = properties.contentType,
                            id = section.id
                        )
                    }
                }
            }.toList()
            val topics = response.second.map {
                // find returns the matching id itself, so a topic counts as selected when its id
                // appears in topicsSelected.
                val isSelected = topicsSelected.find { transTopicId ->
                    transTopicId == it.id
                }.isNullOrEmpty().not()
                MyHealthContentLibraryTopicUiBinding(it.id, it.name, isSelected)
            }

            if (topicsSelected.isEmpty()) {
                _libraryListData.postValue(items)
            } else {
                // Skips posting the full list and asks for filtered sections instead. The topics
                // below are posted either way, possibly before the filtered items arrive.
                getDataByTopic(topicsSelected.toSet())
            }

            _topicsListData.postValue(topics)
        }

        // A failure only switches to the error state, and neither list is posted.
        val onError: (Throwable) -> Unit = {
            stateError()
        }

        disposables.add(getAllContent.subscribe(onSuccess, onError))
    }

    private fun getDataByTopic(topics: Set<String>) {
        // Re-enters loading on every topic query; the success callback returns to idle.
        stateLoading()

        val getByTopic = contentLibraryUseCase.getAllContentByTopic(localSectionId, topics)
        val onSuccess: (List<MyHealth.Section>) -> Unit = { response ->
            stateIdle()
            val items = response.map { section ->
                section.properties?.let { properties ->
                    properties.tags?.let { tags ->
                        CarouselUiBinding.Item(
                            title = tags.joinToString(", "),
                            content = section.title,
                            type = section.type,
                            contentTypeImageResId = properties.imageResId.image,
                            backgroundImageUrl = properties.backgroundImg,
                            bottomText = properties.subtitle,
                            contentType = properties.contentType,
                            id = section.id
                        )
                    }
                }
            }.toList()
            _libraryListData.postValue(items)
        }

        val onError: (Throwable) -> Unit = {
            stateError()
        }

        disposables.add(getByTopic.subscribe(onSuccess, onError))
    }

    override fun onCleared() {
        // Disposing pending requests here stops their callbacks from posting after the view model
        // is cleared.
        disposables.clear()
        super.onCleared()
    }

    fun updateSelectedTopics(
        changedTopicId: String,
        isSelected: Boolean,
        name: String,
    ) {
        updatedTopicIds[changedTopicId] = isSelected
        // False entries stay in the map, and filterValues drops them. Example: after init with
        // ["a"], selecting "b" queries {a, b}, and then deselecting "a" queries {b}.
        val filteredIds = updatedTopicIds.filterValues { isTrue -> isTrue }.keys.toList()
        getDataByTopic(filteredIds.toSet())
        amplitudeEvent.contentTopicsFilterClicked(
            name.lowercase(),
            isSelected
        )

        // Posts the same fixed string on every toggle, whichever topic changed.
        _iterateContentFilterLiveData.postValue("patient - mh content - filter")
    }
}
