/*
 * Insets RecyclerView items that sit four to a row, choosing each item's left and right offsets
 * from its adapter position modulo 4. Top and bottom offsets are never set. The offsets give every
 * column the same 7.5dp of horizontal inset and leave an equal gap between neighbours.
 */
package com.elrobex.box.customer;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrobex.box.ui.utils.DisplayUtil;

//分割线类
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    int delta ;
    public SpacesItemDecoration(Context context) {
         delta = DisplayUtil.dip2px(context, 5);
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Worked numbers: column 0 gets 0 + 7.5, column 1 gets 2.5 + 5, column 2 gets 5 + 2.5,
        // column 3 gets 7.5 + 0, so each item loses 7.5dp and each inner gap is 10dp. A position
        // of -1 gives a remainder of -1 in Java, so no branch runs.
        if (parent.getChildAdapterPosition(view) % 4 == 0) {
            outRect.left=0;
            outRect.right = DisplayUtil.dip2px(context, 7.5f);
        } else if (parent.getChildAdapterPosition(view) % 4 == 1) {
            outRect.left = DisplayUtil.dip2px(context, 2.5f);
            outRect.right = delta;
        } else if (parent.getChildAdapterPosition(view) % 4 == 2) {
            outRect.left = delta;
            outRect.right = DisplayUtil.dip2px(context, 2.5f);
        } else if (parent.getChildAdapterPosition(view) % 4 == 3) {
            outRect.left = DisplayUtil.dip2px(context, 7.5f);
            outRect.right=0;
        }

    }
}
