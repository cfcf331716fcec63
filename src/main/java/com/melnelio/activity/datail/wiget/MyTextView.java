/*
 * Draws its own text in place of TextView's default drawing, since onDraw never calls
 * super.onDraw. onDraw walks the lines of the view's Layout, drawing each at a running baseline
 * kept in drawY. Each line except the last, unless it ends in a newline, is spread across the
 * padded width by drawJustifiedLine, which draws it one character at a time with equal extra gaps.
 * measuredWidth and drawY are set in onDraw and read by drawJustifiedLine, so that helper only
 * works inside a draw pass.
 */
package com.melnelio.activity.datail.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    /**
     * Padded content width, recomputed at the start of each onDraw; the width every justified line
     * is stretched to.
     */
    private int measuredWidth;
    /**
     * Baseline y of the line being drawn; reset in onDraw and advanced by one line height per
     * line.
     */
    private int drawY;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Draws the line character by character, spreading the remaining width
     * evenly between the characters so the line fills the view width.
     */

    private void drawJustifiedLine(Canvas canvas, int start, String text, float textWidth) {

        // Leading ASCII or full-width space pairs are drawn at natural width, so only the
        // remaining characters take the extra gaps.
        float justifiedX = getPaddingLeft();

        if (isIndented(start, text)) {
            canvas.drawText("  ", justifiedX, drawY, getPaint());
            justifiedX += StaticLayout.getDesiredWidth("  ", getPaint());
            text = text.substring(2);
        }

        // Gap count for the spread; e.g. content width 300, natural width 280 and 11 characters
        // give end 10, so spacing is (300 - 280) / 10 = 2px after each character.
        int end = text.length() - 1;
        int index = 0;
        //行首是两个全角空格的时候单独处理
        if (text.length() > 2 && text.charAt(0) == '　' && text.charAt(1) == '　') {
            // Two leading full-width spaces are drawn together and skipped by the loop, so they
            // get no extra gap.
            String word = text.substring(0, 2);
            float wordWidth = StaticLayout.getDesiredWidth(word, getPaint());
            canvas.drawText(word, justifiedX, drawY, getPaint());
            justifiedX += wordWidth;
            index = 2;
        } else {
            index = 0;
        }
        //每个字符之后追加的间距
        float spacing = (measuredWidth - textWidth) / end;
        for (; index < text.length(); ++index) {
            String word = String.valueOf(text.charAt(index));

            float wordWidth = StaticLayout.getDesiredWidth(word, getPaint());
            canvas.drawText(word, justifiedX, drawY, getPaint());
            // Each x advances by the character's own width plus the shared gap; the gap after the
            // final character moves nothing visible.
            justifiedX += wordWidth + spacing;
        }
    }

    /**
     * Ignores start; true only for a line longer than three characters that begins with two ASCII
     * spaces.
     */
    private boolean isIndented(int start, String text) {
        return text.length() > 3 && text.charAt(0) == ' ' && text.charAt(1) == ' ';
    }

    //段落最后一行不进行对齐
    private boolean canJustify(String text) {
        // Null or empty text is never stretched.
        if (text == null || text.length() == 0)
            return false;
        return text.charAt(text.length() - 1) != '\n';
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint tp = getPaint();
        tp.setColor(this.getCurrentTextColor());
        tp.drawableState = this.getDrawableState();
        measuredWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        String text = getText().toString();

        Paint.FontMetrics fm;
        drawY = 0;

        // The first baseline sits one text size below the view's top; top padding is not added.
        drawY += getTextSize();
        Layout layout = getLayout();
        // Nothing is drawn until TextView has built its Layout.
        if (layout != null) {
            fm = tp.getFontMetrics();
            // Line advance is the font height, ceil(descent - ascent), scaled by the Layout's
            // spacing multiplier plus its extra spacing; e.g. ascent -28 and descent 7 give 35,
            // and with multiplier 1.2 and add 0 the result is 42.
            int height = (int) Math.ceil(fm.descent - fm.ascent);
            int lineheight = (int) (height * layout.getSpacingMultiplier() + layout.getSpacingAdd());
            for (int i = 0; i < layout.getLineCount(); ++i) {
                int start = layout.getLineStart(i);
                int end = layout.getLineEnd(i);

                float width = StaticLayout.getDesiredWidth(text, start, end, getPaint());
                String line = text.substring(start, end);

                // The view's final line is always drawn unstretched, whatever it ends with.
                if (i < layout.getLineCount() - 1) {
                    if (canJustify(line)) {
                        drawJustifiedLine(canvas, start, line, width);
                    } else {
                        canvas.drawText(line, getPaddingLeft(), drawY, tp);
                    }
                } else {
                    canvas.drawText(line, getPaddingLeft(), drawY, tp);
                }
                drawY += lineheight;
            }
        }
    }

}
