/*
 * A RecyclerView holder that caches child-view lookups by id in a SparseArray. Each id searches
 * the item's view tree only once, later calls return the stored view, and the unchecked cast hands
 * back whatever type the caller asks for.
 */
package com.elrobex.box.ui.adapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {
    private View mView;

    private SparseArray<View> mViews = new SparseArray<>();

    public AbsHolder(View itemView) {
        super(itemView);
        this.mView = itemView;
    }

    public <T extends View> T findViewById(int id) {

        View v = mViews.get(id);
        if (null == v) {
            v = mView.findViewById(id);
            mViews.put(id, v);
        }
        return (T) v;

    }
}
