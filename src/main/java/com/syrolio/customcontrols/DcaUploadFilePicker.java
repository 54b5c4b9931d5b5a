/*
 * Builds a horizontal row of a select button, a file-name label that takes the spare width, and a
 * remove button that starts hidden. Each button's click listener object is given this row and an
 * action code, and the static handlers take the row as target. Selecting fires the row's own click
 * listener; removing empties the name and hides the remove button again.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Row for attaching a file: a select button, the file name and a remove button. Selecting hands
 * the tap to the click listener the screen set on this view, which opens the file chooser.
 */
public class DcaUploadFilePicker extends LinearLayout
{
    private final TextView fileNameView;
    private final ImageButton removeButton;

    public DcaUploadFilePicker(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        ImageButton selectButton = new ImageButton(context);
        selectButton.setImageResource(android.R.drawable.ic_menu_upload);
        selectButton.setBackground(null);
        selectButton.setOnClickListener(new UploadFilePickerClickListener(this, 0));
        addView(selectButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        fileNameView = new TextView(context);
        addView(fileNameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        removeButton = new ImageButton(context);
        removeButton.setImageResource(android.R.drawable.ic_menu_delete);
        removeButton.setBackground(null);
        removeButton.setVisibility(GONE);
        removeButton.setOnClickListener(new UploadFilePickerClickListener(this, 1));
        addView(removeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static void handleSelectClick(DcaUploadFilePicker target, View view)
    {
        // performClick runs the click listener set on this row itself; if none is set, nothing is
        // opened.
        target.performClick();
    }

    public static void handleRemoveClick(DcaUploadFilePicker target, View view)
    {
        // Only the label is cleared, since this row holds no file reference to release.
        target.fileNameView.setText("");
        target.removeButton.setVisibility(GONE);
    }
}
