/*
 * Back-press helpers for fragments, plus a factory for the view-binding delegate. The listener
 * function builds a callback with singleEventOnBackPressedCallback and registers it against the
 * view lifecycle owner, so the dispatcher removes it once the fragment's view is destroyed.
 */
package com.syrolio.extension

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.syrolio.util.FragmentViewBindingDelegate

fun Fragment.addViewLifeCycleAwareOnBackPressedListener(
    callActivityOnBackPressed: Boolean = true,
    action: () -> Unit
): OnBackPressedCallback {
    val callback = singleEventOnBackPressedCallback(callActivityOnBackPressed, action)

    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    return callback
}

fun Fragment.singleEventOnBackPressedCallback(
    callActivityOnBackPressed: Boolean,
    action: () -> Unit
): OnBackPressedCallback {
    return object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            action()
            // Disabling before forwarding stops the dispatcher from routing the forwarded back
            // press to this same callback again, so the action runs only once.
            isEnabled = false

            if (callActivityOnBackPressed) {
                requireActivity().onBackPressed()
            }
        }
    }
}

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(this, viewBindingFactory)
