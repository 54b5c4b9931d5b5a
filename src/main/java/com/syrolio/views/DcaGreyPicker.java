/*
 * Makes a read-only text field act as a drop-down: tapping the field shows or hides a ListView
 * added below it, and tapping a row copies that row's string into the field and hides the list.
 * The static onViewClicked and onPickerItemClick take the picker as their first argument and drive
 * the private openPicker, closePicker and select. getSelectedValue and isValuePicked report the
 * displayed text, not selectedIndex, so a value given to setValue counts as picked even when it is
 * not in the list.
 */
package com.syrolio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.syrolio.R;
import com.syrolio.activities.appointment.ItemClickDispatcher;
import com.syrolio.customcontrols.DcaGreyField;
import com.syrolio.features.booking.appointmentdetails.ui.fragments.MultiScreenClickListener;

import java.util.ArrayList;

/**
 * Grey drop-down field: tapping the value opens the list of choices under it, choosing one closes
 * the list and reports the chosen text.
 */
public class DcaGreyPicker extends DcaGreyField
{
    /**
     * Callbacks from a picker; only onValueChanged must be implemented. After a row tap the
     * listener gets onPickerClosed first and onValueChanged second.
     */
    public interface DCaGreyPickerListener
    {
        void onValueChanged(DcaGreyPicker picker, String value);

        default void onPickerOpened(DcaGreyPicker picker) { }

        default void onPickerClosed(DcaGreyPicker picker) { }
    }

    private final EditText inputField;
    private final ListView listView;
    /**
     * Not null after setPickerValues, which swaps a null argument for an empty list. It holds the
     * caller's list object itself, the same one the adapter shows.
     */
    private ArrayList<String> values = new ArrayList<>();
    /**
     * -1 when nothing from the list is chosen, including after setValue with text that is not in
     * the list.
     */
    private int selectedIndex = -1;
    @Nullable
    private DCaGreyPickerListener listener;

    public DcaGreyPicker(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        inputField = new AppCompatEditText(context);
        inputField.setId(R.id.edit_text);
        // The field cannot take focus and shows no cursor, so a tap reaches the click listener
        // instead of starting text editing.
        inputField.setFocusable(false);
        inputField.setCursorVisible(false);
        inputField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ico_arrow_bottom, 0);
        inputField.setOnClickListener(new MultiScreenClickListener(this, 28));
        addBody(inputField);

        listView = new ListView(context);
        listView.setId(R.id.values_list_view);
        // The list starts hidden; openPicker shows it.
        listView.setVisibility(GONE);
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 6));
        addBody(listView);
        applyColours();
    }

    /** Tap on the value: opens the list, or closes it when it is open. */
    public static void onViewClicked(DcaGreyPicker picker, View view)
    {
        if (picker.listView.getVisibility() == VISIBLE) {
            picker.closePicker();
        } else {
            picker.openPicker();
        }
    }

    /** Tap on a row of the open list. */
    public static void onPickerItemClick(DcaGreyPicker picker, AdapterView<?> adapterView, View view, int index, long id)
    {
        picker.select(index);
        picker.closePicker();
        if (picker.listener != null && index >= 0 && index < picker.values.size()) {
            picker.listener.onValueChanged(picker, picker.values.get(index));
        }
    }

    @Override
    protected void applyInputBackground(boolean error)
    {
        // inputField is still null if this override runs while the superclass constructor is
        // executing, because the field is assigned only after super returns.
        if (inputField != null) {
            inputField.setBackgroundResource(inputBackground(error));
        }
    }

    public void setListener(@Nullable DCaGreyPickerListener listener)
    {
        this.listener = listener;
    }

    public void setEditTextHint(@Nullable CharSequence hint)
    {
        inputField.setHint(hint);
    }

    public void setPickerValues(@Nullable ArrayList<String> values)
    {
        // The shown text and selectedIndex are left as they were: after select(1) on [A, B],
        // setPickerValues([C]) still shows B with selectedIndex 1.
        this.values = values != null ? values : new ArrayList<>();
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, this.values));
    }

    public void setPreselectedValue(int index)
    {
        select(index);
    }

    /** Shows the given text as the chosen value; it need not be one of the list values. */
    public void setValue(@Nullable String value)
    {
        // indexOf returns -1 for text that is not in the list.
        selectedIndex = values.indexOf(value);
        inputField.setText(value);
        clearErrorState();
    }

    public String getSelectedValue()
    {
        return inputField.getText() != null ? inputField.getText().toString() : "";
    }

    public boolean isValuePicked()
    {
        return !getSelectedValue().isEmpty();
    }

    /** Empties the value and the list of choices. */
    public void clearPicker()
    {
        setPickerValues(new ArrayList<>());
        selectedIndex = -1;
        inputField.setText("");
        listView.setVisibility(GONE);
        clearErrorState();
    }

    public void closePicker()
    {
        // Returns early when the list is already hidden, so onPickerClosed fires once per real
        // close. clearPicker hides the list without this callback.
        if (listView.getVisibility() != VISIBLE) {
            return;
        }
        listView.setVisibility(GONE);
        if (listener != null) {
            listener.onPickerClosed(this);
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        inputField.setEnabled(enabled);
        // Disabling also hides an open list, and openPicker refuses to open while the field is
        // disabled.
        if (!enabled) {
            closePicker();
        }
    }

    private void openPicker()
    {
        // Nothing opens when there are no values or the field is disabled, and onPickerOpened is
        // then not called.
        if (values.isEmpty() || !inputField.isEnabled()) {
            return;
        }
        clearErrorState();
        listView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onPickerOpened(this);
        }
    }

    private void select(int index)
    {
        // An out-of-range index, such as -1 passed to setPreselectedValue, changes nothing. That
        // is why onPickerItemClick checks the range again before reporting.
        if (index < 0 || index >= values.size()) {
            return;
        }
        selectedIndex = index;
        inputField.setText(values.get(index));
        clearErrorState();
    }
}
