package com.elrobex.box.ui.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Card sizes for a horizontal list that shows a px wide edge of the cards beside the current one.
 */
public class RecyclerScaleUtils {

    public static void onCreateViewHolder(ViewGroup parent, View itemView, int px) {
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        // The parent must already be laid out. Before that getWidth() is 0 and the width becomes
        // -2 * px.
        lp.width = parent.getWidth() - 2 * px;
        itemView.setLayoutParams(lp);
    }

    /**
     * Only the first and the last card get an outer margin, so that they too can be centred.
     */
    public static void onBindViewHolder(View itemView, int position, int itemCount, int px) {
        // The item's layout params must be MarginLayoutParams, or this cast throws. Both margins
        // are always set, so a recycled view never keeps an end card's margin.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        lp.leftMargin = position == 0 ? px : 0;
        lp.rightMargin = position == itemCount - 1 ? px : 0;
        itemView.setLayoutParams(lp);
    }
}
