/*
 * Drives an audio content player screen by fetching a stream URL for one content item and pushing
 * player states to the screen through LiveData. All screen state lives in one
 * MyHealthPlayerUIBinding snapshot, which is replaced through copy on every change. Player
 * callbacks update that snapshot in this order: onPlayReady records the duration, then
 * playerPosition checks how close playback is to the end and calls onPlayEnd to show the Done
 * button. A countdown timer wrapper, started from the stored duration, emits a tick state at each
 * interval. Navigation goes out as one-shot lambdas that the observer runs against its
 * NavController, and any failure in the fetch coroutine leads to the error screen.
 */
package com.syrolio.viewmodels.myhealth

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.syrolio.R
import com.syrolio.amplitude.myhealth.MyHealthEventFacade
import com.syrolio.base.BaseViewModel
import com.syrolio.domain.models.MyHealthContent
import com.syrolio.domain.models.MyHealthContentType
import com.syrolio.extension.empty
import com.syrolio.usecase.myhealth.MyHealthPlayDataUseCase
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import com.syrolio.wrappers.myhealth.MyHealthCountDownTimerWrapper
import com.syrolio.wrappers.myhealth.MyHealthCountDownWrapperListener
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyHealthPlayViewModel @Inject constructor(
    private val myHealthPlayDataUseCase: MyHealthPlayDataUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val mutableLiveDataFactory: MutableLiveDataFactory,
    private val myHealthCountDownTimerWrapper: MyHealthCountDownTimerWrapper,
    private val context: Context,
    private val myHealthEventFacade: MyHealthEventFacade
) : BaseViewModel(),
    MyHealthCountDownWrapperListener {

    companion object {
        private const val TAG = "MyHealthPlayViewModel"

        /**
         * Tick interval passed to the countdown timer wrapper in startTicking.
         */
        private const val SECONDS_TICK_INTERVAL = 1_000L
        /**
         * Threshold compared against totalDuration minus currentPosition, so it is in the same
         * units as the player's duration and position.
         */
        private const val SECONDS_TO_SHOW_DONE_BUTTON = 3_000
    }

    /**
     * The object states carry no data, while each data-class state carries the binding snapshot as
     * it was when the state was emitted.
     */
    sealed class MyHealthPlayViewState {
        object OnCountDownTick : MyHealthPlayViewState()
        object OnPlayerServiceUnBind : MyHealthPlayViewState()
        data class OnPlayerReady(val myHealthPlayerUIBinding: MyHealthPlayerUIBinding) :
            MyHealthPlayViewState()

        data class OnPlayerError(val myHealthPlayerUIBinding: MyHealthPlayerUIBinding) :
            MyHealthPlayViewState()

        data class OnPlayerEnd(val myHealthPlayerUIBinding: MyHealthPlayerUIBinding) :
            MyHealthPlayViewState()

        data class OnPlayerInitialise(val myHealthPlayerUIBinding: MyHealthPlayerUIBinding) :
            MyHealthPlayViewState()
    }

    // Player View State
    private val _myHealthPlayViewStateLiveData: MutableLiveData<MyHealthPlayViewState> =
        mutableLiveDataFactory.create()
    val myHealthPlayViewStateLiveData: LiveData<MyHealthPlayViewState>
        get() = _myHealthPlayViewStateLiveData

    // Navigation View State
    private val _navigationLiveData: SingleLiveEvent<(NavController) -> Any> =
        mutableLiveDataFactory.createSingleLiveEvent()
    /**
     * The observer invokes each posted lambda with its own NavController, and each event is
     * delivered once.
     */
    val navigationLiveData: SingleLiveEvent<(NavController) -> Any>
        get() = _navigationLiveData

    /**
     * Posted once when the user taps Done.
     */
    private val _iterateContentFinishedLiveData: SingleLiveEvent<String> = mutableLiveDataFactory.createSingleLiveEvent()
    val iterateContentFinishedLiveData: LiveData<String>
        get() = _iterateContentFinishedLiveData

    /**
     * Posted once when the user taps Close.
     */
    private val _iterateContentClosedLiveData: SingleLiveEvent<String> = mutableLiveDataFactory.createSingleLiveEvent()
    val iterateContentClosedLiveData: LiveData<String>
        get() = _iterateContentClosedLiveData

    /**
     * Current screen snapshot, never mutated in place. Replacing it with copy keeps the snapshots
     * inside already-emitted states unchanged.
     */
    internal var _myHealthPlayerUIBinding: MyHealthPlayerUIBinding = MyHealthPlayerUIBinding()

    /**
     * Any exception that escapes the content fetch coroutine sends the user to the generic error
     * screen instead of crashing.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> postNavigationOnError() }



    /**
     * Emits only once a stream URL is set, so calls made before the fetch completes (the URL is
     * still the empty default) emit nothing. It uses setValue, so it must run on the main thread.
     */
    internal fun initPlayer() {
        if (_myHealthPlayerUIBinding.streamUrl.isNotEmpty())
            _myHealthPlayViewStateLiveData.value =
                MyHealthPlayViewState.OnPlayerInitialise(_myHealthPlayerUIBinding)
    }

    private fun postNavigateUp() {
        // navigateUp returns a Boolean, which fits the Any return type of the navigation lambda.
        val navigationLambda: (NavController) -> Any = { it.navigateUp() }
        _navigationLiveData.postValue(navigationLambda)
    }

    internal fun postNavigationOnError() {
        val error = Bundle().apply {
            putString("ERROR_TITLE", context.resources.getString(R.string.error_generic_title))
            putString(
                "ERROR_MESSAGE",
                context.resources.getString(R.string.error_generic_message)
            )
            putString(
                "ERROR_CANCEL_BUTTON_TEXT",
                context.resources.getString(R.string.my_health_error_cancel_button_text)
            )
        }
        // Pops the back stack up to and including myHealthHomeFragment, so the error screen does
        // not sit on top of the home screen or the player.
        val ops = NavOptions.Builder().setPopUpTo(R.id.myHealthHomeFragment, true).build()
        _navigationLiveData.postValue {
            it.navigate(
                R.id.action_player_to_error,
                error,
                ops
            )
        }
    }

    // function to check if can show the done button or not
    private fun updatePlayerPosition() {
        // Example: with totalDuration 60000 and currentPosition 57500, the gap is 2500, which is ≤
        // 3000, so onPlayEnd runs. While totalDuration is still 0 (before onPlayReady), the gap is
        // 0 or negative and this branch is also taken.
        if ((_myHealthPlayerUIBinding.totalDuration - _myHealthPlayerUIBinding.currentPosition) <= SECONDS_TO_SHOW_DONE_BUTTON) {
            onPlayEnd()
        }
    }

    fun endTicking() {
        myHealthCountDownTimerWrapper.cancel()
    }

    fun getMyHealthContentPlayData(myHealthContent: MyHealthContent, contentTopic: String) {
        // Prepare the fetch stream url request
        viewModelScope.launch(exceptionHandler) {
            // Fetches the stream URL by content id. If this throws, the exceptionHandler handles
            // it and the binding is left unchanged.
            val streamUrl =
                myHealthPlayDataUseCase.myHealthContentPlayData(
                    myHealthContent.id
                )
            // The binding update and initPlayer's setValue happen on the main dispatcher, because
            // LiveData.setValue requires the main thread.
            withContext(coroutineContextProvider.main) {
                // Update the binding with the fetched content
                _myHealthPlayerUIBinding = _myHealthPlayerUIBinding.copy(
                    streamTitle = myHealthContent.title,
                    streamUrl = streamUrl,
                    streamContentId = myHealthContent.id,
                    isRatingPopulated = myHealthContent.properties.isRatingPopulated,
                    doneButtonVisibility = View.GONE,
                    playerErrorVisibility = View.GONE,
                    contentTopic = contentTopic,
                    contentType = myHealthContent.properties.contentType
                )
                // Will cause player to be triggered in it's on lifecycle
                initPlayer()
            }
        }
    }

    fun onCloseClicked() {
        // Reports the content type as AUDIO regardless of the binding's contentType.
        myHealthEventFacade.closeContentPageClicked(_myHealthPlayerUIBinding.streamTitle, MyHealthContentType.AUDIO.content, _myHealthPlayerUIBinding.contentTopic)
        _iterateContentClosedLiveData.postValue("patient - mh content  - closed content")
        postNavigateUp()
    }

    fun onDoneClicked(sourceFragmentId: Int?) {
        myHealthEventFacade.doneContentPageClicked(_myHealthPlayerUIBinding.streamTitle, MyHealthContentType.AUDIO.content, _myHealthPlayerUIBinding.contentTopic)
        _iterateContentFinishedLiveData.postValue("patient - mh content  - finished content")
        var currentActionId = 0
        var popID = 0
        // Only a playerFragment source sets the pop target (audioFragment) and the rating action.
        // Any other id, including null, leaves both at 0.
        when (sourceFragmentId) {
            R.id.playerFragment -> {
                popID = R.id.audioFragment
                currentActionId = R.id.action_playerFragment_to_myHealthContentRatingFragment
            }
        }
        // Content with no rating yet goes to the rating screen with its id, title, format and
        // topic. Otherwise the user just navigates up.
        if (!_myHealthPlayerUIBinding.isRatingPopulated) {
            val data = Bundle().apply {
                putString("content_id", _myHealthPlayerUIBinding.streamContentId)
                putString(
                    "content_title",
                    _myHealthPlayerUIBinding.streamTitle
                )
                putString(
                    "content_format",
                    _myHealthPlayerUIBinding.contentType?.content
                )
                putString("content_topic", _myHealthPlayerUIBinding.contentTopic)
            }
            // The pop is inclusive, so the audio screen and everything above it are removed, and
            // going back from the rating screen skips them.
            val ops = NavOptions.Builder().setPopUpTo(popID, true).build()
            _navigationLiveData.postValue {
                it.navigate(currentActionId, data, ops)
            }
        } else {
            postNavigateUp()
        }
    }

    /**
     * Can run on every position update inside the end threshold, and each call emits a new
     * OnPlayerEnd with Done visible.
     */
    fun onPlayEnd() {
        _myHealthPlayerUIBinding = _myHealthPlayerUIBinding.copy(
            doneButtonVisibility = View.VISIBLE
        )
        _myHealthPlayViewStateLiveData.value =
            MyHealthPlayViewState.OnPlayerEnd(_myHealthPlayerUIBinding)
    }

    fun onPlayError() {
        _myHealthPlayerUIBinding = _myHealthPlayerUIBinding.copy(
            playerErrorVisibility = View.VISIBLE
        )
        _myHealthPlayViewStateLiveData.value =
            MyHealthPlayViewState.OnPlayerError(_myHealthPlayerUIBinding)
    }

    /**
     * Clears the Done and error flags and records the duration. updatePlayerPosition and
     * startTicking both read this duration, so they give meaningful results only after this call.
     */
    fun onPlayReady(playerDuration: Long) {
        _myHealthPlayerUIBinding = _myHealthPlayerUIBinding.copy(
            doneButtonVisibility = View.GONE,
            playerErrorVisibility = View.GONE,
            totalDuration = playerDuration
        )
        _myHealthPlayViewStateLiveData.value =
            MyHealthPlayViewState.OnPlayerReady(_myHealthPlayerUIBinding)
    }

    /**
     * Listener callback from the timer wrapper, turned into a data-free tick state for the
     * observer.
     */
    override fun onTick() {
        _myHealthPlayViewStateLiveData.value = MyHealthPlayViewState.OnCountDownTick
    }

    /**
     * A null position is stored as 0, and then the end-of-playback check runs.
     */
    fun playerPosition(playerCurrentPosition: Long?) {
        _myHealthPlayerUIBinding = _myHealthPlayerUIBinding.copy(
            currentPosition = playerCurrentPosition ?: 0L
        )
        updatePlayerPosition()
    }

    /**
     * Re-initialises only when the player service is not bound, so a still-bound player is not
     * started again.
     */
    fun resume() {
        if (!_myHealthPlayerUIBinding.isPlayerServiceBound)
            initPlayer()
    }

    /**
     * Passes this view model as the listener, so onTick receives each tick until endTicking
     * cancels the timer.
     */
    fun startTicking() {
        myHealthCountDownTimerWrapper.startTimer(
            _myHealthPlayerUIBinding.totalDuration,
            SECONDS_TICK_INTERVAL,
            this
        )
    }

    /**
     * Emits only while the bound flag is set. The flag itself changes only through
     * updatePlayerServiceBound.
     */
    fun unBindPlayerService() {
        if (_myHealthPlayerUIBinding.isPlayerServiceBound) {
            _myHealthPlayViewStateLiveData.value = MyHealthPlayViewState.OnPlayerServiceUnBind
        }
    }

    fun updatePlayerServiceBound(isBound: Boolean) {
        _myHealthPlayerUIBinding = _myHealthPlayerUIBinding.copy(
            isPlayerServiceBound = isBound
        )
    }

    /**
     * Defaults are empty strings, GONE visibilities and zero durations. The visibility fields hold
     * android View visibility constants.
     */
    data class MyHealthPlayerUIBinding(
        val streamTitle: String = String.empty(),
        val streamUrl: String = String.empty(),
        val streamContentId: String = String.empty(),
        val isRatingPopulated: Boolean = false,
        val doneButtonVisibility: Int = View.GONE,
        val playerErrorVisibility: Int = View.GONE,
        val totalDuration: Long = 0L,
        val currentPosition: Long = 0L,
        val contentTopic: String = String.empty(),
        val isPlayerServiceBound: Boolean = false,
        val contentType: MyHealthContentType? = null
    )
}
