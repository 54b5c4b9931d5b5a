/*
 * Builds a grey measurement field: a decimal-number input that fills the spare width, followed by
 * a unit label, placed between the inherited header and footer. Every text change, whether typed
 * or set from code, first drops any error state the base field shows and then calls the optional
 * listener. The listener gets no value and must read it back through getSelectedValue. The base
 * constructor colours the field before the input exists, so this constructor colours it again once
 * the input is built.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Grey field for one metric measurement (for example centimetres): a decimal number followed by
 * its unit.
 */
public class DcaGreyEditTextMetricMeasurement extends DcaGreyField
{
    public interface DcaGreyEditTextMetricMeasurementListener
    {
        void onMetricMeasurementValueChanged();
    }

    private final EditText editText;
    private final TextView suffixView;
    @Nullable
    private DcaGreyEditTextMetricMeasurementListener listener;

    public DcaGreyEditTextMetricMeasurement(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        editText = new AppCompatEditText(context);
        editText.setSingleLine(true);
        // The number keyboard also allows a decimal separator, but no range or format check is
        // made here, so callers must still validate the text.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        row.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        suffixView = new TextView(context);
        row.addView(suffixView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addBody(row);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                clearErrorState();
                if (listener != null) {
                    listener.onMetricMeasurementValueChanged();
                }
            }
        });
        applyColours();
    }

    @Override
    protected void applyInputBackground(boolean error)
    {
        // The field is null during the base constructor, whose applyColours call arrives before
        // this field is assigned; the applyColours call at the end of this constructor then gives
        // the input its underline.
        if (editText != null) {
            editText.setBackgroundResource(inputBackground(error));
        }
    }

    public void setListener(@Nullable DcaGreyEditTextMetricMeasurementListener listener)
    {
        this.listener = listener;
    }

    public void setSuffix(String suffix)
    {
        suffixView.setText(suffix);
    }

    public void setEditTextHint(@Nullable CharSequence hint)
    {
        editText.setHint(hint);
    }

    public void setPreselectedValue(@Nullable String value)
    {
        editText.setText(value);
    }

    public String getSelectedValue()
    {
        // Blanks at both ends are removed, so "  12.5 " yields "12.5" and blank input yields "",
        // which isValueEntered treats as nothing entered.
        return editText.getText() != null ? editText.getText().toString().trim() : "";
    }

    public boolean isValueEntered()
    {
        return !getSelectedValue().isEmpty();
    }

    public void clearValue()
    {
        editText.setText("");
    }
}
