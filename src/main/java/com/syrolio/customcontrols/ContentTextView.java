/*
 * A text view that sets the regular text font and turns off hyphenation when it is created. It
 * shows any text holding both '<' and '>' as HTML with clickable links, and sets other text
 * unchanged.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

public class ContentTextView extends AppCompatTextView
{

    public ContentTextView(Context context)
    {
        super(context);
        // Each constructor runs initView only after super, so the view exists before the font and
        // hyphenation are changed.
        initView();
    }

    public ContentTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public ContentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView()
    {
        //Set Default Style (Regular)
        FontManager.setFontStyleByResId(this, R.string.font_text_regular);
        setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The test only looks for both characters anywhere in the text, so plain text such as "a <
        // b > c" is also parsed as HTML; null text goes straight to super.
        if (text != null && text.toString().contains("<") && text.toString().contains(">")) {
            super.setText(Html.fromHtml(text.toString(), Html.FROM_HTML_MODE_LEGACY), type);
            // LinkMovementMethod makes parsed anchors react to taps; the else branch never clears
            // it, so it stays after later plain text.
            this.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            super.setText(text, type);
        }
    }
}
