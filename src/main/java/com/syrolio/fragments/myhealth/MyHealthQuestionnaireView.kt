/*
 * A custom LinearLayout that shows a single health question with its answers, then a confirmation
 * once a vote is sent. Construction inflates the layout, binds its views and connects the answer
 * list and buttons to the public callback properties. The host then drives it through render with
 * a QuestionnaireViewState. ShowQuestionnaire fills in the content and stores the question id on
 * the vote button, which the vote click reads back. Answer reloads and the error label follow the
 * ShowAnswerSelected and ShowErrorState states.
 */
package com.syrolio.fragments.myhealth

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.findNavController
import com.syrolio.R
import com.syrolio.databinding.MyHealthQuestionnaireBinding
import com.syrolio.fragments.myhealth.adapter.MyHealthQuestionnaireAdapter
import com.syrolio.fragments.myhealth.ui.models.MyHealthAnswerUIBinding
import com.syrolio.fragments.myhealth.ui.models.MyHealthQuestionnaireUIBinding

class MyHealthQuestionnaireView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleRes) {
  /**
   * Both are assigned in initView during init, so every later method can use them.
   */
  private lateinit var binding: MyHealthQuestionnaireBinding
  private lateinit var myHealthQuestionnaireAdapter: MyHealthQuestionnaireAdapter

  /**
   * These callbacks are no-ops by default and are read only when an event fires, so a host can
   * assign them any time after construction.
   */
  var bindImageLoad: (ImageView, String) -> Unit = { _, _ -> }

  var onVote: (String, String?) -> Unit = { _, _ -> }

  var onBackToSelfCare: () -> Unit = { }

  var onSelectedAnswerItem: (String) -> Unit = { }

  init {
    initView()
  }

  private fun initView() {
    View.inflate(context, R.layout.my_health_questionnaire, this)

    binding = MyHealthQuestionnaireBinding.bind(this)

    // The adapter's selection is passed on to the host as the answer's id only.
    myHealthQuestionnaireAdapter = MyHealthQuestionnaireAdapter().apply {
      onSelectedAnswer = {
        onSelectedAnswerItem(it.id)
      }
    }

    binding.questionnaireRecyclerView.run {
      itemAnimator = null
      adapter = myHealthQuestionnaireAdapter
      addItemDecoration(
        MyHealthMarginItemDecoration(
          resources.getDimensionPixelSize(R.dimen.my_health_list_item_margin)
        )
      )
    }

    // The vote button carries the question id in its tag
    binding.questionnaireVoteButton.setOnClickListener { view ->
      (view.tag as? String)?.let {
        // This may be null when no answer is selected, and it is passed to onVote unchanged.
        val selectedAnswerId = myHealthQuestionnaireAdapter.selectedAnswerId()
        onVote(it, selectedAnswerId)
      }
    }

    binding.questionnaireVoteSuccessBackButton.setOnClickListener {
      onBackToSelfCare()
    }

    binding.questionnaireCloseIcon.setOnClickListener {
      // findNavController on a view uses the NavController of the navigation host that contains
      // it.
      findNavController().popBackStack()
    }

  }

  private fun showQuestionnaire(myHealthQuestionnaireUIBinding: MyHealthQuestionnaireUIBinding) {
    bindImageLoad(binding.questionnaireImage, myHealthQuestionnaireUIBinding.backgroundImage)
    binding.questionnaireTitleView.text = myHealthQuestionnaireUIBinding.title
    binding.questionnaireSubtitleView.text = myHealthQuestionnaireUIBinding.subTitle
    binding.questionnaireVoteButton.tag = myHealthQuestionnaireUIBinding.questionId
    binding.questionnaireQuestion.text = myHealthQuestionnaireUIBinding.question
    myHealthQuestionnaireAdapter.loadAnswers(myHealthQuestionnaireUIBinding.answers)
    binding.questionnaireIcon.setImageResource(myHealthQuestionnaireUIBinding.questionIcon)
  }

  private fun showVoteSuccess() {
    binding.questionnaireContainer.visibility = View.GONE
    binding.questionnaireVoteSubmittedContainer.visibility = View.VISIBLE
  }

  /**
   * Only the two answer-bearing states reload the list. For example, ShowErrorState(list) reloads
   * list and shows the error label, and a later ShowAnswerSelected reloads again and hides it.
   */
  private fun updateAnswerBindings(questionnaireViewState: QuestionnaireViewState) {
    val answerBindings = when (questionnaireViewState) {
      is QuestionnaireViewState.ShowAnswerSelected -> {
        questionnaireViewState.myHealthAnswerUIBindings
      }
      is QuestionnaireViewState.ShowErrorState -> {
        questionnaireViewState.myHealthAnswerUIBindings
      }
      else -> null
    }

    answerBindings?.let { myHealthQuestionnaireAdapter.loadAnswers(it) }

    binding.questionnaireAnswerError.visibility = when (questionnaireViewState) {
      is QuestionnaireViewState.ShowErrorState -> {
        View.VISIBLE
      }
      else -> {
        View.GONE
      }
    }
  }

  /**
   * ShowQuestionnaire fills the content in place. OnVoteSuccess hides the questionnaire container,
   * and no branch here makes it visible again.
   */
  fun render(questionnaireViewState: QuestionnaireViewState) {
    when (questionnaireViewState) {
      is QuestionnaireViewState.ShowQuestionnaire -> {
        showQuestionnaire(questionnaireViewState.myHealthQuestionnaireUIBinding)
      }
      is QuestionnaireViewState.OnVoteSuccess -> {
        showVoteSuccess()
      }
      is QuestionnaireViewState.ShowAnswerSelected, is QuestionnaireViewState.ShowErrorState -> {
        updateAnswerBindings(questionnaireViewState)
      }
    }
  }


  /**
   * Each state names one render branch, and only ShowQuestionnaire carries the full question
   * content.
   */
  sealed class QuestionnaireViewState {
    data class ShowQuestionnaire(
      val myHealthQuestionnaireUIBinding: MyHealthQuestionnaireUIBinding
    ) : QuestionnaireViewState()

    object OnVoteSuccess : QuestionnaireViewState()

    data class ShowAnswerSelected(
        val myHealthAnswerUIBindings: List<MyHealthAnswerUIBinding>
    ) : QuestionnaireViewState()

    data class ShowErrorState(
        val myHealthAnswerUIBindings: List<MyHealthAnswerUIBinding>
    ) : QuestionnaireViewState()
  }
}
