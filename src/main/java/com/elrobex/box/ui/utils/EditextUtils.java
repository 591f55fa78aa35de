/*
 * Static helpers that attach listeners to an EditText. hitOrShow links a CheckBox to showing or
 * masking the password text, and onEditable reports the text length to a callback after each edit.
 */
package com.elrobex.box.ui.utils;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;

public class EditextUtils {

    public static void hitOrShow(CheckBox checkBox, EditText editText) {
        // The text's masking changes only when the checkbox state changes; the EditText's initial
        // masking is left as it is.
        checkBox.setOnCheckedChangeListener((compoundButton, ischeck) -> {
            if (ischeck){
                // Checked shows the text plainly, and unchecked masks it again.
                HideReturnsTransformationMethod hrtm = HideReturnsTransformationMethod
                        .getInstance();
                editText.setTransformationMethod(hrtm);
            }else{
                PasswordTransformationMethod hrtm = PasswordTransformationMethod
                        .getInstance();
                editText.setTransformationMethod(hrtm);
            }
            //设置光标位置在文本框尾部
            Editable editable = editText.getText();
            int len = editable.toString().length();
            // After the transformation changes, the cursor is placed after the last character, so
            // the user can keep typing at the end.
            Selection.setSelection(editText.getText(), len);
        });
    }
    public interface TextChangedCallback {
        void onEditable(int count);
    }

    /**
     * 文本改变后回调当前文字长度
     */
    public static void onEditable(EditText editText, TextChangedCallback listener) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // The callback receives the full length after the edit, not the number of
                // characters changed; clearing the field reports 0.
                listener.onEditable(s.length());
            }
        });
    }
}
