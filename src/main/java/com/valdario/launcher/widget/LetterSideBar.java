/*
 * Vertical A–Z plus "#" index bar. onMeasure makes it as wide as one "W" plus padding, and onDraw
 * splits the padded height into one equal slot per letter, drawing each centered with the current
 * letter larger and white. Touch down and move map the finger's y to a slot, store that letter and
 * index, notify the listener with isTouch true and redraw; touch up reports the last letter again
 * with isTouch false. setCurrentLetter lets outside code move the highlight without a touch.
 */
package com.valdario.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtils;

public class LetterSideBar extends View {

    public Paint mPaint = new Paint();
    /**
     * Array order sets the slot index reported to the listener; it is static, so changing it
     * affects every bar.
     */
    public static String[] mLetters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
    public String mCurrentTouchLetter;

    public LetterTouchListener mListener;
    public float defaultSize;
    public float size;


    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        // defaultSize is used for normal letters and size (16dp) for the highlighted one.
        defaultSize = DensityUtils.dp2px(14.0F);
        size = DensityUtils.dp2px(16.0F);
        mPaint.setTextSize(defaultSize);
        mPaint.setColor(Color.GRAY);


    }

    private float sp2px(int sp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, displayMetrics);
    }

    public boolean isUp = false;
    @Override
    public void onDraw(Canvas canvas) {
        // Integer division: a 560 px padded height gives 20 px slots for 27 letters, leaving 20 px
        // unused at the bottom.
        int singleHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            // The slot's vertical center, not its bottom, despite the variable name.
            int bottomPos = singleHeight / 2 + i * singleHeight + getPaddingTop();
            FontMetrics fontMetrics = mPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // Baseline that centers the glyph vertically in its slot
            int baseline = bottomPos + (int) (fontHeight / 2 - fontMetrics.bottom);
            int textWidth = (int) mPaint.measureText(mLetters[i]);
            int startX = getWidth() / 2 - textWidth / 2;
            // When isUp is true every letter is drawn gray at defaultSize, so no letter is
            // highlighted.
            if (!isUp) {
                // The Paint is shared, so each branch sets both size and color before drawing;
                // otherwise letters after the highlighted one would inherit its white, larger
                // style.
                if (mLetters[i].equals(mCurrentTouchLetter)) {
                    mPaint.setColor(Color.WHITE);
                    mPaint.setTextSize(size);
                    canvas.drawText(mLetters[i], startX, baseline, mPaint);
                } else {
                    mPaint.setTextSize(defaultSize);
                    mPaint.setColor(Color.GRAY);
                    canvas.drawText(mLetters[i], startX, baseline, mPaint);
                }
            } else {
                mPaint.setTextSize(defaultSize);
                mPaint.setColor(Color.GRAY);
                canvas.drawText(mLetters[i], startX, baseline, mPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width ignores the width spec and uses the paint's current text size; height is taken
        // straight from the spec size.
        int spec = (int) mPaint.measureText("W") + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(spec, MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * Last slot index hit by down or move, kept so ACTION_UP can report it.
     */
    public int currentPosition;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("HomeActivity","Letter touch");
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    mListener.touch(mCurrentTouchLetter, false, currentPosition);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float posY = event.getY() - getPaddingTop();
                // With 20 px slots, y = 95 below the top padding gives index 4, "E"; the clamps
                // keep drags above or below the bar within 0..26.
                currentPosition = (int) (posY / ((getHeight() - getPaddingTop() - getPaddingBottom()) / mLetters.length));
                if (currentPosition < 0) {
                    currentPosition = 0;
                }
                if (currentPosition > mLetters.length - 1) {
                    currentPosition = mLetters.length - 1;
                }
                mCurrentTouchLetter = mLetters[currentPosition];
                if (mListener != null) {
                    mListener.touch(mCurrentTouchLetter, true, currentPosition);
                }
                isUp = false;
                invalidate();
                return true;
        }
        // Other actions, such as ACTION_CANCEL, are still consumed without notifying the listener.
        return true;
    }

    public void setCurrentLetter(String currentLetter) {
        // A letter equal to the current one ignoring case causes no redraw; otherwise the string
        // is stored as given.
        if (!currentLetter.equalsIgnoreCase(mCurrentTouchLetter)) {
            mCurrentTouchLetter = currentLetter;
            invalidate();
        }
    }

    public void setOnLetterTouchListener(LetterTouchListener listener) {
        mListener = listener;
    }

    public interface LetterTouchListener {
        /**
         * position is the index into mLetters, 0 to 26; isTouch is false only for ACTION_UP.
         */
        void touch(CharSequence letter, boolean isTouch, int position);
    }
}
