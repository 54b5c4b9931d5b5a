/*
 * Shows a checkable list of GuardianMultiChoiceView.Data rows and reports taps to two callbacks.
 * The first setAllItems call that finds no baseline records each row's checked state. Later checks
 * compare current states against that baseline, matched by index. On a tap, onItemSelected first
 * receives the position, the list and the row text. Then onItemChecked receives whether the
 * current selection counts as a valid change, and the rule for that depends on whether
 * setIsEditing was called.
 */
package com.syrolio.features.multipleGuardianship.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

@StabilityInferred(parameters = 0)
class GuardianMultiSelectAdapter : RecyclerView.Adapter<GuardianMultiSelectAdapter.MultiSelectViewHolder>() {
    private var isEditing: Boolean = false
    val items: MutableList<GuardianMultiChoiceView.Data> = mutableListOf()
    var onItemSelected: (OnGuardianMultiItemSelected.Result, String) -> Unit = { _, _ -> }
    var onItemChecked: (OnGuardianMultiItemSelected.Result, Boolean) -> Unit = { _, _ -> }
    /**
     * Baseline of checked states, indexed like items. It is filled once and never cleared, so
     * every later item list is compared against the first one recorded.
     */
    private val preselectedStates:MutableList<Boolean> = mutableListOf()



    override fun getItemCount(): Int {
        return this.items.count()
    }

    fun setAllItems(newItems: List<GuardianMultiChoiceView.Data>) {
        this.items.clear()
        this.items.addAll(newItems)

        // If the first call passes an empty list, the baseline stays empty and the next call
        // records it instead.
        if(preselectedStates.isEmpty()) {
            for (i in items) {
                preselectedStates.add(i.state.isChecked)
            }
        }

        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MultiSelectViewHolder, position: Int) {
        val data = items[position]
        with(holder.view) {
            setData(data)
            // onItemSelected runs before handleTapping, so the check sees any row state that
            // callback changed. The position is the one captured at bind time.
            onTapped = { _, text ->
                onItemSelected(OnGuardianMultiItemSelected.Result(position, items), text)
                onItemChecked(OnGuardianMultiItemSelected.Result(position, items), handleTapping())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiSelectViewHolder {
        return MultiSelectViewHolder(GuardianMultiSelectView(parent.context))
    }


    @StabilityInferred(parameters = 0)
    class MultiSelectViewHolder(val view: GuardianMultiChoiceView.Contract) : RecyclerView.ViewHolder(view as View)

    fun setIsEditing(){
        isEditing = true
    }

    /**
     * Also true when no baseline has been recorded, since an empty list contains no false.
     */
    fun areBothWardsPreselected(): Boolean {
        return !preselectedStates.contains(false)
    }

    /**
     * while editing: true if anything changed or nothing is selected;
     * otherwise: true if something is selected and anything changed
     * **/
    private fun handleTapping(): Boolean {
        // Example: while editing with nothing selected and nothing changed, this is true; when not
        // editing, the same case is false.
        return if(isEditing){
            hasAnyChanges() ||
                    !hasSelectedItem()
        }else{
            hasSelectedItem() && hasAnyChanges()
        }
    }


    private fun hasAnyChanges():Boolean{
        var result = false
        items.forEachIndexed { index, item ->
            if (item.state.isChecked != preselectedStates[index])
                result = true
        }
        return result
    }

    fun hasSelectedItem():Boolean{
        return items.any { entry ->
            entry.state.isChecked
        }
    }

    /** getter **/
    fun getAllSelectedItems() = items.filter { it.state.isChecked }
}
