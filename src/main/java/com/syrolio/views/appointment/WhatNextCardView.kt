/*
 * A linear layout that inflates its bound card layout into itself. It exposes the binding and sets
 * the content text from plain or styled input.
 */
package com.syrolio.views.appointment

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.syrolio.databinding.ViewWhatNextCardBinding

class WhatNextCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    val binding: ViewWhatNextCardBinding

    init {
        val layoutInflater = LayoutInflater.from(context)

        binding = ViewWhatNextCardBinding.inflate(layoutInflater, this, true)
    }

    fun setDescription(description: String) {
        binding.contentTextView.text = description
    }

    fun setDescription(description: Spanned?) {
        // Passing null shows empty text.
        binding.contentTextView.text = description
    }
}
