/*
 * Converts a tapped content card into navigation, an analytics event and a fixed iteration string.
 * onCardSelection parses the content type, picks a navigation action id and a source-page label
 * from the current destination, and fills a Bundle with the id, questionnaire flag and topic. It
 * then posts a lambda that navigates with that action, reports the click through
 * myHealthEventFacade and posts the iteration string. Only ARTICLE, AUDIO and VIDEO have any
 * effect; other types do nothing.
 */
package com.syrolio.viewmodels.myhealth

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import com.syrolio.R
import com.syrolio.amplitude.myhealth.MyHealthEventFacade
import com.syrolio.base.BaseViewModel
import com.syrolio.domain.models.MyHealthContentType
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import javax.inject.Inject

open class MyHealthSelectableViewModel @Inject constructor(
    mutableLiveDataFactory: MutableLiveDataFactory,
    private val myHealthEventFacade: MyHealthEventFacade
) : BaseViewModel() {

    companion object {
        val TAG: String = MyHealthSelectableViewModel::class.java.name
    }

    /**
     * The posted lambdas read this field when an observer runs them, not when they are posted, so
     * they navigate with whatever id the latest call stored.
     */
    @VisibleForTesting
    var action: Int = 0

    /**
     * Observers get a function taking their NavController, so this class never holds the
     * controller itself.
     */
    private val _navigationLiveData: SingleLiveEvent<(NavController) -> Any> = mutableLiveDataFactory.createSingleLiveEvent()
    val navigationLiveData: SingleLiveEvent<(NavController) -> Any> = _navigationLiveData
    val _iterateLiveData: SingleLiveEvent<String> = mutableLiveDataFactory.createSingleLiveEvent()
    val iterateLiveData: LiveData<String> = _iterateLiveData

    fun onCardSelection(
        id: String,
        isQuestionnaire: Boolean,
        contentType: String,
        destination: Int?,
        tagTitle: String,
        title: String
    ) {
        val type = MyHealthContentType.fromValue(contentType)
        val bundle = Bundle()
        // Stays as this label when destination is null or is neither the home nor the library
        // screen.
        var sourcePage = "invalid source page"
        when (type) {
            MyHealthContentType.ARTICLE -> {

                if (destination != null) {
                    // For example, destination equal to the library fragment id gives the
                    // library-to-articles action and "library page".
                    if (destination == R.id.myHealthHomeFragment) {
                        action = R.id.action_myHealthHomeFragment_to_articlesFragment
                        sourcePage = "mh homepage"
                    } else if (destination == R.id.myHealthContentLibraryFragment) {
                        action = R.id.action_myHealthContentLibraryFragment_to_articlesFragment
                        sourcePage = "library page"
                    } else {
                        // Any other destination falls back to the home action, leaving the default
                        // source label.
                        action = R.id.action_myHealthHomeFragment_to_articlesFragment
                    }
                } else {
                    action = R.id.action_myHealthHomeFragment_to_articlesFragment
                }

                // These keys are specific to the article screen; the audio branch uses Audio_
                // prefixed keys.
                bundle.putString("Article_Content_Id", id)
                bundle.putBoolean("Article_Questionnaire", isQuestionnaire)
                bundle.putString("Article_Content_Topic", tagTitle)

                _navigationLiveData.postValue { navigation ->
                    navigation.navigate(action, bundle)
                }
                myHealthEventFacade.startContentPageClicked(
                    title,
                    contentType,
                    tagTitle,
                    sourcePage
                )
                _iterateLiveData.postValue("patient - mh content - started content")
            }
            // Audio and video share the audio destination and the same bundle keys.
            MyHealthContentType.AUDIO, MyHealthContentType.VIDEO -> {
                if (destination != null) {
                    if (destination == R.id.myHealthHomeFragment) {
                        action = R.id.action_myHealthHomeFragment_to_audioFragment
                        sourcePage = "mh homepage"
                    } else if (destination == R.id.myHealthContentLibraryFragment) {
                        action = R.id.action_myHealthContentLibraryFragment_to_audioFragment
                        sourcePage = "library page"
                    } else {
                        action = R.id.action_myHealthHomeFragment_to_audioFragment
                    }
                } else {
                    action = R.id.action_myHealthHomeFragment_to_audioFragment
                }
                bundle.putString("Audio_Content_Id", id)
                bundle.putBoolean("Audio_Questionnaire", isQuestionnaire)
                bundle.putString("Audio_Content_Topic", tagTitle)

                _navigationLiveData.postValue { navigation ->
                    navigation.navigate(action, bundle)
                }

                // Sends the same analytics event as the article branch, with the raw contentType
                // string rather than the parsed type.
                myHealthEventFacade.startContentPageClicked(
                    title,
                    contentType,
                    tagTitle,
                    sourcePage
                )
                // The same fixed string is posted for every content type that navigates.
                _iterateLiveData.postValue("patient - mh content - started content")
            }
            else -> {
                // no-op
            }
        }
    }
}
