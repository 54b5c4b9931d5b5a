/*
 * Shows a list of result rows in a RecyclerView, one card per Hl7ItemUiBinding in the base
 * adapter's items. Each row view looks up its child views once when it is built, and each bind
 * then fills them from the item at the given position. A value outside its range goes into a
 * separate red block and the normal block is hidden. Blank notes are dropped, and each remaining
 * note is inflated as its own styled row.
 */
package com.syrolio.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.customcontrols.ContentTextView
import com.syrolio.customcontrols.TitleTextView
import com.syrolio.dagger.dependency.FragmentScoped
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.models.Hl7ItemUiBinding
import com.syrolio.views.ViewWrapper
import javax.inject.Inject

@FragmentScoped
class Hl7Adapter @Inject constructor(
    val textViewHelperFacade: TextViewHelperFacade
) : RecyclerViewAdapterBase<Hl7ItemUiBinding, Hl7Adapter.Hl7ItemView>() {

    // Full width, so each row's label and value stand in their own columns.
    override fun onCreateItemView(parent: ViewGroup, viewType: Int): Hl7ItemView =
        Hl7ItemView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

    /**
     * The row reads items[position] itself, which it can do because it is an inner class of this
     * adapter.
     */
    override fun onBindViewHolder(holder: ViewWrapper<Hl7ItemView>, position: Int) =
        holder.view.bind(position)

    inner class Hl7ItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : LinearLayout(context, attrs, defStyleAttr) {

        private val inflater: LayoutInflater = LayoutInflater.from(context)
        // Passing this as the root attaches the layout's children to this row and returns the row
        // itself, so later lookups on view search this row.
        private val view: View = inflater.inflate(R.layout.item_hl7, this)
        private var cardView: CardView
        private var title: TitleTextView
        // Every lateinit field below is assigned by the set*Views helpers that init calls, so all
        // of them are set before any bind.
        private lateinit var labelResults: ContentTextView
        private lateinit var results: ContentTextView
        private lateinit var labelResultsRed: ContentTextView
        private lateinit var resultsRed: TitleTextView
        private lateinit var labelUnit: ContentTextView
        private lateinit var unit: ContentTextView
        private lateinit var labelRange: ContentTextView
        private lateinit var range: ContentTextView
        private lateinit var notesContainer: LinearLayout
        private lateinit var resultsView: ConstraintLayout
        private lateinit var resultsRedView: ConstraintLayout

        // The inflater and view initializers are declared above this block, so they run first and
        // the layout exists before these lookups.
        init {
            cardView = view.findViewById(R.id.hl7_item_card_view)
            title = view.findViewById(R.id.hl7_item_title)
            setResultViews()
            setResultRedViews()
            setUnitViews()
            setRangeViews()
            setNotesViews()
        }

        private fun setResultViews() {
            resultsView = view.findViewById(R.id.hl7_results)
            // The results, red results, unit and range sections reuse the ids label and content.
            // Each lookup is therefore scoped to its own section container, because a search from
            // view would find only the first match.
            labelResults = resultsView.findViewById(R.id.label)
            results = resultsView.findViewById(R.id.content)
            labelResults.text = context.getText(R.string.results)
        }

        private fun setResultRedViews() {
            resultsRedView = view.findViewById(R.id.hl7_results_red)
            labelResultsRed = resultsRedView.findViewById(R.id.label)
            // Both result blocks carry the same label because only one of them is visible at a
            // time.
            labelResultsRed.text = context.getText(R.string.results)
            resultsRed = resultsRedView.findViewById(R.id.content)
        }

        private fun setUnitViews() {
            val unitView = view.findViewById<ConstraintLayout>(R.id.hl7_unit)
            labelUnit = unitView.findViewById(R.id.label)
            unit = unitView.findViewById(R.id.content)
            labelUnit.text = context.getText(R.string.unit)
        }

        private fun setRangeViews() {
            val rangeView = view.findViewById<ConstraintLayout>(R.id.hl7_range)
            labelRange = rangeView.findViewById(R.id.label)
            range = rangeView.findViewById(R.id.content)
            labelRange.text = context.getText(R.string.ref_range)
        }

        private fun setNotesViews() {
            notesContainer = view.findViewById(R.id.notes_container)
        }

        private fun populateItemView(item: Hl7ItemUiBinding) {
            title.text = item.name
            // Rows are recycled, so each branch sets the visibility of both blocks; setting only
            // one could leave a previous item's block showing.
            if (item.isOutsideRange) showOutsideOfRangeResults(item) else showNormalResults(item)
            unit.text = item.units
            range.text = item.range
            // Clearing first stops a recycled row from keeping the notes of the item it showed
            // before.
            notesContainer.removeAllViews()
            bindNotes(item)
        }

        private fun showOutsideOfRangeResults(item: Hl7ItemUiBinding) {
            resultsView.visibility = GONE
            resultsRedView.visibility = VISIBLE
            resultsRed.text = item.value
        }

        private fun showNormalResults(item: Hl7ItemUiBinding) {
            resultsView.visibility = VISIBLE
            resultsRedView.visibility = GONE
            results.text = item.value
        }

        private fun bindNotes(item: Hl7ItemUiBinding) =
            item.notes
                .filter { !it.isBlank() }
                .forEach {
                    val note: ContentTextView = inflater.inflate(
                        R.layout.item_hl7_notes_row,
                        notesContainer, false
                    ) as ContentTextView
                    // The note text is passed as the format argument of R.string.notes, and the
                    // helper then applies the highlighted font for notes_span to that text.
                    note.text = context.getString(R.string.notes, it)
                    textViewHelperFacade.setTypeFaceForSpan(
                        note, R.string.notes_span,
                        R.string.font_text_highlighted
                    )
                    notesContainer.addView(note)
                }

        fun bind(position: Int) = populateItemView(items[position])
    }
}
