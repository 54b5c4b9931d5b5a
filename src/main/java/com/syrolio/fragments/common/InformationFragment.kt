/*
 * Shows a bottom sheet holding one block of HTML text with followable links, closed by its done
 * button. The companion's show function puts the text into the arguments bundle under TEXT_KEY and
 * shows the sheet, and onCreateView reads the text back to fill the text view.
 */
package com.syrolio.fragments.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.syrolio.R
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InformationFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_information, container, true)
        val text = view.findViewById<TextView>(R.id.information_text)
        // requireArguments throws if no bundle was set, which show always avoids; a missing key
        // leaves the text view unchanged.
        requireArguments().getString(TEXT_KEY)?.let { text.setTextAsHTMLWithLinksEnabled(it) }

        view.findViewById<View>(R.id.information_done).setOnClickListener { dismiss() }

        return view
    }

    override fun getTheme() = R.style.InformationBottomSheet

    companion object {
        private const val TEXT_KEY = "text"

        /**
         * The done button: the same as its listener in onCreateView.
         */
        @JvmStatic
        fun onViewClicked(fragment: InformationFragment, view: View) = fragment.dismiss()

        /**
         * Returns the new fragment itself, since apply yields its receiver; tag defaults to null.
         */
        fun show(text: String, fragmentManager: FragmentManager, tag: String? = null) =
            InformationFragment().apply {
                arguments = bundleOf(
                    TEXT_KEY to text
                )
                show(fragmentManager, tag)
            }
    }
}
