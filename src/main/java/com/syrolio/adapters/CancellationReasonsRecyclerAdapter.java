/*
 * Shows cancellation reasons as radio buttons, where only the row at selectedPosition is checked,
 * and none at first (-1). A tap stores that row's position and rebinds every row so the old check
 * clears. It then emits the chosen reason on a subject that subscribers reach through
 * getReasonSelected.
 */
package com.syrolio.adapters;

import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.R;
import com.syrolio.views.ViewWrapper;
import com.syrolio.webservice.entities.DcaCancellationReason;

import android.view.View;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Reasons to choose from when cancelling an appointment: one can be chosen, and each choice is
 * published to getReasonSelected().
 */
public class CancellationReasonsRecyclerAdapter extends RecyclerViewAdapterBase<DcaCancellationReason, RadioButton> {

    /**
     * A PublishSubject delivers only choices made after subscription; earlier choices are not
     * replayed.
     */
    private final PublishSubject<DcaCancellationReason> reasonSelected = PublishSubject.create();

    public Observable<DcaCancellationReason> getReasonSelected() {
        return reasonSelected;
    }

    @Override
    protected RadioButton onCreateItemView(ViewGroup parent, int viewType) {
        RadioButton button = new RadioButton(parent.getContext());
        button.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimaryText));
        button.setPadding(8, 24, 8, 24);
        return button;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<RadioButton> holder, int position) {
        RadioButton button = holder.getView();
        button.setText(items.get(position).getName());
        button.setChecked(position == selectedPosition);
        // The listener is rebuilt on every bind so that it carries the row's current position.
        button.setOnClickListener(new PositionClickListener(this, position, 1));
    }

    /**
     * -1 means nothing has been chosen; any other value is an index into items.
     */
    int selectedPosition = -1;

    public static void onReasonClicked(CancellationReasonsRecyclerAdapter adapter, int position, View view) {
        // The position is stored before the rebind so that onBindViewHolder checks the new row.
        adapter.selectedPosition = position;
        // Every row is rebound because the previously checked row is not tracked separately.
        adapter.notifyDataSetChanged();
        adapter.reasonSelected.onNext(adapter.items.get(position));
    }
}
