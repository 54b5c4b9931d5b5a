/*
 * A compound view that inflates its own audio card layout, passes start and close taps to
 * replaceable callbacks, and fills the card from a UI model in render. Callers assign the three
 * function properties and then call render. The default no-op lambdas make unset callbacks ignore
 * taps or skip image loading.
 */
package com.syrolio.fragments.myhealth

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.databinding.MyHealthAudioBinding
import com.syrolio.fragments.myhealth.ui.models.MyHealthAudioUIBinding
import com.syrolio.helpers.facades.TextViewHelperFacade

class MyHealthAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: MyHealthAudioBinding

    /**
     * The listeners read this property when tapped rather than capturing it in init, so assigning
     * it after construction still takes effect.
     */
    var onStartAudioButtonClick: (() -> Unit) = {}
    var onCloseButtonClick: (() -> Unit) = {}
    /**
     * Image loading is left to the caller: render hands it the card's image view and the model's
     * background URL.
     */
    var bindImageLoad: ((imageView: ImageView, imageUrl: String) -> Unit) = { _, _ -> }

    init {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the layout's views under this view, which lets the
        // bind call on the next line find them.
        inflate(context, R.layout.my_health_audio, this)
        binding = MyHealthAudioBinding.bind(this)

        binding.audioStartButton.setOnClickListener {
            onStartAudioButtonClick()
        }

        binding.audioCloseIcon.setOnClickListener {
            onCloseButtonClick()
        }
    }

    fun render(
        myHealthAudioUIBinding: MyHealthAudioUIBinding,
        partnerText: SpannableString?,
        textViewHelperFacade: TextViewHelperFacade
    ) {
        bindImageLoad(binding.audioImage, myHealthAudioUIBinding.backGroundImageUrl)

        binding.audioTitleView.text = myHealthAudioUIBinding.title
        binding.audioSubtitleView.text = myHealthAudioUIBinding.subTitle

        binding.audioTextView.text = myHealthAudioUIBinding.text

        // The model supplies a View visibility constant directly, and the partner text below is
        // still set while hidden.
        binding.audioPartnerTextView.visibility = myHealthAudioUIBinding.partnerTextVisibility

        textViewHelperFacade.setSpannableTextLinkOnTextView(
            binding.audioPartnerTextView,
            partnerText
        )
    }
}
