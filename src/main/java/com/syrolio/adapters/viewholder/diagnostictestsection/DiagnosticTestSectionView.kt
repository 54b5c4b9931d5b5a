/*
 * Hosts a RecyclerView for diagnostic test sections and lets a caller attach the adapter together
 * with a vertical divider between rows. The layout is inflated into the view itself at
 * construction, and setAdapter is the only way the list gets its data.
 */
package com.syrolio.adapters.viewholder.diagnostictestsection

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R

class DiagnosticTestSectionView(myContext: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(
        myContext,
        attributeSet
    ) {
    private var recycler: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_diagnostic_test_section, this, true)
        recycler = findViewById(R.id.recycler)
    }

    fun setAdapter(adapter: DiagnosticTestSectionAdapter) {
        recycler.adapter = adapter
        val divider =
            DividerItemDecoration(recycler.context, DividerItemDecoration.VERTICAL)
        divider
            .setDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        context,
                        R.color.colorGreySeparator
                    )
                )
            )
        // Decorations accumulate on the RecyclerView, so each setAdapter call adds one more
        // divider.
        recycler.addItemDecoration(divider)
    }

}
