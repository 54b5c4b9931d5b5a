/*
 * Shows one My Health content item, either as an article or as a questionnaire, chosen by the
 * "Article_Questionnaire" argument. Both views are wired to the view model inherited from
 * MyHealthContentFragment and are rendered from its LiveData. Content is requested last, by
 * "Article_Content_Id", after the observers are registered. Done and close tell the view model
 * first and then navigate up. Answer selection and voting go to the view model, and its
 * questionnaire LiveData re-renders the card.
 */
package com.syrolio.fragments.myhealth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syrolio.R
import com.syrolio.customcontrols.DcaBlueButton

/**
 * An article of the My Health library (nav destination articlesFragment): its text and sections,
 * or, for a questionnaire card, its question with the vote.
 */
class ArticlesFragment : MyHealthContentFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_my_health_articles, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupIterate()
        // A missing topic argument gives an empty topic rather than null.
        contentTopic = arguments?.getString("Article_Content_Topic").orEmpty()
        // A missing flag means article.
        val isQuestionnaire = arguments?.getBoolean("Article_Questionnaire") ?: false
        val articleView = view.findViewById<MyHealthArticleView>(R.id.my_health_article_view)
        val questionnaireView = view.findViewById<MyHealthQuestionnaireView>(R.id.my_health_questionnaire_view)
        view.findViewById<DcaBlueButton>(R.id.article_done_button).setupText(R.string.my_health_article_done)
        view.findViewById<DcaBlueButton>(R.id.questionnaire_vote_button).setupText(R.string.my_health_questionnaire_vote)
        view.findViewById<DcaBlueButton>(R.id.questionnaire_vote_success_back_button).setupText(R.string.my_health_questionnaire_back)
        // One loader is shared by both views; an empty URL leaves the image view untouched.
        val loadImage: (android.widget.ImageView, String) -> Unit = { imageView, url ->
            if (url.isNotEmpty()) glideWrapper.loadImageIntoImageView(url, imageView, requireContext())
        }
        articleView.bindImageLoad = loadImage
        articleView.onDoneButtonClick = {
            viewModel.onContentDone()
            findNavigation().navigateUp()
        }
        articleView.onCloseButtonClick = {
            viewModel.onContentClosed()
            findNavigation().navigateUp()
        }
        questionnaireView.bindImageLoad = loadImage
        questionnaireView.onSelectedAnswerItem = { viewModel.onAnswerSelected(it) }
        questionnaireView.onVote = { questionId, answerId -> viewModel.vote(questionId, answerId) }
        questionnaireView.onBackToSelfCare = { findNavigation().navigateUp() }

        // Visibility is applied on each content emission, so until content arrives both views stay
        // as the layout declares them.
        viewModel.contentLiveData.observe(viewLifecycleOwner) { content ->
            questionnaireView.visibility = if (isQuestionnaire) View.VISIBLE else View.GONE
            articleView.visibility = if (isQuestionnaire) View.GONE else View.VISIBLE
            // Only the article is rendered from content. The questionnaire is rendered from its
            // own LiveData.
            if (!isQuestionnaire) {
                val binding = viewModel.articleBinding(content)
                articleView.render(binding, glideWrapper, initPartnerText(viewModel.partnerActions(content)), textViewHelperFacade)
            }
        }
        viewModel.questionnaireLiveData.observe(viewLifecycleOwner) { questionnaireView.render(it) }
        // A missing id is passed on as null.
        viewModel.loadContent(arguments?.getString("Article_Content_Id"))
    }
}
