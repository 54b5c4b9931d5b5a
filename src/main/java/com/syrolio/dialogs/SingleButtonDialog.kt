/*
 * Shows a fragment-hosted dialog with a title, a body and one action button, all given as string
 * resource IDs. The action button calls onButtonClicked and then dismisses. The small close button
 * only dismisses and skips the callback.
 */
package com.syrolio.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment

import com.syrolio.R

class SingleButtonDialog(
    @StringRes private val titleTextResId: Int,
    @StringRes private val bodyTextResId: Int,
    @StringRes private val buttonTextResId: Int,
    val onButtonClicked: View.OnClickListener
) : DialogFragment() {

    /**
     * Same dialog with the button label fixed to R.string.try_again.
     */
    constructor(
        @StringRes titleTextResId: Int,
        @StringRes bodyTextResId: Int,
        onButtonClicked: View.OnClickListener
    ) : this(
        titleTextResId,
        bodyTextResId,
        R.string.try_again,
        onButtonClicked
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        val rootView = inflater.inflate(R.layout.dialog_single_button, container, false)
        setupViews(rootView)

        return rootView
    }

    private fun setupViews(rootView: View) {
        rootView.findViewById<Button>(R.id.button).run {
            // this@SingleButtonDialog points to the fragment's properties, not to the Button that
            // run makes the receiver.
            setText(this@SingleButtonDialog.buttonTextResId)
            setOnClickListener {
                // The callback runs before dismiss(), while the fragment is still attached.
                onButtonClicked.onClick(it)
                dismiss()
            }
        }

        rootView.findViewById<TextView>(R.id.title_text_view).run {
            setText(this@SingleButtonDialog.titleTextResId)
        }
        rootView.findViewById<TextView>(R.id.message_text_view).run {
            setText(this@SingleButtonDialog.bodyTextResId)
        }

        // Closing here skips onButtonClicked, so the caller's action is not triggered.
        rootView.findViewById<View>(R.id.close_button_small).setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * This tag string equals the class name, for callers to use when adding the fragment.
         */
        const val TAG = "SingleButtonDialog"
    }
}
