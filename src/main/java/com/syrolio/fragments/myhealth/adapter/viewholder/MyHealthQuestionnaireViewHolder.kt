package com.syrolio.fragments.myhealth.adapter.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.syrolio.databinding.MyHealthQuestionnaireItemBinding
import com.syrolio.fragments.myhealth.ui.models.MyHealthAnswerUIBinding

/**
 * One answer row. The row and its radio button carry the adapter position in their tags, which
 * the adapter's click handling reads.
 */
class MyHealthQuestionnaireViewHolder(
    private val binding: MyHealthQuestionnaireItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(answer: MyHealthAnswerUIBinding, position: Int) {
        binding.answerRoot.tag = position
        binding.answerRadioButton.tag = position
        binding.answerRadioButton.text = answer.answerText
        binding.answerRadioButton.isChecked = answer.isChecked
        binding.answerRoot.setBackgroundResource(answer.background)
    }
}
