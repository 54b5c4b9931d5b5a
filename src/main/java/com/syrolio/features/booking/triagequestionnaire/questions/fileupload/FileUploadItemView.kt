/*
 * Builds its row in code, with no layout file: a name that fills the spare width, then a close
 * icon. The icon's id lets a parent find it. The name stays empty until setData is called.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.fileupload

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syrolio.R
import com.syrolio.extension.getOriginalFileName

/**
 * One chosen file in the triage upload list: its name and a remove button (R.id.remove_button,
 * wired by FileUploadAdapter).
 */
class FileUploadItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    private val nameTextView = TextView(context)
    private val removeButton = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val padding = resources.getDimensionPixelSize(R.dimen.padding_medium)
        setPadding(0, padding, 0, padding)

        nameTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText))
        // Width 0 with weight 1 makes the name take only the space the button leaves, so a long
        // name wraps instead of pushing the button off the row.
        addView(nameTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        removeButton.id = R.id.remove_button
        removeButton.setImageResource(R.drawable.ico_close)
        addView(removeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(uri: Uri) {
        // Falls back to the URI's last path segment when no original name is found. If both are
        // null, TextView shows empty text.
        nameTextView.text = uri.getOriginalFileName(context) ?: uri.lastPathSegment
    }
}
