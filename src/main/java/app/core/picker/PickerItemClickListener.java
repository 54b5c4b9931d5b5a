/*
 * Turns a tap on a picker list row into the picker's new value. It checks the row against the
 * picker's items and skips disabled entries. Then it clears the error flag, stores the text and
 * marks the value changed. Finally it tells the listener and closes the list through commitInput.
 */
package app.core.picker;

import android.view.View;
import android.widget.AdapterView;

import com.syrolio.customcontrols.DcaGreyPicker;

/**
 * Choosing an enabled entry of the list makes it the picker's value and closes the list.
 */
public class PickerItemClickListener implements AdapterView.OnItemClickListener {

    private final DcaGreyPicker picker;

    public PickerItemClickListener(DcaGreyPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A missing item list or a position outside it is ignored; e.g. position 3 with two items
        // does nothing.
        if (picker.items == null || position < 0 || position >= picker.items.size()) {
            return;
        }
        SendableValue item = picker.items.get(position);
        if (!item.enabled) {
            return;
        }
        picker.hasError = false;
        picker.setValue(item.getText());
        picker.valueChanged = true;
        if (picker.listener != null) {
            picker.listener.onValueSelected(picker, item.getText());
        }
        picker.commitInput();
    }
}
