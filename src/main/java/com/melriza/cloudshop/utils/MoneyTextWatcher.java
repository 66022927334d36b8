/*
 * All the work happens in onTextChanged, which rewrites the bound EditText and moves the cursor to
 * the end whenever the text breaks a rule. The decimal limit is 2 unless setDigits changes it.
 * setDigits returns the watcher so the call can be chained.
 */
package com.melriza.cloudshop.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入框小数点后的位数，并处理以0或小数点开头的输入
 */
public class MoneyTextWatcher implements TextWatcher {
    private EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public  MoneyTextWatcher setDigits(int digits){
        this.digits = digits;
        return this;
    }
    private int digits=2;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.toString().contains(".")) {
            // With 2 digits, "12.345" has 6-1-2=3 characters after the dot, which is more than 2,
            // so it is cut to its first 2+2+1=5 characters, "12.34".
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > digits) {
                charSequence = charSequence.toString().subSequence(0,
                        charSequence.toString().indexOf(".") + digits + 1);
                // If this watcher is attached to the same field, setText runs it again with the
                // trimmed text, which then passes this check.
                editText.setText(charSequence);
                editText.setSelection(charSequence.length());
            }
        }
        // This matches only a text that is exactly "." after trimming; ".5" does not match.
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            editText.setText(charSequence);
            editText.setSelection(2);
        }

        if (charSequence.toString().startsWith("0")
                && charSequence.toString().trim().length() > 1) {
            // "05" is cut back to "0", while "0.5" passes. A "0." made by the step above also
            // passes.
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                editText.setText(charSequence.subSequence(0, 1));
                editText.setSelection(1);
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
