/*
 * Shows an audio or video item's description with a Start button. Its view model is scoped to the
 * activity, so PlayerFragment, which also uses the activity scope, gets the same instance with the
 * content already loaded. Start navigates only after content has arrived and passes a copy of this
 * fragment's arguments, so the player reads the same "Audio_Content_Id" and "Audio_Content_Topic"
 * keys.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.customcontrols.DcaBlueButton
import com.syrolio.viewmodels.myhealth.MyHealthContentViewModel

/**
 * An audio or video item of the My Health library (nav destination audioFragment): its
 * description, and Start, which opens the player on it.
 */
class AudioFragment : MyHealthContentFragment() {

    override fun setupViewModel() {
        // Held by the activity, so the player opened from here plays the content loaded here.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)[MyHealthContentViewModel::class.java]
        // Also handed to the base class as its view model.
        baseViewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_health_audio, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupIterate()
        contentTopic = arguments?.getString("Audio_Content_Topic").orEmpty()
        val audioView = view.findViewById<MyHealthAudioView>(R.id.my_health_audio_view)
        view.findViewById<DcaBlueButton>(R.id.audio_start_button).setupText(R.string.my_health_audio_start)
        audioView.bindImageLoad = { imageView, url ->
            if (url.isNotEmpty()) glideWrapper.loadImageIntoImageView(url, imageView, requireContext())
        }
        audioView.onCloseButtonClick = {
            viewModel.onContentClosed()
            findNavigation().navigateUp()
        }
        // Taps before the content has loaded do nothing.
        audioView.onStartAudioButtonClick = {
            if (viewModel.contentLiveData.value != null) {
                // A copy of the arguments; requireArguments throws when the fragment has none.
                findNavigation().navigate(R.id.action_audioFragment_to_playerFragment, Bundle(requireArguments()))
            }
        }
        // Each emission re-renders the whole audio view.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { content ->
            audioView.render(viewModel.audioBinding(content), initPartnerText(viewModel.partnerActions(content)), textViewHelperFacade)
        }
        // Requested after observing, so the result reaches the observer above.
        viewModel.loadContent(arguments?.getString("Audio_Content_Id"))
    }
}
