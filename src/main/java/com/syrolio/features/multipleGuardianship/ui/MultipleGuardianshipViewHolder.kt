/*
 * Holds the name text and the clickable row of one guardian list item, both looked up once when
 * the holder is created.
 */
package com.syrolio.features.multipleGuardianship.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.customcontrols.SectionTitleTextView

@StabilityInferred(parameters = 0)
class MultipleGuardianshipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)  {
    /**
     * The !! makes construction fail if the layout lacks either id.
     */
    val guardianTextView: SectionTitleTextView = itemView.findViewById(R.id.guardian_text_view)!!
    val guardianItem: RelativeLayout = itemView.findViewById(R.id.guardian_item)!!
}
