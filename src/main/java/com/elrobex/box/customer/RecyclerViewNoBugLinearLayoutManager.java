package com.elrobex.box.customer;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException that
 * RecyclerView throws when the adapter data changes while a layout pass is running.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    /**
     * Vertical, the default orientation of LinearLayoutManager(Context).
     */
    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other layout error still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The next layout pass picks up the new data.
            e.printStackTrace();
        }
    }
}
