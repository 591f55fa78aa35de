// Stand-in for BRVAH's BaseViewHolder (library not served by any registry).
package com.chad.library.adapter.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Plain holder; BaseQuickAdapter creates subclasses through their (View) constructor. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
