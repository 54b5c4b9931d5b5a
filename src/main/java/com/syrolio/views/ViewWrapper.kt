package com.syrolio.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Recycler view holder that holds a single item view of a known type.
 */
class ViewWrapper<V : View>(val view: V) : RecyclerView.ViewHolder(view)
