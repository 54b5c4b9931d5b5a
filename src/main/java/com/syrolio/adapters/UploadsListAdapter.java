package com.syrolio.adapters;

import android.view.ViewGroup;
import android.widget.TextView;
import com.syrolio.views.ViewWrapper;
import androidx.annotation.NonNull;
import android.view.View;

/**
 * Files the user uploaded.
 */
public class UploadsListAdapter extends RecyclerViewAdapterBase<Object, TextView> {

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return new TextView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        holder.getView().setText(String.valueOf(items.get(position)));
    }

    public static void onUploadClicked(UploadsListAdapter adapter, View view) {
        view.setSelected(true);
    }
}
