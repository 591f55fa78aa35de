package com.elrobex.box.customer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elrobex.box.ui.utils.FoldTextviewUtils;

/**
 * Text that is folded to its first lines with a tappable "展开", and a "收起" once expanded. The
 * folding is done by FoldTextviewUtils after the next layout.
 */
public class FoldTextView extends AppCompatTextView {

    /**
     * Only the XML constructor exists, so the view is inflated from a layout.
     */
    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the full text and folds it. FoldTextviewUtils writes its spanned result through
     * setText(CharSequence), so it does not come back here.
     */
    public void setText(String text) {
        // The plain text is set first so the layout pass that folding waits for measures the full
        // text.
        super.setText(text);
        FoldTextviewUtils.getInstance().initView(this, text);
    }
}
