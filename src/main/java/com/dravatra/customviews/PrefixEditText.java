/*
 * Draws a fixed "$" prefix to the left of the edit text and adds its width to the left compound
 * padding, so typed text starts after it. onMeasure refreshes the prefix bounds, which stay empty
 * until the first measure.
 */
package com.dravatra.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.EditText;

public class PrefixEditText extends EditText {


    private String mPrefix = "$";
    private Rect mPrefixRect = new Rect();

    public PrefixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        getPaint().getTextBounds(mPrefix, 0, mPrefix.length(), mPrefixRect);
        mPrefixRect.right += getPaint().measureText(" "); // add some offset
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Passes the superclass padding, without the prefix width, so the prefix sits where the
        // text would otherwise begin.
        canvas.drawText(mPrefix, super.getCompoundPaddingLeft(), getBaseline(), getPaint());
    }


    @Override
    public int getCompoundPaddingLeft() {
        return super.getCompoundPaddingLeft() + mPrefixRect.width();
    }


}
