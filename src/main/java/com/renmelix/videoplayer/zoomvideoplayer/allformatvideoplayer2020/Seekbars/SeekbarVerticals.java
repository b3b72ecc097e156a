/*
 * A SeekBar turned a quarter turn like SeekbarHorizontal, with a taller measured size and its own
 * progressListener field, which it calls from touch handling and setProgress. onSizeChanged caches
 * the last size it was given, and setProgress replays that size so the base bar lays itself out
 * again after each change. A touch press and release only toggle the selected and pressed states
 * and report start and stop tracking; only moves change progress, reported with fromUser true.
 * setProgress reports each change with fromUser false.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Seekbars;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class SeekbarVerticals extends SeekBar {

    /**
     * Last size given to onSizeChanged, in the view's own order; setProgress passes them back in
     * the same order.
     */
    public int height;
    public int oldHeight;
    public int width;
    public int oldWidth;
    /**
     * Separate from the base SeekBar listener; only this class's touch handling and setProgress
     * call it.
     */
    public OnSeekBarChangeListener progressListener = null;

    public SeekbarVerticals(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SeekbarVerticals(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekbarVerticals(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas c) {

        // Draw the bar rotated by a quarter turn.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public void onMeasure(int widthMeasureSpec,
                          int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Swaps the base measurement back and adds 30 px to the height.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth()
                + 30);

    }

    @Override
    public synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passes the base bar swapped sizes while the fields keep the unswapped ones, so replaying
        // them later swaps them the same way.
        super.onSizeChanged(h, w, oldh, oldw);
        height = h;
        width = w;
        oldHeight = oldh;
        oldWidth = oldw;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press only marks the bar as active; progress stays unchanged until the first
                // move.
                setSelected(true);
                setPressed(true);
                if (progressListener != null) {
                    progressListener.onStartTrackingTouch(SeekbarVerticals.this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Calls super.setProgress, not this class's override, so each move reports once
                // with fromUser true and not again with false. With max 100, height 200 and y 150,
                // progress is 100 - 75 = 25.
                super.setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);

                if (progressListener != null) {
                    progressListener.onProgressChanged(SeekbarVerticals.this, getProgress(),
                            true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setSelected(false);
                setPressed(false);
                if (progressListener != null) {
                    progressListener.onStopTrackingTouch(SeekbarVerticals.this);
                }

                break;
        }
        return true;
    }

    @Override
    public synchronized void setProgress(int progress) {
        // A negative value is set as 0, and the listener below receives the value as set.
        if (progress >= 0) {
            super.setProgress(progress);
        } else {
            super.setProgress(0);
        }
        // Before the first size change the cached fields are all 0, so zeros are replayed.
        this.onSizeChanged(width, height, oldWidth, oldHeight);
        // A NullPointerException thrown from the listener is logged and does not reach the caller.
        try {
            if (progressListener != null) {
                progressListener.onProgressChanged(this, getProgress(), false);
            }
        } catch (NullPointerException e) {
            Log.e("SNckjxdSAnc", String.valueOf(e));
        }
        invalidate();
    }
}
