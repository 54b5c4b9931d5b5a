/*
 * Builds a vertical stack in code: an up arrow, the slots list with a vertical
 * LinearLayoutManager, and a down arrow. The list stays empty until setAdapter supplies the
 * adapter, which also wires the down arrow. Selecting or scrolling by date maps the date to a list
 * position through the adapter and acts only on a real position.
 */
package com.syrolio.views.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.adapters.SlotsRecyclerViewAdapter;

import org.androidannotations.annotations.EViewGroup;

/**
 * Slots list of the booking step: a vertical list between an "earlier" and a "later" arrow. The
 * arrows scroll to the list's first or last slot; reaching either end lets the scroll listeners
 * ask for the next page.
 */
@EViewGroup
public class AppointmentSlotsSectionView extends LinearLayout {

    private final RecyclerView slotsRecyclerView;
    private final ImageButton earlierButton;
    private final ImageButton laterButton;
    /**
     * Null until setAdapter runs; findPosition checks it before any lookup by date.
     */
    @Nullable
    private SlotsRecyclerViewAdapter adapter;

    public AppointmentSlotsSectionView(Context context) {
        this(context, null);
    }

    public AppointmentSlotsSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        earlierButton = new ImageButton(context);
        earlierButton.setImageResource(android.R.drawable.arrow_up_float);
        earlierButton.setBackground(null);
        earlierButton.setOnClickListener(this::onEarlierClicked);
        slotsRecyclerView = new RecyclerView(context);
        slotsRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        laterButton = new ImageButton(context);
        laterButton.setImageResource(android.R.drawable.arrow_down_float);
        laterButton.setBackground(null);
        addView(earlierButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(slotsRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(laterButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(SlotsRecyclerViewAdapter adapter) {
        this.adapter = adapter;
        slotsRecyclerView.setAdapter(adapter);
        // The later arrow gets its click listener only here, tied to this adapter, so it has none
        // before the first setAdapter call.
        laterButton.setOnClickListener(new BookDispatchClickListener(this, adapter, 0));
    }

    /**
     * Listeners are added to, not replacing, any already on the list.
     */
    public void addOnScrollListener(@NonNull RecyclerView.OnScrollListener listener) {
        slotsRecyclerView.addOnScrollListener(listener);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Marks the slot starting at this date as selected, as a tap on it would. Unknown dates do
     * nothing.
     */
    public void selectSlotWithDate(String startDateWithoutTimezone) {
        int position = findPosition(startDateWithoutTimezone);
        if (position != RecyclerView.NO_POSITION) {
            // Runs only when findPosition found a position, which needs a non-null adapter, so the
            // adapter passed here is never null. The adapter's tap handler runs before the scroll
            // brings the row into view.
            SlotsRecyclerViewAdapter.onSlotClicked(adapter, position, this);
            slotsRecyclerView.scrollToPosition(position);
        }
    }

    public void scrollToSlotWithDate(String startDateWithoutTimezone) {
        int position = findPosition(startDateWithoutTimezone);
        if (position != RecyclerView.NO_POSITION) {
            slotsRecyclerView.scrollToPosition(position);
        }
    }

    /**
     * A null adapter or null date gives NO_POSITION without asking the adapter; otherwise the
     * adapter's own lookup decides.
     */
    private int findPosition(String startDateWithoutTimezone) {
        if (adapter == null || startDateWithoutTimezone == null) {
            return RecyclerView.NO_POSITION;
        }
        return adapter.getPositionOfSlotWithDate(startDateWithoutTimezone);
    }

    /**
     * "Earlier" arrow.
     */
    private void onEarlierClicked(View clicked) {
        // Smooth-scrolls to the first row, position 0.
        slotsRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * "Later" arrow.
     */
    public static void onSectionClick(AppointmentSlotsSectionView view, RecyclerView.Adapter<?> adapter, View clicked) {
        // An empty list is skipped, since the last position would be -1; with 12 slots the scroll
        // targets position 11.
        if (adapter.getItemCount() > 0) {
            view.slotsRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }
}
