package app.core.picker;

import android.view.View;

import com.syrolio.customcontrols.DcaGreyPicker;

/**
 * A tap on the picker's field opens its list, or closes it when open.
 */
public class PickerClickListener implements View.OnClickListener {

    private final DcaGreyPicker picker;

    public PickerClickListener(DcaGreyPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        if (picker.listView.getVisibility() == View.VISIBLE) {
            picker.commitInput();
            return;
        }
        picker.showDropdownState();
        if (picker.listener != null) {
            picker.listener.onPickerOpened(picker);
        }
    }
}
