/*
 * A form field built on RelativeLayout: a header, an editable input, a dropdown ListView and a
 * footer, inflated from the picker_grey layout. The constructor finds the views, applies the empty
 * state, then reads hint, header and footer text from styled attributes. The show*State and
 * showErrorLayout methods switch which views are visible and restyle them; commitInput and
 * setValue choose between the empty and value states. setPickerItems and setPickerValues fill
 * items, and setupList sizes the list and attaches the picker click listeners. Shared flags such
 * as footerHidden, enabledFlag, listAllowed and hasError decide how each state method renders.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.axa.doctorathand.R;

import app.core.StyleableAttrs;
import app.core.picker.ListTouchListener;
import app.core.picker.PickerClickListener;
import app.core.picker.PickerItemClickListener;
import app.core.picker.SendableValue;
import app.core.utils.FontUtils;

import java.util.ArrayList;

public class DcaGreyPicker
    extends RelativeLayout
{
    // region Declarations

    public static final int DEFAULT_INDEX = 0;

    public EditText inputField;
    public ListView listView;
    public TextView headerView;
    public TextView footerView;

    /**
     * Stays null until setPickerItems or setPickerValues runs. setPreselectedValue reads
     * items.size(), so a list must be set first.
     */
    public ArrayList<SendableValue> items = null;
    public DCaGreyPickerListener listener;

    public boolean valueChanged = false;
    /**
     * Only setError sets hasError, and no method shown clears it, so hasValidInput keeps returning
     * false after an error.
     */
    public boolean hasError = false;
    public boolean footerHidden = false;
    public boolean enabledFlag = true;
    public boolean listAllowed = true;

    public String footerText = null;
    /**
     * -1 means no preselection; reset and setValue set it back to -1.
     */
    public int preselectedIndex = -1;
    public Context context;

    // endregion Declarations

    // region Constructor

    public DcaGreyPicker(Context context, AttributeSet attrs) {
        // The views must be found before showEmptyState and the text setters run, because those
        // methods use them directly.
        super(context, attrs);

        this.context = context;

        // Init UI
        LayoutInflater.from(getContext()).inflate(R.layout.picker_grey, this);

        headerView = (TextView) findViewById(R.id.header_text_view);
        inputField = (EditText) findViewById(R.id.edit_text);
        listView = (ListView) findViewById(R.id.values_list_view);
        footerView = (TextView) findViewById(R.id.footer_text_view);

        showEmptyState();

        //Init properties
        TypedArray arr = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.GREY_PICKER, 0, 0);
        try {
            String hint = arr.getString(2);
            String headerText = arr.getString(1);
            String footer =  arr.getString(0);

            // A null hint keeps the layout's hint, a null header hides the header, and a null
            // footer makes the footer invisible and leaves footerText null.
            setEditTextHint(hint);
            setHeaderText(headerText);
            setFooterText(footer);
        } finally {
            arr.recycle();
        }
    }

    // endregion Constructor

    // region Public methods

    public interface DCaGreyPickerListener
    {
        void onValueSelected(DcaGreyPicker picker, String value);
        void onPickerOpened(DcaGreyPicker picker);
        void onPickerClosed(DcaGreyPicker picker);
    }

    public void reset()
    {
        // setError overwrites the footer's text, so the text saved by setFooterText is put back
        // here; with none saved the footer is cleared.
        if (footerText != null) {
            footerView.setText(footerText);
        } else {
            footerView.setText("");
        }

        inputField.setText("");
        this.preselectedIndex = -1;

        showEmptyState();
    }

    /**
     * Empty text gives the empty state, anything else the value state. In both cases valueChanged
     * is cleared and the listener is told the picker closed.
     */
    public void commitInput()
    {
        if (inputField.getText() != null && inputField.getText().length() > 0) {
            showValueState();
        }
        else {
            showEmptyState();
        }

        valueChanged = false;

        // Inform listener that the picker closed
        if (listener != null) {
            listener.onPickerClosed(this);
        }
    }

    public void suppressFooter()
    {
        // With footerHidden set, the state methods below keep the footer GONE instead of toggling
        // it.
        this.footerHidden = true;
        footerView.setVisibility(View.GONE);
    }

    public void showErrorLayout()
    {
        headerView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        inputField.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);

        applyErrorStyle();
    }

    public void showValueState()
    {
        headerView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        inputField.setVisibility(View.VISIBLE);

        // The footer is VISIBLE only when it has text and INVISIBLE otherwise, so it still takes
        // up space; suppressFooter makes it GONE instead.
        if (footerView != null) {
            if (footerHidden) {
                footerView.setVisibility(View.GONE);
            } else if (footerView.length() > 0) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.INVISIBLE);
            }
        }

        applyFontStyles();
        headerView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_primary_text_no_pressed));
        inputField.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_text_color_toggle_disabled));
        inputField.setBackground(context.getDrawable(R.drawable.grey_bottom_border_edit_text));
        Drawable arrowsDrawable = context.getDrawable(R.drawable.ico_arrow_bottom);
        arrowsDrawable.setTint(ContextCompat.getColor(getContext(), R.color.selector_picker_arrow_color));
        inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowsDrawable, null);
    }

    public void showDropdownState()
    {
        headerView.setVisibility(View.INVISIBLE);

            // The list opens only when the picker is enabled and listAllowed is true; otherwise
            // only the input is shown, with the dropdown styling.
            if (!enabledFlag || !this.listAllowed) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }

        inputField.setVisibility(View.VISIBLE);

        // The footer is never VISIBLE while the dropdown is open, only INVISIBLE or GONE.
        if (footerHidden) {
            footerView.setVisibility(View.GONE);
        }
        else {
            footerView.setVisibility(View.INVISIBLE);
        }

        applyFontStyles();
        headerView.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_primary_text_no_pressed));
        inputField.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_text_color_toggle_disabled));
        inputField.setBackground(context.getDrawable(R.drawable.white_bottom_border_edit_text));

        Drawable arrowsDrawable = context.getDrawable(R.drawable.ico_arrow_bottom);
        arrowsDrawable.setTint(ContextCompat.getColor(getContext(), R.color.selector_picker_arrow_color));
        inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowsDrawable, null);
    }

    public void showEmptyState()
    {
        // The header is hidden and the neutral grey styling applies, which also resets a red
        // footer colour left by an error.
        headerView.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.GONE);
        inputField.setVisibility(View.VISIBLE);
        if (footerView != null) {
            if (footerHidden) {
                footerView.setVisibility(View.GONE);
            } else if (footerView.length() > 0) {
                footerView.setVisibility(View.VISIBLE);
            } else {
                footerView.setVisibility(View.INVISIBLE);
            }
        }

        applyNeutralStyle();
    }

    /**
     * Whitespace-only text still counts as input, because only isEmpty is checked.
     */
    public  boolean hasValidInput()
    {
        if (hasError) {
            return false;
        }

        if (inputField == null) {
            return false;
        }

        return !inputField.getText().toString().isEmpty();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled is not called, so the layout's own enabled state stays as it was.
        // enabledFlag is what showDropdownState reads.
        this.enabledFlag = enabled;
        inputField.setEnabled(enabled);
        headerView.setEnabled(enabled);
    }

    public final void applyFontStyles()
    {
        FontUtils.setFont(headerView, R.string.font_text_highlighted);
        FontUtils.setFont(footerView, R.string.font_text_regular);
        FontUtils.setEditTextFont(inputField, R.string.font_text_regular);
    }

    public final void applyErrorStyle()
    {
        applyFontStyles();

        // Header and footer turn to the negative colour, the input gets a red border, and the
        // arrow is tinted with the negative selector.
        headerView.setTextColor(ContextCompat.getColor(context, R.color.colorNegative));
        inputField.setTextColor(ContextCompat.getColorStateList(context,  R.color.selector_text_color_toggle_disabled));
        footerView.setTextColor(ContextCompat.getColor(context, R.color.colorNegative));
        inputField.setBackground(context.getDrawable(R.drawable.red_bottom_border_edit_text));
        Drawable arrowsDrawable = context.getDrawable(R.drawable.ico_arrow_bottom);
        arrowsDrawable.setTint(ContextCompat.getColor(getContext(), R.color.selector_negative_with_tapping));
        inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowsDrawable, null);
    }

    public final void applyNeutralStyle()
    {
        applyFontStyles();

        footerView.setTextColor(ContextCompat.getColor(context, R.color.colorMediumGrey));
        inputField.setTextColor(ContextCompat.getColor(context, R.color.colorMediumGrey));
        inputField.setBackground(context.getDrawable(R.drawable.grey_bottom_border_edit_text));
        Drawable arrowsDrawable = context.getDrawable(R.drawable.ico_arrow_bottom);
        arrowsDrawable.setTint(ContextCompat.getColor(getContext(), R.color.selector_picker_arrow_color));
        inputField.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowsDrawable, null);
    }


    public void setHeaderText(CharSequence headerText){

        // A null header only hides the header here; showValueState and showErrorLayout make it
        // visible again.
        if(headerText!=null) {
            this.headerView.setText(headerText);
        }else{
            this.headerView.setVisibility(View.INVISIBLE);
        }

    }

    public void setFooterText(CharSequence footerText){

        if(footerText!=null) {
            this.footerView.setText(footerText);
            // The text is saved so reset can restore it after setError has replaced the footer's
            // text.
            this.footerText = footerText.toString();
        }else{
            this.footerView.setVisibility(View.INVISIBLE);
        }

    }
    public void setEditTextHint(CharSequence editTextHint){

        if(editTextHint!=null) {
            this.inputField.setHint(editTextHint);
        }

    }

    public void setListener(DCaGreyPickerListener listener)
    {
        this.listener = listener;
    }

    public void setPickerItems(ArrayList<SendableValue> items)
    {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        else {
            this.items = new ArrayList<>();
        }

        // items ends up holding the caller's own list, not a copy. A null or empty list makes
        // setupList do nothing.
        this.items = items;
        setupList();
    }

    public void setPickerValues(ArrayList<String> items)
    {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        else {
            // The existing list is cleared in place; after setPickerItems that is the caller's
            // list. Each string becomes an enabled SendableValue.
            this.items.clear();
        }

        for (String value : items) {
            this.items.add(new SendableValue(value, true, null));
        }

        setupList();
    }

    public void setPreselectedValue(int index)
    {
        String value = null;

        // An index outside 0..size-1 is ignored, and so is an item whose text is null.
        if (index >= 0 && index < items.size()) {
            value = items.get(index).getText();
            preselectedIndex = index;
        }

        if (value != null) {
            setValue(value);
        }
    }

    public void setError(String errorText)
    {
        // The footer text is replaced only after showErrorLayout, so the error message is what
        // stays visible. footerText is untouched, so reset can restore the original footer.
        showErrorLayout();
        footerView.setText(errorText);

        hasError = true;
    }

    public void setValue(String value)
    {
        // Setting text programmatically moves the picker to the value state and clears
        // valueChanged.
        inputField.setText(value);
        preselectedIndex = -1;

        showValueState();
        valueChanged = false;
    }

    public String getSelectedValue()
    {
        return inputField.getText().toString();
    }

    // endregion Public methods

    // region Private methods

    public final void setupList()
    {
        // Only a non-empty list gets the adapter and click listeners. The list height fits at most
        // five rows: the sum of the measured row heights, plus dividers between those rows, plus a
        // fixed 5*5. For example, eight 100 px rows with 2 px dividers give 500 + 2*4 + 25 = 533;
        // three rows give 300 + 4 + 25 = 329.
        if (items != null && items.size() > 0) {

            inputField.setOnClickListener(new PickerClickListener(this));

            ValueAdapter adapter = new ValueAdapter(items);
            listView.setAdapter(adapter);

            listView.setVerticalScrollBarEnabled(false);

           // Dynamic ListView height
            if(adapter.getCount() > 5){
                int totalHeight = 0;

                for (int i = 0; i < 5; i++) {
                    View listItem = adapter.getView(i, null, listView);
                    // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports
                    // its natural height.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }

                ViewGroup.LayoutParams params = listView.getLayoutParams();
                params.height = (totalHeight + ((listView.getDividerHeight() )*(5-1)) +( 5*5));
                listView.setLayoutParams(params);

                // The touch listener is only installed when rows beyond the fifth have to be
                // scrolled into view.
                listView.setOnTouchListener(ListTouchListener.INSTANCE);
            }else{
                int totalHeight = 0;

                for (int i = 0; i < adapter.getCount(); i++) {
                    View listItem = adapter.getView(i, null, listView);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }

                ViewGroup.LayoutParams params = listView.getLayoutParams();

                params.height = (totalHeight + ((listView.getDividerHeight())*(adapter.getCount()-1)) +( 5*5));
                listView.setLayoutParams(params);
            }

            listView.setOnItemClickListener(new PickerItemClickListener(this));

            // A stored preselection is applied again now that the list is filled.
            if (DcaGreyPicker.this.preselectedIndex != -1) {
                DcaGreyPicker.this.setPreselectedValue(preselectedIndex);
            }
        }

    }

    // endregion Private methods

    // region ValueAdapter class

    public class ValueAdapter extends ArrayAdapter<SendableValue>
    {
        // region Declarations

        public ArrayList<SendableValue> items;

        // endregion Declarations

        // region Constructor

        public ValueAdapter(ArrayList<SendableValue> items)
        {
            // Resource id 0 is passed because getView inflates its own row layout. The list is
            // kept as well for getCount.
            super(DcaGreyPicker.this.context, 0, items);

            this.items = items;
        }

        @Override
        public int getCount() {
            return this.items.size();
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SendableValue sendableValue = getItem(position);
            View view = convertView;
            TextView label;

            // A new row stores its label as the tag, so a recycled row gets the label back without
            // another lookup.
            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                view = inflater.inflate(R.layout.list_item_picker_grey, parent, false);
                label = (TextView) view.findViewById(R.id.val_text_view);
                view.setTag(label);
            } else {
                label = (TextView) view.getTag();
            }

            FontUtils.setFont(label, R.string.font_picker_value);
            label.setText(sendableValue.getText());
            label.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_text_color_toggle_disabled));
            // Disabled items use the disabled state of the text colour selector.
            label.setEnabled(sendableValue.enabled);

            return view;
        }
    }

    // endregion ValueAdapter class
}
