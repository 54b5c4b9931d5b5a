/*
 * A single overlay page. It stores its step in the fragment arguments, reads it back through data,
 * and fills the title, highlighted message, message and image views from it once the view exists.
 * Each text view is shown or hidden by its matching flag on the step, while the image is set on
 * every bind.
 */
package com.syrolio.features.quickconsult.intro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.syrolio.R
import com.syrolio.databinding.FragmentQuickConsultOverlaysItemBinding
import com.syrolio.extension.viewBinding
import com.syrolio.models.QuickConsultOverlayStepUiBinding
import com.syrolio.util.getSerializableBundle

class QuickConsultOverlaysItemFragment() : Fragment() {

    /** The page is kept in the arguments, so the system can recreate this fragment. */
    constructor(data: QuickConsultOverlayStepUiBinding) : this() {
        arguments = bundleOf(DATA_KEY to data)
    }

    /**
     * Read from the arguments on each access. requireArguments throws when no arguments are set,
     * as after the no-arg constructor alone, and the !! throws when the lookup yields null.
     */
    val data: QuickConsultOverlayStepUiBinding
        get() = getSerializableBundle(requireArguments(), DATA_KEY, QuickConsultOverlayStepUiBinding::class.java)!!

    private val binding by viewBinding(FragmentQuickConsultOverlaysItemBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_quick_consult_overlays_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The page content is bound once the view exists, from the page kept in the arguments.
        bind(data)
    }

    /**
     * Goes through binding and requireContext, so it must only run while the view exists and the
     * fragment is attached.
     */
    fun bind(data: QuickConsultOverlayStepUiBinding) {
        with(binding) {
            stepTitleTextView.text = data.title
            stepTitleTextView.isVisible = data.isTitleVisible

            stepHighlightedMessageTitleTextView.text = data.highlightedMessage
            stepHighlightedMessageTitleTextView.isVisible = data.isHighlightedMessageVisible

            stepMessageTextView.text = data.message
            stepMessageTextView.isVisible = data.isMessageVisible

            // data.image is resolved as a drawable resource id against this fragment's context.
            stepImageView.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), data.image)
            )
        }
    }

    private companion object {
        /**
         * The same key is used by the constructor that writes the step and by data, which reads
         * it.
         */
        const val DATA_KEY = "overlayStep"
    }
}
