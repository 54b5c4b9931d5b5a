/*
 * Lays out one horizontal row: a search button, a single-line text input that takes the remaining
 * width, and a clear button. Each button is wired through a click listener object that is given
 * this box and an action code. The static handlers below take the box as target so they can reach
 * the private input. Searching hides the keyboard and then sends the input a search editor action.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search box with a search button and a clear button. The search button submits the text as the
 * keyboard's search action would.
 */
public class DcaSearchEditText extends LinearLayout
{
    private final EditText editText;

    public DcaSearchEditText(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        ImageButton searchButton = new ImageButton(context);
        searchButton.setImageResource(android.R.drawable.ic_menu_search);
        searchButton.setBackground(null);
        searchButton.setOnClickListener(new SearchEditTextClickListener(this, 1));
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new AppCompatEditText(context);
        editText.setSingleLine(true);
        // A single-line input with the search action turns the keyboard's action key into a search
        // key.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        ImageButton clearButton = new ImageButton(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clearButton.setBackground(null);
        clearButton.setOnClickListener(new SearchEditTextClickListener(this, 0));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public static void handleClearClick(DcaSearchEditText target, View view)
    {
        target.editText.setText("");
    }

    public static void handleSearchClick(DcaSearchEditText target, View view)
    {
        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.editText.getWindowToken(), 0);
        }
        // onEditorAction hands the action to the input's editor-action listener, the same path the
        // keyboard's search key takes, so one handler covers both.
        target.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
