/*
 * Turns one My Health section into three observable values for a list item: title and subtitle
 * text, an optional background image, and an optional navigation target. The item view should call
 * init with its section. If the section or its properties is null, init sets the error state and
 * posts nothing.
 */
package com.syrolio.viewmodels.myhealth

import androidx.lifecycle.LiveData

import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.models.myhealth.landingpage.MyHealthProperties
import com.syrolio.util.MutableLiveDataFactory

import javax.inject.Inject

class MyHealthListItemViewModel @Inject constructor(
    factory: MutableLiveDataFactory
) : BaseViewModel() {

    private val _textData = factory.create<TextContentUiBinding>()
    private val _imageData = factory.create<String>()
    private val _navigationData = factory.create<NavigationUiBinding>()

    val textData: LiveData<TextContentUiBinding> = _textData
    val imageData: LiveData<String> = _imageData
    val navigationData: LiveData<NavigationUiBinding> = _navigationData

    fun init(data: MyHealth.Section?) {
        if (data == null || data.properties == null) {
            stateError()
            return
        }

        _textData.postValue(TextContentUiBinding.mapTextData(data))
        // The image is posted only when a background image is present, so imageData otherwise
        // stays empty.
        data.properties?.backgroundImg?.let {
            _imageData.postValue(it)
        }

        // Navigation is offered only when imageResId equals the Survey content type. For any other
        // type, navigationData never receives a value.
        if (data.properties?.imageResId == MyHealthProperties.ContentType.Survey) {
            _navigationData.postValue(NavigationUiBinding.mapNavigation(data))
        }

    }

    data class TextContentUiBinding(
        val title: String,
        val content: String?
    ) {
        companion object {
            fun mapTextData(model: MyHealth.Section): TextContentUiBinding {
                // The content is null when the section has no subtitle.
                return TextContentUiBinding(model.title, model.properties?.subtitle)
            }
        }
    }

    data class NavigationUiBinding(
        val action: Int,
        val url: String?
    ) {
        companion object {
            fun mapNavigation(model: MyHealth.Section): NavigationUiBinding {
                // The action always points to the feedback survey destination. The url is passed
                // along and may be null.
                return NavigationUiBinding(R.id.action_myHealthHomeFragment_to_myHealthFeedbackSurveyFragment, model.properties?.url)
            }
        }
    }
}
