/*
 * Supplies one full-width DiagnosticTestTypeGroupView per DiagnosticTestTypeGroup to a
 * RecyclerView. On each bind, the adapter's buttonListener is copied onto the view, so document
 * button clicks from every row reach one handler.
 */
package com.syrolio.activities.medhistory.diagnostictest.adapter

import android.view.ViewGroup
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.dagger.dependency.FragmentScoped
import com.syrolio.models.diagnostictests.DiagnosticTestDocument
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup
import com.syrolio.views.ViewWrapper
import javax.inject.Inject

@FragmentScoped
class DiagnosticTestsAdapter @Inject constructor() : RecyclerViewAdapterBase<DiagnosticTestTypeGroup, DiagnosticTestTypeGroupView>() {

    internal var buttonListener: (String, DiagnosticTestDocument) -> Unit = { _, _ -> }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): DiagnosticTestTypeGroupView {
        return DiagnosticTestTypeGroupView(parent.context).apply {
            // Set explicitly because the view is built in code and not inflated against the
            // parent.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onBindViewHolder(holder: ViewWrapper<DiagnosticTestTypeGroupView>, position: Int) {
        // Reassigned on every bind, so recycled views pick up the adapter's current listener.
        holder.view.buttonListener = buttonListener
        holder.view.bind(items[position])
    }
}
