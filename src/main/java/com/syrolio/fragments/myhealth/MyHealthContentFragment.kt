/*
 * Supplies shared behaviour for health-content fragments. It builds the view model from the
 * injected factory and forwards Iterate events from three view-model streams to IterateManager. It
 * turns partner actions into one text with a clickable link per action, where each link navigates
 * with a copy of the fragment arguments plus that action's "web_view_url". It also opens a generic
 * error screen. setupViewModel must run before setupIterate, because the observers read viewModel.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.text.SpannableString
import androidx.annotation.IdRes
import androidx.annotation.VisibleForTesting
import androidx.navigation.NavOptions
import com.syrolio.R
import com.syrolio.analytics.iterate.IterateManager
import com.syrolio.base.BaseFragment
import com.syrolio.extension.empty
import com.syrolio.fragments.myhealth.ui.models.MyHealthPartnerExternalProviderUiBinding
import com.syrolio.helpers.GlideWrapper
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.viewmodels.myhealth.MyHealthContentViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

open class MyHealthContentFragment : BaseFragment() {

    /**
     * Set only by setupViewModel; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MyHealthContentViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var textViewHelperFacade: TextViewHelperFacade

    @Inject
    lateinit var glideWrapper: GlideWrapper

    @Inject
    lateinit var iterateManager: IterateManager

    var contentTopic = String.empty()

    override fun setupViewModel() {
        viewModel = viewModelFactory.create(MyHealthContentViewModel::class.java)
        // Hands the same instance to BaseFragment through baseViewModel, so both layers share one
        // view model.
        baseViewModel = viewModel
    }

    fun setupIterate() {
        // The observers are bound to viewLifecycleOwner, so this must be called once the view
        // exists. A null event would throw at the !! cast.
        viewModel.iterateContentFinishedLiveData.observe(viewLifecycleOwner) { event ->
            iterateManager.sendEventToIterate(event!!, parentFragmentManager)
        }
        viewModel.iterateContentClosedLiveData.observe(viewLifecycleOwner) { event ->
            iterateManager.sendEventToIterate(event!!, parentFragmentManager)
        }
        viewModel.iterateFakeDoorLiveData.observe(viewLifecycleOwner) { event ->
            iterateManager.sendEventToIterate(event!!, parentFragmentManager)
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    fun initPartnerText(externalProviderActions: List<MyHealthPartnerExternalProviderUiBinding>?): SpannableString? {
        // With null or no actions, no text is built and callers get null.
        if (externalProviderActions.isNullOrEmpty()) {
            return null
        }
        val firstTextForSingleAction = createPartnerTextForSingleAction(externalProviderActions[0])

        // The first action supplies the base text and the rest add links onto it. For three
        // actions, subList(1, 3) adds two. For one action, subList(1, 1) is empty.
        val listOfTextsForMultipleActions = externalProviderActions.subList(1, externalProviderActions.size)
        return createPartnerTextForMultipleActions(firstTextForSingleAction, listOfTextsForMultipleActions)
    }

    private fun createPartnerTextForSingleAction(actionUiBinding: MyHealthPartnerExternalProviderUiBinding): SpannableString {
        // Each link keeps its own copy of the arguments so later links don't overwrite its URL
        val bundle = arguments?.let { Bundle(it) }
        bundle?.putString("web_view_url", actionUiBinding.url)

        return textViewHelperFacade.createClickableLinkSpan(
            actionUiBinding.partnerText,
            actionUiBinding.partnerLinkClickableText.toString(),
            {
                // If the action is null, the click does nothing. If the fragment has no arguments,
                // bundle is null and navigation gets no arguments.
                actionUiBinding.action?.let { action -> findNavigation().navigate(action, bundle) }
            }
        )
    }

    private fun createPartnerTextForMultipleActions(firstAction: SpannableString,
                                         externalProviderActions: List<MyHealthPartnerExternalProviderUiBinding>): SpannableString {
        // With only one action, the single-action span is returned unchanged.
        if (externalProviderActions.isEmpty()) {
            return firstAction
        }
        // Each step passes the accumulated spannable on, so earlier links are kept. Later actions
        // only mark their clickable text inside it, and their partnerText is never used.
        return externalProviderActions.fold(firstAction) { acc, actionUiBinding ->
            val bundle = arguments?.let { Bundle(it) }
            bundle?.putString("web_view_url", actionUiBinding.url)
            textViewHelperFacade.createClickableLinkSpanFromSpannable(
                acc,
                actionUiBinding.partnerLinkClickableText.toString(),
                {
                    actionUiBinding.action?.let { action -> findNavigation().navigate(action, bundle) }
                }
            )
        }
    }

    fun showGenericError(@IdRes resourceId: Int, @IdRes backNavigationResourceId: Int) {
        val bundle = Bundle().apply {
            putString("ERROR_TITLE", resources.getString(R.string.error_generic_title))
            putString("ERROR_MESSAGE", resources.getString(R.string.error_generic_message))
            putString("ERROR_CANCEL_BUTTON_TEXT", resources.getString(R.string.my_health_error_cancel_button_text))
        }

        // Inclusive popping removes backNavigationResourceId and every entry above it before the
        // error destination opens.
        val options = NavOptions.Builder()
            .setPopUpTo(backNavigationResourceId, inclusive = true)
            .build()

        findNavigation().navigate(resourceId, bundle, options)
    }
}
