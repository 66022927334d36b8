package com.melriza.cloudshop.view.widgets;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * 根据小数的位数自动判断,可以将不适合的数字过滤掉
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private static final String TAG = "MoneyValueFilter";

    /**
     * 小数位数
     */
    private int digits = 2;

    /**
     * @param digits 设置小数位数控制
     */
    public MoneyValueFilter setDigits(int digits) {
        this.digits = digits;
        return this;
    }

    /**
     * Sign off, decimal on: the superclass keeps only digits and a single '.'.
     */
    public MoneyValueFilter() {
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        /*
         * 主要就是对 . 的处理比较麻烦，只能说把所有的case都列出来
         *
         * 1、source为 . 的时候  此时存在三种dest： a、没有 . b、整数位大于1 c、整数位等于1（且为0）
         * 2、source不为 . 的时候  此时也存在三种dest: a、没有 . b、整数位大于1 c、整数位等于1（且为0）
         */

        CharSequence filtered = super.filter(source, start, end, dest, dstart, dend);

        // The superclass returns null when it leaves the input unchanged; otherwise the rest works
        // on its result, indexed from 0.
        if (filtered != null) {
            source = filtered;
            start = 0;
            end = filtered.length();
        }

        // 首选判断删除的情况，因为删除任何东西，必定是合理的
        if (end - start == 0) return source;

        // 其次针对source为 . 或者整数部分为0的情形进行优化
        // A '.' that would leave more decimals than digits goes on to the check below.
        if (source.toString().equals(".") && dstart == 0 && dest.length() - dend <= digits) return "0.";
        // After a lone "0" only '.' may be typed, so "05" cannot form.
        if (!source.toString().equals(".") && dest.toString().equals("0")) return "";

        int destLength = dest.length();

        // 判断是否有 . 出现
        int i = 0;
        for (; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                i++;
                // 此时，满足条件，进行赋值操作
                // The characters being replaced (dstart to dend) no longer count.
                return destLength - i - (dend - dstart) + end - start > digits ? "" : new SpannableStringBuilder(source, start, end);
            }
        }

        // 看看加入的字符是否存在 .
        for (int j = start; j < end; j++) {
            if (source.charAt(j) == '.') {
                j++;
                // Decimals = dest text after dend plus source text after the new '.'. With
                // digits=2, '.' into "12345" at 3 gives 2 and is accepted; at 2 it gives 3 and is
                // rejected.
                if (destLength - dend + end - j > digits) {
                    return "";
                }
                break;
            }
        }

        // 如果原输入框字符带 ． 号  或者加入字符不能为 . 号 则免去判断
        return new SpannableStringBuilder(source, start, end);
    }
}
