package com.syrolio.features.quickconsult.pathways.ui.questions.info_only

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.util.getSerializableFromIntentOrBundle

/**
 * Information shown within a section; there is nothing to answer, so it neither verifies nor
 * provides an answer.
 */
class InfoOnlyPathwayQuestionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val question = getSerializableFromIntentOrBundle(
            requireArguments(),
            requireActivity().intent,
            "pathwayQuestion",
            Question::class.java,
        )!!
        return TextView(inflater.context).apply { text = question.text }
    }
}
