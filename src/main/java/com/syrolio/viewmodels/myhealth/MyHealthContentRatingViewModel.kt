/*
 * Holds the identity of the rated item, set by init, and sends a rating for it in a coroutine. A
 * successful send is logged to Amplitude with the item's title, format, topic and star count, and
 * the same event name is posted on iterateLiveData. Whether or not the send succeeds, a
 * navigate-up action is posted for the screen to run.
 */
package com.syrolio.viewmodels.myhealth

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.syrolio.amplitude.myhealth.MyHealthEventBuilder
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.base.BaseViewModel
import com.syrolio.models.myhealth.rating.MyHealthRating
import com.syrolio.usecase.myhealth.GetMyHealthContentRatingUseCase
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Sends the user's star rating of one piece of My Health content, then leaves the rating screen.
 */
class MyHealthContentRatingViewModel @Inject constructor(
    private val getMyHealthContentRatingUseCase: GetMyHealthContentRatingUseCase,
    private val amplitudeManager: AmplitudeManager,
    mutableLiveDataFactory: MutableLiveDataFactory
) : BaseViewModel() {

    private val _navigationLiveData: SingleLiveEvent<(NavController) -> Any> =
        mutableLiveDataFactory.createSingleLiveEvent()
    val navigationLiveData: LiveData<(NavController) -> Any>
        get() = _navigationLiveData

    private val _iterateLiveData: SingleLiveEvent<String> = mutableLiveDataFactory.createSingleLiveEvent()
    val iterateLiveData: LiveData<String>
        get() = _iterateLiveData

    /**
     * These fields are empty until init runs, and init turns null arguments into empty strings, so
     * a rating sent before init carries an empty content id.
     */
    private var contentId: String = ""
    private var contentTitle: String = ""
    private var contentFormat: String = ""
    private var contentTopic: String = ""

    /**
     * A failed send still leaves the screen: the rating is optional for the user.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> postNavigateUp() }

    fun init(contentId: String?, contentTitle: String?, contentFormat: String?, contentTopic: String?) {
        this.contentId = contentId.orEmpty()
        this.contentTitle = contentTitle.orEmpty()
        this.contentFormat = contentFormat.orEmpty()
        this.contentTopic = contentTopic.orEmpty()
    }

    fun sendRating(rating: Float) {
        // toInt truncates toward zero, so a rating of 3.5 is sent as 3 stars.
        val stars = rating.toInt()
        viewModelScope.launch(exceptionHandler) {
            val sent = getMyHealthContentRatingUseCase.sendContentRating(MyHealthRating(contentId, stars))
            // A false result skips the analytics and the event, but the screen still navigates up
            // below.
            if (sent) {
                amplitudeManager.sendEventToAmplitude(
                    MyHealthEventBuilder()
                        .eventName("patient - mh content - rated content")
                        .addTitle(contentTitle)
                        .addFormat(contentFormat)
                        .addTopic(contentTopic)
                        .addRating(stars)
                        .build()
                )
                _iterateLiveData.postValue("patient - mh content - rated content")
            }
            postNavigateUp()
        }
    }

    private fun postNavigateUp() {
        // Posted as a function of the NavController, so the observer, which holds the controller,
        // performs the navigation.
        _navigationLiveData.postValue { it.navigateUp() }
    }
}
