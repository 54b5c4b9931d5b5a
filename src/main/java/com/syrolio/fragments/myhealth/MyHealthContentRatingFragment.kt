/*
 * Shows a rating screen for one piece of health content. onCreateView inflates the binding, passes
 * the four argument strings to the view model, and wires up the rating bar, the close button and
 * two LiveData streams. Ratings go from the bar to the view model, and navigation and survey
 * events come back as LiveData that the fragment acts on. setupViewModel fills the lateinit view
 * model field, so it has to run before onCreateView or the access in init throws.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentMyHealthRatingBinding
import com.syrolio.extension.popBackStack
import com.syrolio.viewmodels.myhealth.MyHealthContentRatingViewModel
import javax.inject.Inject

class MyHealthContentRatingFragment : BaseFragment() {

    @Inject
    lateinit var iterateManager: IterateManager

    /**
     * Nullable so that onDestroyView can drop it and the fragment keeps no views between
     * onDestroyView and the next onCreateView.
     */
    private var binding: FragmentMyHealthRatingBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var ratingViewModel: MyHealthContentRatingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyHealthRatingBinding.inflate(inflater)
        // A missing argument, or a missing arguments bundle, reaches the view model as null.
        init(
            arguments?.getString(KEY_CONTENT_ID),
            arguments?.getString(KEY_CONTENT_TITLE),
            arguments?.getString(KEY_CONTENT_FORMAT),
            arguments?.getString(KEY_CONTENT_TOPIC)
        )
        return binding?.root
    }

    override fun setupViewModel() {
        ratingViewModel = viewModelFactory.create(MyHealthContentRatingViewModel::class.java)
        baseViewModel = ratingViewModel
    }

    private fun init(
        contentId: String?,
        contentTitle: String?,
        contentFormat: String?,
        contentTopic: String?
    ) {
        ratingViewModel.init(
            contentId,
            contentTitle,
            contentFormat,
            contentTopic
        )

        // The fromUser flag is ignored, so rating changes made in code are sent as well as the
        // user's.
        binding?.contentRatingRatingBar?.setOnRatingBarChangeListener { _, rating, _ ->
            ratingViewModel.sendRating(rating)
        }
        binding?.contentRatingCloseButton?.setOnClickListener {
            findNavigation().popBackStack(R.id.myHealthContentLibraryFragment, R.id.myHealthHomeFragment, false)
        }

        // The view model emits a function. Applying it to findNavigation() lets the view model
        // choose the destination while the fragment supplies the navigation object.
        ratingViewModel.navigationLiveData.observe(viewLifecycleOwner) { navigate ->
            navigate(findNavigation())
        }
        ratingViewModel.iterateLiveData.observe(viewLifecycleOwner) {
            // Each emitted value must be non-null, or the !! throws.
            iterateManager.sendEventToIterate(it!!, parentFragmentManager)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val KEY_CONTENT_ID = "content_id"
        const val KEY_CONTENT_TITLE = "content_title"
        const val KEY_CONTENT_FORMAT = "content_format"
        const val KEY_CONTENT_TOPIC = "content_topic"

        /**
         * The close button: the same as its listener in init.
         */
        @JvmStatic
        fun onViewClicked(fragment: MyHealthContentRatingFragment, view: android.view.View) {
            fragment.findNavigation().popBackStack(R.id.myHealthContentLibraryFragment, R.id.myHealthHomeFragment, false)
        }
    }
}
