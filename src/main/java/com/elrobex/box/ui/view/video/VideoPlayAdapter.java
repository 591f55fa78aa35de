package com.elrobex.box.ui.view.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for VideoPlayRecyclerView, which tells it which page has come to rest on screen.
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The page at position, shown by view, is now the current one. */
    public abstract void onPageSelected(int position, View view);
}
