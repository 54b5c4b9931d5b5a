/*
 * Shows a list of private GP practices passed in by intent extra and returns the user's choice to
 * the caller. AndroidAnnotations injects the extra and the views. After the extras arrive, the
 * practices are wrapped as list items; after the views exist, the scroll area, header buttons and
 * list are set up. Tapping a row moves the single selection and reveals the done button, which
 * puts the practice text and code into a result intent and finishes.
 */
package com.syrolio.activities.profile;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.syrolio.R;
import com.syrolio.adapters.GpPracticeListAdapter;
import com.syrolio.base.BaseActivity;
import com.syrolio.models.gppractice.GpPracticeItem;
import com.syrolio.webservice.entities.DcaGpPrivatePractice;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterExtras;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_select_practice)
@Fullscreen
@WindowFeature(Window.FEATURE_NO_TITLE)
public class SelectPracticeActivity extends BaseActivity {
    public static final String TAG = "SelectPracticeActivity";

    /**
     * Must be non-null when extras are injected, because getPracticesItems iterates over it
     * directly.
     */
    @Extra("privateGpPracticeList")
    ArrayList<DcaGpPrivatePractice> gpPrivatePractices;

    @ViewById(R.id.cancel_button)
    Button cancelButton;

    @ViewById(R.id.done_button)
    Button doneButton;

    @ViewById(R.id.profile_edit_details_layout)
    ViewGroup viewGroup;

    @ViewById(R.id.gp_practices_list_view)
    ListView practicesListView;

    GpPracticeListAdapter gpPracticeListAdapter;
    private ArrayList<GpPracticeItem> gpPracticeItems;

    /**
     * Index of the selected row, where -1 means none; the done button reads the item at this
     * index, so it must hold a valid position when done is tapped.
     */
    int selectedPosition = -1;

    @AfterViews
    public void setupViews() {
        setupScrollView();
        setupHeaders();
        setupPracticesList();
    }

    @AfterExtras
    public void getPracticesItems() {
        gpPracticeItems = new ArrayList<>();
        for (DcaGpPrivatePractice dcaGpPrivatePractice : gpPrivatePractices) {
            gpPracticeItems.add(new GpPracticeItem(dcaGpPrivatePractice));
        }
    }

    @AfterViews
    public void setupPracticesList() {
        gpPracticeListAdapter = new GpPracticeListAdapter(this, gpPracticeItems);
        practicesListView.setAdapter(gpPracticeListAdapter);
        practicesListView.setOnItemClickListener((parent, view, position, id) -> onPracticeItemClick(parent, view, position, id));
    }

    /**
     * Clears the previous row first so that at most one item is selected: tapping row 2 and then
     * row 5 deselects 2, selects 5 and leaves selectedPosition at 5.
     */
    public void onPracticeItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectedPosition != -1) {
            gpPracticeListAdapter.deselectItem(selectedPosition);
        }

        selectedPosition = position;
        gpPracticeListAdapter.selectItem(position);
        doneButton.setVisibility(View.VISIBLE);
        // Refreshes the list so that the changed selection state is redrawn.
        gpPracticeListAdapter.notifyDataSetChanged();
    }

    private void setupHeaders() {
        // Cancel finishes without calling setResult, so the caller receives the default canceled
        // result.
        cancelButton.setOnClickListener(v -> finish());

        doneButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            // Builds the display text and the practice code from the same selected item; the code
            // is returned under the nacsCode key alongside gpPractice.
            String practice = gpPracticeListAdapter.bindPracticeText((GpPracticeItem) gpPracticeListAdapter.getItem(selectedPosition));
            String nacsCode = ((GpPracticeItem) gpPracticeListAdapter.getItem(selectedPosition)).getPractice().getCode();
            intent.putExtra("gpPractice", practice);
            intent.putExtra("nacsCode", nacsCode);
            // RESULT_OK together with the intent lets the caller read both extras once this
            // activity finishes.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    private void setupScrollView() {
        viewGroup.setOnClickListener(v -> hideKeyboard());
        // The group takes focus before its children, and being focusable in touch mode lets a tap
        // move focus away from any text field.
        viewGroup.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        viewGroup.setFocusable(true);
        viewGroup.setFocusableInTouchMode(true);
        // Take focus on touch without consuming the event
        viewGroup.setOnTouchListener(
                (v, event) -> {
                    v.requestFocusFromTouch();
                    // Because the touch is not consumed, the click listener that hides the
                    // keyboard still runs.
                    return false;
                });
    }
}
