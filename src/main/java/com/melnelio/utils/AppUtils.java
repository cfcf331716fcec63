/*
 * Static helpers for views and input. They widen a small view's touch area through its parent's
 * touch delegate, compute a decimal remainder, limit an EditText to a quantity with at most two
 * decimals, and show or hide the soft keyboard. None of the helpers keeps state, and both keyboard
 * helpers get the InputMethodManager through the private lookup at the end.
 */
package com.melnelio.utils;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;

public class AppUtils {

    /** 扩大 view 的点击区域(返回键等小图标) */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        final View parent = (View) view.getParent();
        // The work is posted to the parent so getHitRect runs after layout has given the view its
        // bounds. A parent holds one TouchDelegate, so expanding a second child of the same parent
        // replaces the first.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getHitRect(rect);
                // Top and left move outward by subtracting, bottom and right by adding; e.g. hit
                // rect (10,10,30,30) with every margin 20 becomes (-10,-10,50,50).
                rect.top -= top;
                rect.bottom += bottom;
                rect.left -= left;
                rect.right += right;
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

    /** 数量按换算系数拆分后剩下的默认单位数: qty % factor */
    public static float remainder(String qty, String factor) {
        // BigDecimal works on the exact decimal strings; e.g. qty "7.5" and factor "2" give 1.5. A
        // zero factor or a non-numeric string throws.
        return new BigDecimal(qty).remainder(new BigDecimal(factor)).floatValue();
    }

    /** 数量输入: 只能输入数字, 最多两位小数 */
    public static void limitInput(EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The check sees the text as it would look after the edit, not only the inserted
                // characters; e.g. "12.3" plus "4" passes, but "12.34" plus "5" does not.
                String text = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                // Returning null keeps the edit and "" drops it. An empty field and a lone "."
                // both match, so the user can clear the field or start a decimal.
                return text.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }

    public static void showSoftInput(final EditText editText) {
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                // Focus is requested first because the keyboard is shown for the focused view;
                // both steps run 200 ms after the call.
                imm(editText).showSoftInput(editText, 0);
            }
        }, 200);
    }

    public static void hideKeyboard(View view) {
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
