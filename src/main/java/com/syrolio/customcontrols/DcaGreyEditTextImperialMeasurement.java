/*
 * Lays out two number fields in one horizontal row inside the inherited grey field, each followed
 * by a unit label. Both fields get the same watcher setup: any edit clears the error and calls the
 * listener with no arguments, so the listener has to read the values back through the getters.
 * Values come back as trimmed strings, and nothing here parses them into numbers.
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
 * Grey field for an imperial measurement in two whole-number parts, each with its unit (feet and
 * inches, or stone and pounds).
 */
public class DcaGreyEditTextImperialMeasurement extends DcaGreyField
{
    public interface DcaGreyEditTextImperialMeasurementListener
    {
        void onImperialMeasurementValueChanged();
    }

    private final EditText firstEditText;
    private final EditText secondEditText;
    private final TextView firstSuffix;
    private final TextView secondSuffix;
    @Nullable
    private DcaGreyEditTextImperialMeasurementListener listener;

    public DcaGreyEditTextImperialMeasurement(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        firstEditText = numberField(context);
        firstSuffix = new TextView(context);
        secondEditText = numberField(context);
        secondSuffix = new TextView(context);
        // Width 0 with weight 1 splits the spare width equally between the two fields, while each
        // unit label keeps the width of its own text.
        row.addView(firstEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(firstSuffix, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        row.addView(secondEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(secondSuffix, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addBody(row);
        applyColours();
    }

    private EditText numberField(Context context)
    {
        EditText field = new AppCompatEditText(context);
        field.setSingleLine(true);
        // The number input type brings up a numeric keyboard.
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                clearErrorState();
                if (listener != null) {
                    listener.onImperialMeasurementValueChanged();
                }
            }
        });
        return field;
    }

    @Override
    protected void applyInputBackground(boolean error)
    {
        // secondEditText is assigned after firstEditText, so once it is non-null both are; a call
        // made before the constructor assigns them, for example from the superclass constructor,
        // is skipped.
        if (secondEditText != null) {
            firstEditText.setBackgroundResource(inputBackground(error));
            secondEditText.setBackgroundResource(inputBackground(error));
        }
    }

    public void setListener(@Nullable DcaGreyEditTextImperialMeasurementListener listener)
    {
        this.listener = listener;
    }

    public void setSuffixes(String first, String second)
    {
        firstSuffix.setText(first);
        secondSuffix.setText(second);
    }

    public void setFirstEditTextHint(@Nullable CharSequence hint)
    {
        firstEditText.setHint(hint);
    }

    public void setSecondEditTextHint(@Nullable CharSequence hint)
    {
        secondEditText.setHint(hint);
    }

    public void setPreselectedValues(@Nullable String first, @Nullable String second)
    {
        // Each setText fires that field's watcher, so this clears the error and calls the listener
        // twice.
        firstEditText.setText(first);
        secondEditText.setText(second);
    }

    public String getFirstSelectedValue()
    {
        return textOf(firstEditText);
    }

    public String getSecondSelectedValue()
    {
        return textOf(secondEditText);
    }

    public boolean allValuesAreEntered()
    {
        // Both trimmed values must be non-empty; for example, "5" and " " give false.
        return !getFirstSelectedValue().isEmpty() && !getSecondSelectedValue().isEmpty();
    }

    public void clearFields()
    {
        // Like setPreselectedValues, this calls the listener once for each field.
        firstEditText.setText("");
        secondEditText.setText("");
    }

    private static String textOf(EditText field)
    {
        // The text is trimmed, so input that is only whitespace reads as "".
        return field.getText() != null ? field.getText().toString().trim() : "";
    }
}
