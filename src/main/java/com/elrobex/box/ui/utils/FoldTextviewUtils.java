/*
 * Folds multi-line text in a TextView. initView waits for the first pre-draw, when a layout
 * exists, and then calls expandText, which keeps the first two lines, ellipsizes the third to
 * leave room for a tappable "展开" link, and shows the result. Tapping the link calls collapseText,
 * which shows the stored full content followed by a tappable "收起" link, and tapping that calls
 * expandText again. Each instance serves one TextView, and content must match what initView was
 * given, since collapseText rebuilds from it.
 */
package com.elrobex.box.ui.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 功能：实现文字或包含颜色改变的文字的折叠展示(针对的是多行文字)
 *
 */

public class FoldTextviewUtils {
    private String content;
    private TextView contentTextView;

    private String expand = "展开";//默认展开的字体

    private String collapse = "收起";//默认收集字段

    /**
     * Sets the number of lines kept whole; the line at this index is the one that gets ellipsized.
     */
    int defaultLineCounts = 2;


    private FoldTextviewUtils() {
    }


    /** A new instance each time: each holds one TextView and its content, for that view's taps alone. */
    public static synchronized FoldTextviewUtils getInstance() {

        return new FoldTextviewUtils();
    }


    public void initView(TextView textView, String content) {
        this.content = content;
        contentTextView = textView;
        textView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself so the fold runs once, and returning false
                        // cancels this draw so the unfolded text is not drawn first.
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);

                        expandText();
                        return false;
                    }
                });
    }


    private void expandText() {
        CharSequence text = contentTextView.getText();
        CharSequence ellipsizeText;

        int width = contentTextView.getWidth();
        TextPaint paint = contentTextView.getPaint();


        Layout layout = contentTextView.getLayout();
        // Text of two lines or fewer is left unchanged, with no link added.
        int contentLine = layout.getLineCount();


        int defaultLineCount = defaultLineCounts;




        if (contentLine > defaultLineCount) {
            // With defaultLineCount 2, this is the offset where the third line starts; the text up
            // to here is kept whole, and the third line's visible part is trimmed.
            int ellipsizeLength = layout.getLineStart(defaultLineCount);
            float expandWidth = paint.measureText(expand);
            // The third line is ellipsized into the view width minus the width of the link text,
            // so the ellipsis and "展开" fit on one line.
            float ellipsizeWidth = width - expandWidth;


            int ellipsizeTextEndOffset = layout.getLineVisibleEnd(defaultLineCount);
            CharSequence textNeedEllipsize = text.subSequence(ellipsizeLength, ellipsizeTextEndOffset);


            ellipsizeText = TextUtils.ellipsize(textNeedEllipsize, paint, ellipsizeWidth, TextUtils.TruncateAt.END);



            ClickableSpan expandClickableSpan = new ClickableSpan() {    //"展开"的点击效果
                @Override
                public void onClick(View widget) {
                    collapseText();
                }
            };
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(text.subSequence(0, ellipsizeLength))
                    .append(ellipsizeText)
                    .append(expand);

            // The colour and click spans cover exactly the last expand.length() characters, which
            // is the appended link.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF0173FF),
                    spannableStringBuilder.length() - expand.length(),
                    spannableStringBuilder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(expandClickableSpan,
                    spannableStringBuilder.length() - expand.length(),
                    spannableStringBuilder.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // A ClickableSpan only receives taps when LinkMovementMethod is set; collapseText
            // relies on the method set here, because it is reached only through this link.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            contentTextView.setText(spannableStringBuilder);
        }

    }

    private void collapseText() {



        ClickableSpan collapseClickableSpan = new ClickableSpan() {    //“收起”的点击效果
            @Override
            public void onClick(View widget) {
                expandText();
            }
        };
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The full text comes from the stored content rather than the TextView, which at this
        // point holds the folded version.
        spannableStringBuilder.append(content)
                .append(collapse);    //拼接完整正文和“收起




        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF0173FF),
                spannableStringBuilder.length() - collapse.length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(collapseClickableSpan,
                spannableStringBuilder.length() - collapse.length(),
                spannableStringBuilder.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentTextView.setText(spannableStringBuilder);
    }

}
