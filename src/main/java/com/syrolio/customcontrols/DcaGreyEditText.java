/*
 * Builds a single-line AppCompatEditText in code and places it with addBody inside the inherited
 * grey field, whose headerView, footerView and error methods the other members use. A text watcher
 * links typing to that state: each change clears the error and passes the full text to the
 * listener. The init and enable methods below decide when the header shows, and the
 * applyInputBackground override chooses the input's background.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.syrolio.R;

/**
 * Grey form text field: header, single-line input and footer. Typing clears an error and reports
 * the new text to the listener.
 */
public class DcaGreyEditText extends DcaGreyField
{
    public interface DcaEditTextListener
    {
        void onEditTextValueChanged(DcaGreyEditText view, String value);
    }

    private final EditText editText;
    @Nullable
    private DcaEditTextListener listener;

    public DcaGreyEditText(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        editText.setId(R.id.edit_text);
        editText.setSingleLine(true);
        addBody(editText);
        applyColours();

        // The watcher also fires when setText is called from code, so setPreselectedValue and
        // clearEditText also clear the error and notify the listener.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                clearErrorState();
                if (listener != null) {
                    listener.onEditTextValueChanged(DcaGreyEditText.this, s.toString());
                }
            }
        });
    }

    @Override
    protected void applyInputBackground(boolean error)
    {
        // editText is still null if this runs before the constructor assigns it, for example from
        // the superclass constructor. A null background means removeBackground was called, and in
        // that case neither the error background nor the normal one is put back.
        if (editText != null && editText.getBackground() != null) {
            editText.setBackgroundResource(inputBackground(error));
        }
    }

    public void setListener(@Nullable DcaEditTextListener listener)
    {
        this.listener = listener;
    }

    public EditText getEditTextView()
    {
        return editText;
    }

    public String getSelectedValue()
    {
        return editText.getText() != null ? editText.getText().toString() : "";
    }

    public void setPreselectedValue(@Nullable String value)
    {
        editText.setText(value);
        // The cursor moves to the end of the text; for example, after "abc" it sits at 3. With
        // null the field is emptied and no selection is set.
        if (value != null) {
            editText.setSelection(editText.length());
        }
    }

    public void clearEditText()
    {
        editText.setText("");
    }

    /**
     * Whitespace counts as empty, so "  " gives true, although getSelectedValue returns the text
     * untrimmed.
     */
    public boolean isEmpty()
    {
        return getSelectedValue().trim().isEmpty();
    }

    /** True when both fields hold the same text, ignoring case and surrounding spaces. */
    public boolean matches(DcaGreyEditText other)
    {
        // For example, "Abc " and "abc" match.
        return getSelectedValue().trim().equalsIgnoreCase(other.getSelectedValue().trim());
    }

    public void setEditTextHint(@Nullable CharSequence hint)
    {
        editText.setHint(hint);
    }

    public void setInputType(int inputType)
    {
        editText.setInputType(inputType);
    }

    public void setIsPassword(boolean isPassword)
    {
        if (isPassword) {
            // True switches to a masked text input type; false only removes the masking and leaves
            // the input type as it was.
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(null);
        }
    }

    public void setMaxLength(int maxLength)
    {
        // Replaces every earlier filter with this single length limit; after setMaxLength(5), a
        // sixth typed character is rejected.
        editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

    public void setFooterTextFromResource(@StringRes int resId)
    {
        setFooterText(getResources().getString(resId));
    }

    public void setHeaderTextViewVisible()
    {
        headerView.setVisibility(VISIBLE);
    }

    public void setDcaEditTextContentDescription(String description)
    {
        editText.setContentDescription(description);
    }

    public void setDcaEditTextFooterContentDescription(String description)
    {
        footerView.setContentDescription(description);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // The header is enabled and disabled together with the input.
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        headerView.setEnabled(enabled);
    }

    public void setDisabled()
    {
        setEnabled(false);
    }

    /** Removes the underline, for fields drawn inside their own box. */
    public void removeBackground()
    {
        editText.setBackground(null);
    }

    /** Neutral look with the header shown, for a field that already holds a value. */
    public void initFilledState()
    {
        clearErrorState();
        headerView.setVisibility(VISIBLE);
    }

    /** Neutral look with the header hidden until something is typed. */
    public void initUnfilledState()
    {
        clearErrorState();
        // The header is hidden only when the text is empty or only whitespace, by the same test
        // that isEmpty uses.
        headerView.setVisibility(isEmpty() ? INVISIBLE : VISIBLE);
    }
}
