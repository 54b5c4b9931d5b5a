/*
 * Feeds a RecyclerView with choice rows and picks the row type from the layout manager it was
 * built with. Grid layouts get image choices that share the Base64 loader, and linear layouts get
 * text choices. Callers replace the whole list through setAllItems and listen through
 * onItemSelected. Each bind wires the row's tap callback to forward the position, the full item
 * list and the tapped value.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.OnItemSelected
import com.syrolio.features.quickconsult.shared.Base64ImageLoader

class ChoicePathwayQuestionAdapter(
    private val layoutManager: RecyclerView.LayoutManager,
    private val base64Image: Base64ImageLoader,
) : RecyclerView.Adapter<ChoicePathwayQuestionAdapter.ChoicePathwayViewHolder>() {

    class ChoicePathwayViewHolder(val view: ChoiceView.Contract) : RecyclerView.ViewHolder(view as View)

    /**
     * Changed in place by setAllItems, and this same instance is handed out in every selection
     * result.
     */
    val items: MutableList<ChoiceView.Data> = ArrayList()

    var onItemSelected: (OnItemSelected.Result, value: String) -> Unit = { result, value -> }
        set(value) {
            field = value
        }

    override fun getItemCount(): Int {
        return items.size
    }


    @SuppressLint("NotifyDataSetChanged")
    fun setAllItems(newItems: List<ChoiceView.Data>) {
        items.clear()
        items.addAll(newItems)
        // Rebinds every row, which also reattaches each row's tap callback with its new position.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChoicePathwayViewHolder, position: Int) {
        val item = items[position]
        holder.view.setData(item)
        // Captures the position at bind time. The isSelected argument is dropped. currentData is the
        // adapter's own live list, not a copy.
        holder.view.onTapped = { isSelected, value ->
            onItemSelected(
                OnItemSelected.Result(
                    position = position,
                    currentData = items
                ),
                value
            )
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoicePathwayViewHolder {
        // GridLayoutManager extends LinearLayoutManager, so the grid branch must stay first or
        // grids would get text rows.
        val contract: ChoiceView.Contract = when (layoutManager) {
            is GridLayoutManager -> {
                ImageChoiceView(parent.context).also {
                    it.base64ImageLoader = base64Image
                }
            }
            is LinearLayoutManager -> {
                AnswerChoiceView(parent.context)
            }
            else -> {
                // Any other layout manager fails as soon as the first row is created.
                throw IllegalStateException()
            }
        }
        return ChoicePathwayViewHolder(contract)
    }
}
