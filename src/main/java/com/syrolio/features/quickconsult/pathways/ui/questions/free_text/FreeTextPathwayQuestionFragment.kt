/*
 * Shows a question with a multi-line text box and leaves the checking to
 * FreeTextPathwayQuestionViewModel. verify sends the current text, and the view model posts
 * whether the error should show. The observer from onViewCreated then sets or clears the
 * EditText's error. provide returns the raw text with the question id. editText exists only after
 * onCreateView, so verify and provide must be called after it.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.free_text

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.EventObserverKt
import com.syrolio.util.getSerializableFromIntentOrBundle
import javax.inject.Inject

/**
 * A question answered in the patient's own words.
 */
class FreeTextPathwayQuestionFragment : BaseFragment(), Verifiable, AnswerProvider {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: FreeTextPathwayQuestionViewModel by lazy {
        factory.create(FreeTextPathwayQuestionViewModel::class.java)
    }

    private lateinit var editText: EditText

    /**
     * The question is read again on every access. The !! throws when neither the arguments nor the
     * intent carry "pathwayQuestion".
     */
    private val question: Question
        get() = getSerializableFromIntentOrBundle(
            requireArguments(),
            requireActivity().intent,
            "pathwayQuestion",
            Question::class.java,
        )!!

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        editText = EditText(context).apply {
            // The multi-line flag on the text class allows line breaks. The hint comes from the
            // question's answer label.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            hint = question.answer.label
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = question.text })
            addView(editText)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the error to null clears it, so a later passing check removes a message shown
        // earlier.
        viewModel.errorVisibilityLiveData.observe(viewLifecycleOwner, EventObserverKt { visible ->
            editText.error = if (visible) getString(R.string.free_text_error_message) else null
        })
    }

    override fun verify(): VerifiedQuestion = viewModel.verify(question, editText.text.toString())

    /**
     * The text is sent untrimmed, so whitespace-only text on an optional question goes out
     * unchanged.
     */
    override fun provide(): AnswerProvider.Data.SingleAnswer =
        AnswerProvider.Data.SingleAnswer(question.id, editText.text.toString())
}
