/*
 * Shows a list of answers as rows and tracks which one the user picked. loadAnswers replaces the
 * whole list. A tap on a row's root view or on its radio button goes through viewOnClick. That
 * handler reads the view's tag as the answer's index, stores it in selectedPosition and passes
 * that answer to onSelectedAnswer. selectedAnswerId later turns the stored index back into an id.
 */
package com.syrolio.fragments.myhealth.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.databinding.MyHealthQuestionnaireItemBinding
import com.syrolio.fragments.myhealth.adapter.viewholder.MyHealthQuestionnaireViewHolder
import com.syrolio.fragments.myhealth.ui.models.MyHealthAnswerUIBinding

class MyHealthQuestionnaireAdapter : RecyclerView.Adapter<MyHealthQuestionnaireViewHolder>() {

    private var answerList: List<MyHealthAnswerUIBinding> = listOf()

    /**
     * Invoked with the tapped answer right after selectedPosition is updated; the default does
     * nothing.
     */
    var onSelectedAnswer: (MyHealthAnswerUIBinding) -> Unit = {}

    /**
     * Index into answerList of the last tapped answer, or UN_SELECTED (-1) while nothing has been
     * tapped.
     */
    private var selectedPosition = UN_SELECTED

    fun loadAnswers(answers: List<MyHealthAnswerUIBinding>) {
        answerList = answers
        // The whole list is swapped at once, so every row is rebound rather than diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = answerList.size

    fun selectedAnswerId(): String? {
        // For example, after a tap on the third row selectedPosition is 2, so answerList[2].id is
        // returned.
        return if (selectedPosition != UN_SELECTED) {
            answerList[selectedPosition].id
        } else {
            null
        }
    }

    override fun onBindViewHolder(
        holder: MyHealthQuestionnaireViewHolder,
        position: Int
    ) {
        holder.bind(answerList[position], position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MyHealthQuestionnaireViewHolder {
        val binding = MyHealthQuestionnaireItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        binding.answerRoot.setOnClickListener{ viewOnClick(it)}
        binding.answerRadioButton.setOnClickListener{
            // Marks the radio button checked before the shared click handling, as the row root
            // listener does not.
            binding.answerRadioButton.isChecked = true
            viewOnClick(it)
        }
        return MyHealthQuestionnaireViewHolder(binding)
    }

    // The clicked view's tag holds the adapter position of its answer
    private fun viewOnClick(view: View) {
        (view.tag as? Int)?.let { currentTag ->
            selectedPosition = currentTag
            // A view without an Int tag fails the safe cast, so neither the selection nor the
            // callback changes.
            onSelectedAnswer(answerList[currentTag])
        }
    }

    companion object {
        private const val UN_SELECTED = -1

        /**
         * An answer row: the same as the row listener set in onCreateViewHolder.
         */
        @JvmStatic
        fun onViewClicked(adapter: MyHealthQuestionnaireAdapter, view: View) = adapter.viewOnClick(view)
    }

}
