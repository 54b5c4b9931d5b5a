/*
 * Plays a My Health item through AudioPlayerService, which is both started and bound. It uses two
 * view models: a private play model made by the factory, and the content model shared with the
 * activity. Content loads into the shared model. When its id differs from the stream already
 * prepared, the play model fetches play data and emits OnPlayerInitialise, which starts and binds
 * the service. onServiceConnected registers this fragment as the player listener, then initialises
 * and starts the player. Player callbacks are forwarded to the play model, whose ready, end, error
 * and tick states update the views; navigation and unbinding come back as LiveData events.
 */
package com.syrolio.fragments.myhealth

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.base.BaseFragment
import com.syrolio.customcontrols.DcaBlueButton
import com.syrolio.services.AudioPlayerService
import com.syrolio.viewmodels.myhealth.MyHealthContentViewModel
import com.syrolio.viewmodels.myhealth.MyHealthPlayViewModel
import com.syrolio.viewmodels.myhealth.MyHealthPlayViewModel.MyHealthPlayViewState
import com.syrolio.wrappers.myhealth.PlayerWrapperEventListener
import javax.inject.Inject

/**
 * Plays a My Health audio item (nav destination playerFragment) through [AudioPlayerService]:
 * the stream URL comes from [MyHealthPlayViewModel]; Done shows near the end and leads to the
 * rating of the content.
 */
class PlayerFragment : BaseFragment(), PlayerWrapperEventListener, ServiceConnection {

    /**
     * Creates both view models.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Forwards Iterate events from the play model, using the parent fragment manager.
     */
    @Inject
    lateinit var iterateManager: IterateManager

    private lateinit var playViewModel: MyHealthPlayViewModel
    private lateinit var contentViewModel: MyHealthContentViewModel

    /**
     * Null until onServiceConnected, and again after disconnect or stop, so every use goes through
     * safe calls.
     */
    private var audioPlayerService: AudioPlayerService? = null
    /**
     * Set when bindService is called, not when the connection arrives, so onDestroyView also
     * unbinds a binding still in progress.
     */
    private var serviceBound = false

    override fun setupViewModel() {
        // Created straight from the factory rather than through a ViewModelProvider, so each
        // setupViewModel call gives a new instance held only by this fragment.
        playViewModel = viewModelFactory.create(MyHealthPlayViewModel::class.java)
        // Activity scope gives the instance AudioFragment used, with its content already loaded.
        contentViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MyHealthContentViewModel::class.java]
        baseViewModel = playViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_health_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<TextView>(R.id.player_title_view)
        val time = view.findViewById<TextView>(R.id.player_time_view)
        val error = view.findViewById<TextView>(R.id.player_error_view)
        val playPause = view.findViewById<Button>(R.id.player_play_pause_button)
        val done = view.findViewById<DcaBlueButton>(R.id.player_done_button)
        done.setupText(R.string.my_health_player_done)
        // Passes the current destination id, or null; whatever follows arrives through
        // navigationLiveData.
        done.setOnClickListener { playViewModel.onDoneClicked(findNavigation().currentDestination?.id) }
        view.findViewById<View>(R.id.player_close_icon).setOnClickListener { playViewModel.onCloseClicked() }
        playPause.setOnClickListener {
            // Does nothing before the service connects. After toggling, the label shows the next
            // action: pause while playing, play while paused.
            audioPlayerService?.playerWrapper?.player()?.let { player ->
                player.playWhenReady = !player.playWhenReady
                playPause.setText(if (player.playWhenReady) R.string.my_health_player_pause else R.string.my_health_player_play)
            }
        }

        playViewModel.myHealthPlayViewStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MyHealthPlayViewState.OnPlayerInitialise -> {
                    title.text = state.myHealthPlayerUIBinding.streamTitle
                    // The service receives this binding's title, URL and starting position.
                    startPlayerService(state.myHealthPlayerUIBinding)
                }
                is MyHealthPlayViewState.OnPlayerReady -> {
                    error.visibility = state.myHealthPlayerUIBinding.playerErrorVisibility
                    done.visibility = state.myHealthPlayerUIBinding.doneButtonVisibility
                    // Shows only the total, so 125000 ms appears as "2:05".
                    time.text = minutesAndSeconds(state.myHealthPlayerUIBinding.totalDuration)
                }
                is MyHealthPlayViewState.OnPlayerEnd -> done.visibility = state.myHealthPlayerUIBinding.doneButtonVisibility
                is MyHealthPlayViewState.OnPlayerError -> error.visibility = state.myHealthPlayerUIBinding.playerErrorVisibility
                is MyHealthPlayViewState.OnCountDownTick -> {
                    // The position is null before the service connects. It goes to the view model
                    // as null but displays as 0:00; 65000 of 125000 ms gives "1:05" and "2:05" in
                    // my_health_player_time.
                    val position = audioPlayerService?.playerWrapper?.currentPosition()
                    playViewModel.playerPosition(position)
                    time.text = getString(R.string.my_health_player_time, minutesAndSeconds(position ?: 0L),
                        minutesAndSeconds(playViewModel._myHealthPlayerUIBinding.totalDuration))
                }
                is MyHealthPlayViewState.OnPlayerServiceUnBind -> stopPlayerService()
            }
        }
        // Each event is a lambda run against this fragment's navigation controller.
        playViewModel.navigationLiveData.observe(viewLifecycleOwner) { navigate -> navigate(findNavigation()) }
        playViewModel.iterateContentFinishedLiveData.observe(viewLifecycleOwner) { iterateManager.sendEventToIterate(it, parentFragmentManager) }
        playViewModel.iterateContentClosedLiveData.observe(viewLifecycleOwner) { iterateManager.sendEventToIterate(it, parentFragmentManager) }

        val topic = arguments?.getString("Audio_Content_Topic").orEmpty()
        contentViewModel.contentLiveData.observe(viewLifecycleOwner) { content ->
            if (playViewModel._myHealthPlayerUIBinding.streamContentId != content.id) {
                playViewModel.getMyHealthContentPlayData(content, topic)
            }
        }
        // A missing id is passed on as null.
        contentViewModel.loadContent(arguments?.getString("Audio_Content_Id"))
    }

    private fun startPlayerService(binding: MyHealthPlayViewModel.MyHealthPlayerUIBinding) {
        val intent = Intent(requireContext(), AudioPlayerService::class.java)
            .putExtra(AudioPlayerService.STREAM_TITLE, binding.streamTitle)
            .putExtra(AudioPlayerService.STREAM_URL, binding.streamUrl)
            .putExtra(AudioPlayerService.STREAM_CURRENT_POSITION, binding.currentPosition)
        // A started service keeps running after unbinding, so stopPlayerService must also stop it
        // explicitly.
        requireContext().startService(intent)
        requireContext().bindService(intent, this, Context.BIND_AUTO_CREATE)
        serviceBound = true
    }

    private fun stopPlayerService() {
        // Before the connection arrives there is no instance to call stopService on, so the
        // service is stopped through the context instead.
        if (audioPlayerService == null) requireContext().stopService(Intent(requireContext(), AudioPlayerService::class.java))
        // Unregistered first, so no callbacks reach this fragment while the service stops.
        audioPlayerService?.unRegisterPlayerWrapperListener()
        audioPlayerService?.stopService()
        audioPlayerService = null
        requireContext().unbindService(this)
        serviceBound = false
        // Keeps the play model's bound flag in step with the connection being dropped.
        playViewModel.updatePlayerServiceBound(false)
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A null binder or one of another type leaves the fragment unconnected.
        val audioService = (service as? AudioPlayerService.AudioPlayerBinder)?.audioPlayerService() ?: return
        audioPlayerService = audioService
        playViewModel.updatePlayerServiceBound(true)
        // The listener is set before initialisation, so any callback raised while the player
        // initialises reaches this fragment.
        audioService.setPlayerWrapperListener(this)
        audioService.initialisePlayer()
        // Playback starts as soon as the player is initialised.
        audioService.playerWrapper.player().playWhenReady = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // The binding itself remains and serviceBound stays true, so onDestroyView still unbinds.
        audioPlayerService = null
        playViewModel.updatePlayerServiceBound(false)
    }

    override fun onResume() {
        super.onResume()
        playViewModel.resume()
    }

    override fun onDestroyView() {
        // Ticking stops first, so no tick state arrives while the service is being let go.
        playViewModel.endTicking()
        // The view's observers are gone by now, so the service is let go here rather than through
        // the view model's unbind state.
        if (serviceBound) {
            stopPlayerService()
        }
        super.onDestroyView()
    }

    /**
     * The player's listener callbacks are passed straight to the play model, which turns them into
     * view states.
     */
    override fun startTicking() = playViewModel.startTicking()

    override fun endTicking() = playViewModel.endTicking()

    override fun onPlayReady(duration: Long) = playViewModel.onPlayReady(duration)

    override fun onPlayEnd() = playViewModel.onPlayEnd()

    override fun onPlayError() = playViewModel.onPlayError()

    private fun minutesAndSeconds(millis: Long): String {
        // Negative values clamp to 0 and milliseconds are dropped: 125999 gives 125 s, "2:05".
        // Minutes are not wrapped into hours, so 3725000 gives "62:05".
        val seconds = millis.coerceAtLeast(0) / 1000
        return String.format("%d:%02d", seconds / 60, seconds % 60)
    }
}
