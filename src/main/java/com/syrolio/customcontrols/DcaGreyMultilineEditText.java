/*
 * Builds a grey comment field whose multi-line, sentence-capitalised input sits between the
 * inherited header and footer. The input shows at least three lines and starts its text at the
 * top-left corner. Each text change first clears any error the base field shows, then passes the
 * listener this view and the full untrimmed text. The constructor recolours the field once the
 * input exists, because the base constructor applied colours before it did.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Grey free-text field over several lines, for comments.
 */
public class DcaGreyMultilineEditText extends DcaGreyField
{
    public interface DcaGreyMultilineEditTextListener
    {
        void onEditTextValueChanged(DcaGreyMultilineEditText view, String value);
    }

    private final EditText editText;
    @Nullable
    private DcaGreyMultilineEditTextListener listener;

    public DcaGreyMultilineEditText(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setMinLines(3);
        editText.setGravity(Gravity.TOP | Gravity.START);
        addBody(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                clearErrorState();
                if (listener != null) {
                    listener.onEditTextValueChanged(DcaGreyMultilineEditText.this, s.toString());
                }
            }
        });
        applyColours();
    }

    @Override
    protected void applyInputBackground(boolean error)
    {
        // The field is still null while the base constructor runs its first applyColours; the last
        // line of this constructor applies the real background.
        if (editText != null) {
            editText.setBackgroundResource(inputBackground(error));
        }
    }

    public void setListener(@Nullable DcaGreyMultilineEditTextListener listener)
    {
        this.listener = listener;
    }

    public void setEditTextHint(@Nullable CharSequence hint)
    {
        editText.setHint(hint);
    }

    /**
     * GONE removes the header together with its space, unlike setHeaderText(null), which only
     * makes it invisible.
     */
    public void hideHeader()
    {
        headerView.setVisibility(GONE);
    }

    public String getSelectedValue()
    {
        // Unlike the metric field, the text is not trimmed, so line breaks and spaces at the ends
        // are kept.
        return editText.getText() != null ? editText.getText().toString() : "";
    }
}
