/*
 * Lists advisory documents as plain text rows, each showing one document's title from the base
 * adapter's items. Each row is a bare TextView with no layout params or styling set here.
 */
package com.syrolio.adapters;

import com.syrolio.webservice.entities.DcaAdvisoryDocument;

import android.view.ViewGroup;
import android.widget.TextView;
import com.syrolio.views.ViewWrapper;
import androidx.annotation.NonNull;
import android.view.View;

/**
 * Advisory documents of a past appointment.
 */
@org.androidannotations.annotations.EBean
public class AdvisoryDocumentRecyclerViewAdapter extends RecyclerViewAdapterBase<DcaAdvisoryDocument, TextView> {

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return new TextView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        holder.getView().setText(items.get(position).getTitle());
    }
}
