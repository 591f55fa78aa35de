/*
 * Draws the view's text itself, centred, filled with a vertical linear gradient from a start
 * colour at the top to an end colour at the bottom. The constructor reads both colours once from
 * XML attributes. onDraw does not call super.onDraw, so this drawing replaces the default text
 * rendering. It measures the text and builds a new gradient on every draw, so text or size changes
 * show on the next draw.
 */
package com.elrobex.box.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elrobex.box.R;

public class GradientColorTextView extends AppCompatTextView {

    private int mViewWidth = 0;
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private Rect mTextBound=new Rect();
    private int startColor;
    private int endColor;

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // startColor supplies the top colour and endColor the bottom colour;
        // Color.parseColor throws if either attribute is missing or not a colour string.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.text);
        startColor = Color.parseColor(typedArray.getString(R.styleable.text_startColor));
        endColor = Color.parseColor(typedArray.getString(R.styleable.text_endColor));
        typedArray.recycle();
    }
    @Override
    protected void onDraw(Canvas canvas) {
            mViewWidth = getMeasuredWidth();
            mPaint = getPaint();
            String mTipText = getText().toString();
            mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
            // x stays 0 at both ends, so colour varies only with y across the full measured
            // height; null positions spread the two colours evenly.
            mLinearGradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                    new int[]{startColor, endColor},
                    null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // Integer halves centre the text bounds. For example, width 200 and text width 80 give x
        // 60; height 50 and text height 20 give baseline y 35.
        canvas.drawText(mTipText, getMeasuredWidth()/2-mTextBound.width()/2,getMeasuredHeight()/2+mTextBound.height()/2,mPaint);
    }
}
