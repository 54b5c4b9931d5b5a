/*
 * Builds a phone entry row from a tap-only country prefix box, the number input and a hidden clear
 * button, with a country list below that stays collapsed until the prefix box is tapped.
 * setPickerValues stores the three lists and the adapter shows the long names. selectIndex is the
 * only place that records a chosen index and writes the matching short prefix into the prefix box,
 * and it ignores any index outside the short-prefix list. Choosing a list row selects it and
 * closes the list, and each open or close is reported to the optional listener. Editing the
 * number, whether by typing, the clear button or a preset, drops the base field's error state and
 * reports onStartEditing.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.syrolio.R;
import com.syrolio.activities.appointment.ItemClickDispatcher;

import java.util.ArrayList;

/**
 * Grey phone field: a country-prefix picker next to the number. Tapping the prefix opens the list
 * of countries (long names); choosing one shows its short prefix. The three lists given to
 * {@link #setPickerValues} are parallel: one index is one country.
 */
public class DcaGreyPhonePicker extends DcaGreyField
{
    public interface DcaGreyPhonePickerListener
    {
        void onPickerOpened(DcaGreyPhonePicker picker);

        /**
         * Only onPickerOpened must be implemented; the close and edit notifications default to
         * doing nothing.
         */
        default void onPickerClosed(DcaGreyPhonePicker picker) { }

        default void onStartEditing(DcaGreyPhonePicker picker) { }
    }

    private final EditText prefixField;
    private final EditText phoneField;
    private final ImageButton clearButton;
    private final ListView listView;

    private ArrayList<String> longPrefixes = new ArrayList<>();
    private ArrayList<String> shortPrefixes = new ArrayList<>();
    private ArrayList<String> countryCodes = new ArrayList<>();
    /**
     * -1 means no country is chosen; it stays -1 until selectIndex gets an index inside the
     * short-prefix list.
     */
    private int selectedIndex = -1;
    /**
     * 0 means no length limit; see setMaxLength.
     */
    private int maxLength = 0;
    private CharSequence phoneCodeHint;
    private CharSequence phoneEditTextHint;
    @Nullable
    private DcaGreyPhonePickerListener listener;

    public DcaGreyPhonePicker(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);

        prefixField = new AppCompatEditText(context);
        // With no focus and no cursor, a tap runs the click listener to toggle the list instead of
        // opening the keyboard.
        prefixField.setFocusable(false);
        prefixField.setCursorVisible(false);
        prefixField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ico_arrow_bottom, 0);
        prefixField.setOnClickListener(v -> toggleList());
        row.addView(prefixField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        phoneField = new AppCompatEditText(context);
        phoneField.setId(R.id.edit_text);
        phoneField.setSingleLine(true);
        phoneField.setInputType(InputType.TYPE_CLASS_PHONE);
        row.addView(phoneField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f));

        clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setBackground(null);
        clearButton.setVisibility(GONE);
        // Setting the text to empty fires the number watcher below, so clearing also drops the
        // error state and calls onStartEditing.
        clearButton.setOnClickListener(v -> phoneField.setText(""));
        row.addView(clearButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addBody(row);

        listView = new ListView(context);
        listView.setVisibility(GONE);
        listView.setOnItemClickListener(new ItemClickDispatcher(this, 5));
        // Added after the row, so addBody places the list under the inputs and above the footer.
        addBody(listView);

        phoneField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                clearErrorState();
                if (listener != null) {
                    listener.onStartEditing(DcaGreyPhonePicker.this);
                }
            }
        });
        applyColours();
    }

    /** Handles a tap on a country in the open list (wired through ItemClickDispatcher kind 5). */
    public static void onPhoneItemClick(DcaGreyPhonePicker picker, AdapterView<?> adapterView, View view, int index, long id)
    {
        // An index outside the short-prefix list is ignored, but the list still closes and
        // onPickerClosed is still sent.
        picker.selectIndex(index);
        picker.closeList();
    }

    @Override
    protected void applyInputBackground(boolean error)
    {
        // Both inputs are still null while the base constructor calls applyColours; this
        // constructor assigns both before its own applyColours, so testing one covers both.
        if (prefixField != null) {
            prefixField.setBackgroundResource(inputBackground(error));
            phoneField.setBackgroundResource(inputBackground(error));
        }
    }

    public void setPickerValues(ArrayList<String> longPrefixes, ArrayList<String> shortPrefixes,
                                ArrayList<String> countryCodes, int startWithIndex)
    {
        // Null lists become empty ones, so later size checks and lookups need no null test; the
        // lists given are stored by reference.
        this.longPrefixes = longPrefixes != null ? longPrefixes : new ArrayList<>();
        this.shortPrefixes = shortPrefixes != null ? shortPrefixes : new ArrayList<>();
        this.countryCodes = countryCodes != null ? countryCodes : new ArrayList<>();
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, this.longPrefixes));
        // A start index outside the list, such as -1 or the list size, leaves the earlier
        // selection and prefix text unchanged.
        selectIndex(startWithIndex);
    }

    /** Index of the country whose code equals the given one (ignoring case), or -1. */
    public int getSelectedIndexForCountryCode(@Nullable String code)
    {
        if (code == null) {
            return -1;
        }
        for (int i = 0; i < countryCodes.size(); i++) {
            // The first match wins, so with codes ["DE", "FR"] the code "fr" gives 1; null entries
            // never match.
            if (code.equalsIgnoreCase(countryCodes.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public void setPreselectedValue(int countryIndex, @Nullable String phoneNumber)
    {
        selectIndex(countryIndex);
        // This runs even when the index was rejected, and setting the text fires the watcher, so
        // onStartEditing is reported for a preset value too.
        phoneField.setText(phoneNumber);
    }

    public void setPreselectedValueWithCountryId(@Nullable String countryId, @Nullable String phoneNumber)
    {
        setPreselectedValue(getSelectedIndexForCountryCode(countryId), phoneNumber);
    }

    /** The short prefix shown for the chosen country, or "" when none is chosen. */
    public String getSelectedPrefixValue()
    {
        return valueAt(shortPrefixes, selectedIndex);
    }

    public String getSelectedCountryCode()
    {
        return valueAt(countryCodes, selectedIndex);
    }

    public String getSelectedPhoneValue()
    {
        return phoneField.getText() != null ? phoneField.getText().toString().trim() : "";
    }

    public String getFullPhoneNumber()
    {
        // The parts are joined with no separator, and only the number's ends are trimmed: prefix
        // "+44" and " 20 7946 " give "+4420 7946". With no country chosen, only the number is
        // returned.
        return getSelectedPrefixValue() + getSelectedPhoneValue();
    }

    /** True when a country is chosen and a number is typed. */
    public boolean completePhoneEntered()
    {
        return selectedIndex >= 0 && !getSelectedPhoneValue().isEmpty();
    }

    public void showClearBtn()
    {
        clearButton.setVisibility(VISIBLE);
    }

    public void setContentDescriptionForPhoneNumber(String description)
    {
        phoneField.setContentDescription(description);
    }

    public int getMaxLength()
    {
        return maxLength;
    }

    public void setMaxLength(int maxLength)
    {
        this.maxLength = maxLength;
        // The whole filter array is replaced, so a limit such as 10 installs only a ten-character
        // cap, and zero or less removes every filter.
        phoneField.setFilters(maxLength > 0
                ? new InputFilter[] { new InputFilter.LengthFilter(maxLength) }
                : new InputFilter[0]);
    }

    public CharSequence getPhoneCodeHint()
    {
        return phoneCodeHint;
    }

    public void setPhoneCodeHint(CharSequence hint)
    {
        phoneCodeHint = hint;
        prefixField.setHint(hint);
    }

    public CharSequence getPhoneEditTextHint()
    {
        return phoneEditTextHint;
    }

    public void setPhoneEditTextHint(CharSequence hint)
    {
        phoneEditTextHint = hint;
        phoneField.setHint(hint);
    }

    @Nullable
    public DcaGreyPhonePickerListener getListener()
    {
        return listener;
    }

    public void setListener(@Nullable DcaGreyPhonePickerListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        prefixField.setEnabled(enabled);
        phoneField.setEnabled(enabled);
        // Disabling closes an open list, which also sends onPickerClosed; enabling does not reopen
        // it.
        if (!enabled && listView.getVisibility() == VISIBLE) {
            closeList();
        }
    }

    private void toggleList()
    {
        // An open list always closes, even when the field is disabled or the list is empty.
        if (listView.getVisibility() == VISIBLE) {
            closeList();
            return;
        }
        // Nothing opens when no countries are loaded or the prefix box is disabled.
        if (longPrefixes.isEmpty() || !prefixField.isEnabled()) {
            return;
        }
        // Opening the list counts as working on the field, so any error shown is cleared first.
        clearErrorState();
        listView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onPickerOpened(this);
        }
    }

    private void closeList()
    {
        listView.setVisibility(GONE);
        if (listener != null) {
            listener.onPickerClosed(this);
        }
    }

    private void selectIndex(int index)
    {
        // The check uses only the short prefixes, because that list's entry is the one written
        // into the prefix box.
        if (index < 0 || index >= shortPrefixes.size()) {
            return;
        }
        selectedIndex = index;
        prefixField.setText(shortPrefixes.get(index));
    }

    private static String valueAt(ArrayList<String> list, int index)
    {
        // Each list is guarded on its own, so lists of different lengths or null entries yield ""
        // rather than an exception.
        return index >= 0 && index < list.size() && list.get(index) != null ? list.get(index) : "";
    }
}
