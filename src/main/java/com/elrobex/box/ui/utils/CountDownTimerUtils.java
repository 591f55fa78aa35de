/*
 * Counts down on a TextView used as a resend button. Each tick disables the view and shows the
 * remaining seconds on a grey background, with the first two characters in red. onFinish restores
 * the prompt, white text, the gradient background and clickability.
 */
package com.elrobex.box.ui.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.elrobex.box.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division truncates, so 59999 ms shows as 59.
        mTextView.setText((millisUntilFinished / 1000) +"秒后可重新发送");
        mTextView.setTextColor(Color.parseColor("#000000"));
        mTextView.setBackgroundResource(R.drawable.grey_radius);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        /**
         * public void setSpan(Object what, int start, int end, int flags) {
         * 主要是start跟end，start是起始位置,无论中英文，都计算为1位
         * 从start开始计算起，到end的位置结束，不包括end所在的位置
         */
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // With 59 seconds left, the red span covers "59"; with 5 left, it covers "5" and the
        // character after it.
        mTextView.setText(spannableString);
    }
    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#ffffff"));
        mTextView.setBackgroundResource(R.drawable.gradinet_radius);



    }
}
