/*
 * Shows a health article as a header image, title, subtitle, text and partner text above a
 * recycler of sections. Construction inflates the layout into this view and wires the done and
 * close buttons, so render can be called any time afterwards. Each render call builds a new
 * section adapter from the given Glide wrapper, while the header image goes through the
 * bindImageLoad callback instead. The three callback properties do nothing until the host assigns
 * them.
 */
package com.syrolio.fragments.myhealth

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.syrolio.R
import com.syrolio.databinding.MyHealthArticleBinding
import com.syrolio.fragments.myhealth.adapter.MyHealthArticleSectionAdapter
import com.syrolio.fragments.myhealth.ui.models.MyHealthArticleUIBinding
import com.syrolio.helpers.GlideWrapper
import com.syrolio.helpers.facades.TextViewHelperFacade

class MyHealthArticleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleRes) {

    private lateinit var binding: MyHealthArticleBinding
    private lateinit var myHealthArticleSectionAdapter: MyHealthArticleSectionAdapter

    /**
     * Render calls this only for the header image; section images load through the adapter.
     */
    var bindImageLoad: (imageView: ImageView, imageURL: String) -> Unit = { _, _ -> }
    var onDoneButtonClick: () -> Unit = { }
    var onCloseButtonClick: () -> Unit = { }

    init {
        initView()
    }

    private fun initView() {
        binding = MyHealthArticleBinding.inflate(LayoutInflater.from(context), this)
        binding.articleSectionRecycler.addItemDecoration(
            MyHealthMarginItemDecoration(
                resources.getDimensionPixelSize(
                    R.dimen.margin
                )
            )
        )
        // The listeners read the property when clicked, so a lambda assigned after construction
        // still takes effect.
        binding.articleDoneButton.setOnClickListener { onDoneButtonClick() }
        binding.articleCloseIcon.setOnClickListener { onCloseButtonClick() }
    }

    fun render(
        myHealthArticleUIBinding: MyHealthArticleUIBinding,
        glideWrapper: GlideWrapper,
        partnerText: SpannableString?,
        textViewHelperFacade: TextViewHelperFacade
    ) {
        // Each render replaces any earlier adapter, so sections from a previous article are not
        // kept.
        myHealthArticleSectionAdapter = MyHealthArticleSectionAdapter(glideWrapper)
        binding.articleSectionRecycler.adapter = myHealthArticleSectionAdapter
        bindImageLoad(binding.articleImage, myHealthArticleUIBinding.backgroundImage)
        binding.articleTitleView.text = myHealthArticleUIBinding.title
        binding.articleSubtitleView.text = myHealthArticleUIBinding.subTitle
        binding.articleTextView.text = myHealthArticleUIBinding.text
        // Visibility comes from the UI model and does not depend on whether partnerText is null.
        binding.articlePartnerTextView.visibility = myHealthArticleUIBinding.partnerTextVisibility
        textViewHelperFacade.setSpannableTextLinkOnTextView(
            binding.articlePartnerTextView,
            partnerText
        )
        myHealthArticleSectionAdapter.loadSections(myHealthArticleUIBinding.sectionsUIBinding)
    }
}
