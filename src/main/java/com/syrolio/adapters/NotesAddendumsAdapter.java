/*
 * Shows each addendum as a bare TextView created in code, with no layout parameters or styling of
 * its own.
 */
package com.syrolio.adapters;

import android.view.ViewGroup;
import android.widget.TextView;
import com.syrolio.views.ViewWrapper;
import androidx.annotation.NonNull;
import android.view.View;

/**
 * Addendums to the notes of a past appointment.
 */
@org.androidannotations.annotations.EBean
public class NotesAddendumsAdapter extends RecyclerViewAdapterBase<Object, TextView> {

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return new TextView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        // String.valueOf turns any item into its text, so a null item is shown as the word "null"
        // rather than failing.
        holder.getView().setText(String.valueOf(items.get(position)));
    }
}
