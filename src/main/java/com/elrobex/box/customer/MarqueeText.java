package com.elrobex.box.customer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text that scrolls as a marquee when too long. TextView only runs the marquee while
 * focused or selected, so this view always reports itself as focused.
 */
public class MarqueeText extends AppCompatTextView {

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The marquee needs a single line; wrapped text never scrolls.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
