/*
 * Shows a time of day in an edit field and lets the user choose it from a 24-hour time picker
 * dialog. Tapping the field clears any error and builds a new dialog, seeded from the stored
 * selection or else from initDate. OK stores the chosen hour and minute in selectedTime, notifies
 * the listener, writes the formatted text and restyles. Cancel only dismisses. The -1 sentinel in
 * selectedTime and the shown text are the shared state, and closePicker chooses filled or unfilled
 * styling from the text alone.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.syrolio.R;
import com.syrolio.dialogs.DcaDatePickerDialog;
import com.syrolio.managers.FontManager;
import com.syrolio.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class DcaGreyTimePicker extends RelativeLayout {

    private static final String TAG = "DcaGreyTimePicker";
    private TextView headerTextView, footerTextView;
    private EditText editTextView;
    private Context context;
    /**
     * Epoch millis of the chosen time, or -1 when nothing is chosen; getSelectedTime formats it as
     * a UTC string and showTimePicker seeds the dialog from it.
     */
    private long selectedTime = -1;
    /**
     * Seeds the dialog only while selectedTime is -1; setPreselectedValue also sets it, so the
     * preselected time survives clearPicker.
     */
    private long initDate = -1;
    private DcaGreyTimePickerListener listener;
    /**
     * Remembers the helper footer so clearError can restore it after setError has replaced the
     * footer with an error message.
     */
    private String footerText = null;
    /**
     * True from setError until the next tap on the field, when clearError resets it.
     */
    private boolean inError = false;

    public DcaGreyTimePicker(Context context) {
        super(context);
        this.context = context;
        // The layout must be inflated before init, because init looks up the child views by id.
        LayoutInflater.from(getContext()).inflate(R.layout.picker_grey_date, this);
        init();
    }

    public DcaGreyTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.picker_grey_date, this);
        init();
    }

    public DcaGreyTimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(getContext()).inflate(R.layout.picker_grey_date, this);
        init();
    }

    public boolean isFieldInErrorState() {
        return inError;
    }

    /**
     * Clears all fields
     */
    public void clearPicker() {
        editTextView.setText("");
        setUnfilledStyles();

        // With the selection reset, the next dialog opens at initDate if set, otherwise at the
        // picker's own default.
        selectedTime = -1;
    }

    /**
     * Called after time picker dismissed with result and time picker result set
     */

    public void closePicker() {
        // if selected value has been set
        if(editTextView.getText() != null && editTextView.getText().length() > 0) {
            // Chooses the style from the displayed text rather than from selectedTime, so text set
            // by setPreselectedValue or selectedValue counts as filled.
            initFilledState();
        } else {
            initUnfilledState();
        }
    }

    private void clearError() {
        if(footerText != null) {
            footerTextView.setText(footerText);
        } else {
            footerTextView.setText("");
        }

        setUnfilledStyles();

        inError = false;
    }

    /**
     * Returns null while no time is chosen, so callers can tell an empty field from a value.
     */
    public String getSelectedTime() {
        if(selectedTime != -1) {
            String selectedDate = DateUtils.getUtcFormattedDateString(selectedTime);

            return selectedDate;
        } else {
            return null;
        }
    }

    /**
     * Returns the displayed text, which is empty after clearPicker rather than null.
     */
    public String getSelectedValue() {
        return editTextView.getText().toString();
    }

    public void initErrorState(){
        headerTextView.setVisibility(VISIBLE);
        editTextView.setVisibility(VISIBLE);
        footerTextView.setVisibility(VISIBLE);

        setErrorStyles();
    }

    public void initFilledState() {
        headerTextView.setVisibility(VISIBLE);
        editTextView.setVisibility(VISIBLE);
        footerTextView.setVisibility(VISIBLE);

        setFilledStyles();
    }

    public void initUnfilledState() {
        // INVISIBLE rather than GONE keeps the header's space, so the field does not shift when it
        // becomes filled.
        headerTextView.setVisibility(INVISIBLE);
        editTextView.setVisibility(VISIBLE);
        footerTextView.setVisibility(VISIBLE);

        setUnfilledStyles();
    }

    public void setFooterText(String text){
        if(text != null) {
            footerTextView.setText(text);
            footerText = text;
        } else {
            // A null footer is hidden only until the next state change, because each init*State
            // method sets the footer VISIBLE again; footerText keeps its earlier value.
            footerTextView.setVisibility(INVISIBLE);
        }
    }

    public void setEditTextHint(String text) {
        if(text != null) {
            editTextView.setHint(text);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the edit field is toggled, and a disabled field ignores taps, so the dialog cannot
        // be opened; the layout's own enabled state is not changed.
        editTextView.setEnabled(enabled);
    }

    public void setError(String message) {
        // Error styling comes first, then the message overwrites the footer; footerText is not
        // touched, so clearError can restore it.
        initErrorState();
        footerTextView.setText(message);

        inError = true;
    }
    public void setHeaderText(String text){
        if(text != null) {
            headerTextView.setText(text);
        }else{
            // As with the footer, the header is hidden only until initFilledState or
            // initErrorState makes it visible again.
            headerTextView.setVisibility(INVISIBLE);
        }
    }

    public void setInitDate(Calendar calendar) {
        this.initDate = calendar.getTimeInMillis();
    }

    public void setPreselectedValue(String preselectedDate) {
        // If the string does not parse, or no time string can be formatted from it, every field
        // stays as it was.
        Date date = DateUtils.getDateFromUtcDateString(preselectedDate);
        if(date != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            String time = DateUtils.get24hFormattedTimeString(date);
            if (time != null) {
                selectedTime = c.getTimeInMillis();

                editTextView.setText(time);

                initFilledState();

                // Also stores the preselected moment as initDate, so the dialog still opens at it
                // after clearPicker.
                setInitDate(c);
            }
        }
    }

    private void init() {
        headerTextView = (TextView) findViewById(R.id.header_text_view);
        editTextView = (EditText) findViewById(R.id.edit_text);
        footerTextView = (TextView)findViewById((R.id.footer_text_view));

        // Starts unfilled, with the header hidden, until a value is preselected or picked.
        initUnfilledState();

        initPicker();
    }

    private void initPicker() {
        // Tapping the edit field is the only path that opens the dialog.
        editTextView.setOnClickListener(view -> clearErrorAndOpenPicker(view));
    }

    private void clearErrorAndOpenPicker(View view) {
        clearError();

        openPicker();
    }

    private void applySelectedTime(DcaTimePicker picker, AlertDialog dialog, View view) {
        // Starts from the current moment and replaces only the hour and minute, so seconds and
        // milliseconds are kept. For example, picking 09:30 stores today at 09:30 with the current
        // seconds.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, picker.getHour());
        c.set(Calendar.MINUTE, picker.getMinute());

        selectedTime = c.getTimeInMillis();

        dialog.dismiss();

        // The listener runs before the text is updated, so getSelectedValue inside the callback
        // still returns the old text, while getSelectedTime already returns the new value.
        if(listener != null){
            listener.onValueChanged(this, selectedTime);
        }

        if(selectedTime != -1) {
            selectedValue(DateUtils.get24hFormattedTimeString(new Date(selectedTime)));
        }

        closePicker();
    }

    private void cancelSelection(AlertDialog dialog, View view) {
        // The stored time and the text already shown both stay, and closePicker picks the style
        // from that text.
        dialog.dismiss();

        closePicker();
    }

    private void openPicker() {
        showTimePicker();
    }

    private void selectedValue(String value) {
        if(value != null) {
            editTextView.setText(value);
            initFilledState();
        }
    }

    public void setListener(DcaGreyTimePickerListener listener) {
        this.listener = listener;
    }

    private void setCommonStyles() {
        FontManager.setFontStyleByResId(headerTextView, R.string.font_text_highlighted);
        FontManager.setFontStyleByResId(footerTextView, R.string.font_text_regular);
        FontManager.setFontStyleByResId(editTextView, R.string.font_text_regular);
    }

    private void setErrorStyles() {
        setCommonStyles();

        // Only the error style recolours the header; the other styles leave it in their own colour
        // or untouched.
        headerTextView.setTextColor(ContextCompat.getColor(context, R.color.colorNegative));
        editTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        footerTextView.setTextColor(ContextCompat.getColor(context, R.color.colorNegative));
        editTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.red_bottom_border_edit_text));

        // mutate() gives this view its own drawable state, so the red tint is not shared with
        // other users of the same arrow resource.
        Drawable right = ContextCompat.getDrawable(context, R.drawable.ico_arrow_bottom).mutate();
        DrawableCompat.setTint(right, ContextCompat.getColor(getContext(), R.color.selector_negative_with_tapping));
        editTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }

    private void setFilledStyles() {
        setCommonStyles();

        headerTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        editTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        editTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_bottom_border_edit_text));

        Drawable right = ContextCompat.getDrawable(context, R.drawable.ico_arrow_bottom);
        DrawableCompat.setTint(right, ContextCompat.getColor(getContext(), R.color.selector_picker_arrow_color));
        editTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }

    private void setOpenedStyles() {
        setCommonStyles();

        headerTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        editTextView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));
        editTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.white_bottom_border_edit_text));

        Drawable right = ContextCompat.getDrawable(context, R.drawable.ico_arrow_bottom);
        DrawableCompat.setTint(right, ContextCompat.getColor(getContext(), R.color.selector_picker_arrow_color));
        editTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }

    private void setUnfilledStyles() {
        setCommonStyles();

        // The header colour is not changed here, so after clearError a visible header keeps the
        // colour of the previous style.
        footerTextView.setTextColor(ContextCompat.getColor(context, R.color.colorMediumGrey));
        editTextView.setTextColor(ContextCompat.getColor(context, R.color.colorMediumGrey));
        editTextView.setBackground(ContextCompat.getDrawable(context, R.drawable.grey_bottom_border_edit_text));

        Drawable right = ContextCompat.getDrawable(context, R.drawable.ico_arrow_bottom);
        DrawableCompat.setTint(right, ContextCompat.getColor(getContext(), R.color.selector_picker_arrow_color));
        editTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
    }

    private void showTimePicker() {
        // A new view and dialog are built on every tap; nothing is reused between openings.
        View timePickerView = View.inflate(context, R.layout.dialog_time_picker, null);
        DcaDatePickerDialog builder = new DcaDatePickerDialog(context);
        final AlertDialog dialog = builder.create();

        DcaTimePicker timePicker = (DcaTimePicker) timePickerView.findViewById(R.id.time_picker);
        // Uses 24-hour mode to match the 24-hour text written into the field.
        timePicker.setIs24HourView(true);

        // Seeding priority: the stored selection first, then initDate, otherwise the picker's
        // default hour and minute.
        if(selectedTime != -1) {
            Calendar selectedCalendar = Calendar.getInstance();
            selectedCalendar.setTimeInMillis(selectedTime);
            timePicker.setHour(selectedCalendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selectedCalendar.get(Calendar.MINUTE));
        } else {
            if(initDate != -1) {
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.setTimeInMillis(initDate);

                timePicker.setHour(selectedCalendar.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(selectedCalendar.get(Calendar.MINUTE));
            }
        }

        TextView titleTextView = (TextView) timePickerView.findViewById(R.id.title_text_view);
        FontManager.setFontStyleByResId(titleTextView, R.string.font_title);

        Button okButton = (Button)timePickerView.findViewById(R.id.ok_btn);
        FontManager.setFontStyleByResId(okButton, R.string.font_text_highlighted);
        // Each lambda captures this dialog and this picker, so its buttons act only on the dialog
        // they belong to.
        okButton.setOnClickListener(v -> applySelectedTime(timePicker, dialog, v));

        Button cancelButton = (Button)timePickerView.findViewById(R.id.cancel_btn);
        FontManager.setFontStyleByResId(cancelButton, R.string.font_text_highlighted);
        cancelButton.setOnClickListener(v-> cancelSelection(dialog, v));

        // The content view is attached after create and before show, so it appears when the dialog
        // opens.
        dialog.setView(timePickerView);
        dialog.show();
    }

    public interface DcaGreyTimePickerListener {
        /**
         * Receives the same epoch millis that was just stored in selectedTime.
         */
        void onValueChanged(DcaGreyTimePicker picker, long timeInMillis);
    }
}
