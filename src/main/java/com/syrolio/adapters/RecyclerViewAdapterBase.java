/*
 * Provides the shared list storage for adapters whose row view is made directly in code rather
 * than by a view holder subclass. onCreateViewHolder wraps the view from each subclass's
 * onCreateItemView in a ViewWrapper. The mutators keep RecyclerView informed through notify calls.
 */
package com.syrolio.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.views.ViewWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are plain views: subclasses create the row view and bind items[position].
 */
public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter<ViewWrapper<V>> {

    /**
     * Subclasses read this list directly when binding. Any subclass that replaces or edits it has
     * to send its own notify call.
     */
    protected List<T> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final ViewWrapper<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Final, so a subclass can change only the view it creates, never the holder type.
        return new ViewWrapper<>(onCreateItemView(parent, viewType));
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    /**
     * Returns the live list, not a copy, so changes made through it are not announced to
     * RecyclerView.
     */
    public List<T> getAllItems() {
        return items;
    }

    /**
     * Replaces the rows with a copy of the given items.
     */
    public void setAllItems(List<T> newItems) {
        items = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        items.add(item);
        // Only the new last position is announced, which is enough because the item is always
        // appended.
        notifyItemInserted(items.size() - 1);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
