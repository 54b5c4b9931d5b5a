/*
 * Adapts GP practice items to the platform's one-line list row, showing name, address and postcode
 * as one string. Selected items are bold and activated. Selection lives on the items themselves:
 * selectItem and deselectItem only flip an item's flag, so the list shows the change after it is
 * redrawn. Nothing here stops several items from being selected at once.
 */
package com.syrolio.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrolio.models.gppractice.GpPracticeItem;
import com.syrolio.webservice.entities.DcaGpPrivatePractice;

import java.util.ArrayList;
import java.util.List;

/**
 * Private GP practices to choose from, one row each; the selected row is shown in bold.
 */
public class GpPracticeListAdapter extends BaseAdapter {

    private final Context context;
    private final List<GpPracticeItem> practiceItems;

    public GpPracticeListAdapter(Context context, List<GpPracticeItem> practiceItems) {
        this.context = context;
        // A null list becomes an empty one; otherwise the list passed in is the one kept.
        this.practiceItems = practiceItems == null ? new ArrayList<>() : practiceItems;
    }

    @Override
    public int getCount() {
        return practiceItems.size();
    }

    @Override
    public Object getItem(int position) {
        return practiceItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void selectItem(int position) {
        // The position must lie within the list, or get throws IndexOutOfBoundsException.
        practiceItems.get(position).setSelected(true);
    }

    public void deselectItem(int position) {
        practiceItems.get(position).setSelected(false);
    }

    /**
     * Name, address and postcode of the practice, the empty parts left out, joined by ", ".
     */
    public String bindPracticeText(GpPracticeItem item) {
        DcaGpPrivatePractice practice = item.getPractice();
        StringBuilder text = new StringBuilder();
        // Each part is trimmed, and null or blank parts are skipped without a separator. Example:
        // name " Oak Surgery ", a null address and postcode "AB1 2CD" give "Oak Surgery, AB1 2CD".
        // Three empty parts give an empty string.
        for (String part : new String[]{practice.getName(), practice.getAddress(), practice.getPostcode()}) {
            if (part != null && !part.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView that is not a TextView is not reused; a new row is inflated from the
        // platform layout instead.
        TextView row = convertView instanceof TextView
                ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        GpPracticeItem item = practiceItems.get(position);
        row.setText(bindPracticeText(item));
        row.setTypeface(null, item.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        row.setActivated(item.isSelected());
        return row;
    }
}
