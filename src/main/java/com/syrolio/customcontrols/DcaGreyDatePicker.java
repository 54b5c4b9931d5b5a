package com.syrolio.customcontrols;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.syrolio.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Grey date field. Tapping the text opens a date dialog limited to the min and max dates; the
 * chosen day is shown as text and reported to the listener as epoch milliseconds (local midnight).
 */
public class DcaGreyDatePicker extends DcaGreyField
{
    public interface DcaGreyDatePickerListener
    {
        void onValueChanged(DcaGreyDatePicker picker, long value);
    }

    private static final String SHORT_FORMAT = "dd/MM/yyyy";
    private static final String EXTENDED_FORMAT = "EEEE, d MMMM yyyy";
    /** Date sent to the server: the chosen calendar day at midnight, written as UTC. */
    private static final String SERVER_FORMAT = "yyyy-MM-dd'T'00:00:00'Z'";

    private final EditText editText;
    @Nullable
    private DcaGreyDatePickerListener listener;
    @Nullable
    private Calendar selected;
    @Nullable
    private Calendar defaultDate;
    @Nullable
    private Calendar minDate;
    @Nullable
    private Calendar maxDate;
    private boolean extendedFormat = false;

    public DcaGreyDatePicker(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        editText.setId(R.id.edit_text);
        editText.setFocusable(false);
        editText.setCursorVisible(false);
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ico_arrow_bottom, 0);
        editText.setOnClickListener(v -> openDialog());
        addBody(editText);
        applyColours();
        headerView.setVisibility(INVISIBLE);
    }

    @Override
    protected void applyInputBackground(boolean error)
    {
        if (editText != null) {
            editText.setBackgroundResource(inputBackground(error));
        }
    }

    public void setListener(@Nullable DcaGreyDatePickerListener listener)
    {
        this.listener = listener;
    }

    public void setEditTextHint(@Nullable CharSequence hint)
    {
        editText.setHint(hint);
    }

    public void setDatePickerContentDescription(String description)
    {
        editText.setContentDescription(description);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    /** Day of month, month (1-12) and year the dialog opens on while nothing is chosen. */
    public void setDefaultDate(int day, int month, int year)
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        defaultDate = c;
    }

    public void setMinDate(Calendar minDate)
    {
        this.minDate = minDate;
    }

    public void setMaxDate(Calendar maxDate)
    {
        this.maxDate = maxDate;
    }

    /** Only dates of people who are at least 18 today can be picked. */
    public void setOverEighteenMaxDate()
    {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -18);
        maxDate = c;
    }

    /** Only dates of people who are not yet 18 today can be picked. */
    public void setUnderEighteenMinDate()
    {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -18);
        c.add(Calendar.DAY_OF_MONTH, 1);
        minDate = c;
    }

    /** Shows the weekday and month name instead of the numeric date. */
    public void useExtendedFormat()
    {
        extendedFormat = true;
        showSelected();
    }

    public void setPreselectedValue(@Nullable Date date)
    {
        if (date == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        select(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Takes a date that starts with yyyy-MM-dd (any time part is ignored); other text is ignored. */
    public void setPreselectedDateValue(@Nullable String date)
    {
        if (date == null || date.length() < 10) {
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setLenient(false);
            setPreselectedValue(format.parse(date.substring(0, 10)));
        } catch (ParseException ignored) {
            // not a date: the field stays as it is
        }
    }

    /** The chosen day as yyyy-MM-ddT00:00:00Z, or null when nothing is chosen. */
    @Nullable
    public String getSelectedDate()
    {
        if (selected == null) {
            return null;
        }
        return new SimpleDateFormat(SERVER_FORMAT, Locale.US).format(selected.getTime());
    }

    /** The chosen day in the server format of getSelectedDate, or "" when nothing is chosen. */
    public String getSelectedValue()
    {
        String date = getSelectedDate();
        return date != null ? date : "";
    }

    public void clearPicker()
    {
        selected = null;
        editText.setText("");
        clearErrorState();
        headerView.setVisibility(INVISIBLE);
    }

    private void openDialog()
    {
        clearErrorState();
        Calendar start = selected != null ? selected
                : defaultDate != null ? defaultDate
                : maxDate != null ? maxDate
                : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getContext(),
                (view, year, month, dayOfMonth) -> onDatePicked(year, month, dayOfMonth),
                start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        dialog.show();
    }

    private void onDatePicked(int year, int month, int dayOfMonth)
    {
        select(year, month, dayOfMonth);
        if (listener != null) {
            listener.onValueChanged(this, selected.getTimeInMillis());
        }
    }

    private void select(int year, int month, int dayOfMonth)
    {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, dayOfMonth);
        selected = c;
        showSelected();
    }

    private void showSelected()
    {
        if (selected == null) {
            return;
        }
        String pattern = extendedFormat ? EXTENDED_FORMAT : SHORT_FORMAT;
        editText.setText(new SimpleDateFormat(pattern, Locale.getDefault()).format(selected.getTime()));
        headerView.setVisibility(VISIBLE);
    }
}
