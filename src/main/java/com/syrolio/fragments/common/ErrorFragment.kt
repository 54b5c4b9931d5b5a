/*
 * Shows an error screen whose title, message and button label come from the fragment's arguments.
 * onCreate copies the three strings into lateinit fields, and onViewCreated then calls initView to
 * write them into the bound views, so onCreate must run first.
 */
package com.syrolio.fragments.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.ErrorFragmentBinding
import com.syrolio.extension.viewBinding

class ErrorFragment : BaseFragment() {

    private val binding by viewBinding(ErrorFragmentBinding::bind)

    private lateinit var errorTitle: String
    private lateinit var errorMessage: String
    private lateinit var errorCancelButtonText: String

    /**
     * The cancel button and the close icon both call navigateUp on the object findNavigation
     * returns, so tapping either one does the same thing.
     */
    private fun initView() {
        binding.errorCancelButtonView.setOnClickListener {
            findNavigation().navigateUp()
        }
        binding.errorTitleView.text = errorTitle
        binding.errorMessageView.text = errorMessage
        binding.errorCancelButtonView.setupText(errorCancelButtonText)
        binding.errorCloseIcon.setOnClickListener { findNavigation().navigateUp() }
    }

    override fun setupViewModel() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument bundle or key gives an empty string, so all three lateinit fields are
        // always set here and initView never reads one before it is set.
        errorTitle = arguments?.getString(KEY_ERROR_TITLE) ?: ""
        errorMessage = arguments?.getString(KEY_ERROR_MESSAGE) ?: ""
        errorCancelButtonText = arguments?.getString(KEY_ERROR_CANCEL_BUTTON_TEXT) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.error_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    companion object {
        const val KEY_ERROR_TITLE = "ERROR_TITLE"
        const val KEY_ERROR_MESSAGE = "ERROR_MESSAGE"
        const val KEY_ERROR_CANCEL_BUTTON_TEXT = "ERROR_CANCEL_BUTTON_TEXT"
    }
}
