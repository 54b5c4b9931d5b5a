/*
 * Custom upload widget that inflates its own layout and shows either a subtitle or an error
 * message, depending on a State enum. Setting state updates the text and both visibilities in one
 * step. Each State carries an optional string resource, and a null resource means no error is
 * shown.
 */
package com.syrolio.customcontrols

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.databinding.ViewUploadFileBinding

class UploadFileView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing true attaches the inflated layout straight to this ConstraintLayout, so no separate
     * addView call is needed.
     */
    private val binding = ViewUploadFileBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kotlin does not run the setter for the initial value, so until state is first assigned, the
     * visibilities come from the layout XML.
     */
    var state: State = State.DEFAULT
        set(value) {
            field = value

            // On DEFAULT the old error text is left in the view; the next line hides it instead.
            value.errorMessage?.let { binding.errorMessage.text = resources.getString(it) }
            binding.errorMessage.visibility = if (value.errorMessage != null) View.VISIBLE else View.GONE
            binding.fileUploadSubtitle.visibility = if (value.errorMessage != null) View.GONE else View.VISIBLE
        }

    enum class State(@StringRes val errorMessage: Int?) {
        DEFAULT(null), //Default is used to make it look like error never occurred.
        ERROR_FILE_SIZE(R.string.file_upload_too_big_error_message),
        ERROR_EMPTY(R.string.file_upload_error_message),
        ERROR_WRONG_FILE_TYPE(R.string.file_upload_wrong_type_message)
    }
}
