/*
 * A SeekBar drawn, measured and sized with width and height swapped, so a standard horizontal bar
 * appears turned a quarter turn. Touches anywhere along the view's height set progress directly,
 * with the top giving the maximum.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Seekbars;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class SeekbarHorizontal extends SeekBar {
    /**
     * Replays onSizeChanged with the current size so the base bar lays out its thumb again without
     * a real resize.
     */
    public void updateThumb() {

        onSizeChanged(getWidth(), getHeight(), 0, 0);

    }

    public SeekbarHorizontal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SeekbarHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekbarHorizontal(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas c) {

        // Draw the bar rotated by a quarter turn.
        c.rotate(-90);
        // After the -90° rotation, shifting by the height brings the drawing back inside the
        // view's bounds.
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec,
                                       int heightMeasureSpec) {
        // Measured with the specs swapped and the result swapped back, so the base bar measures as
        // if it were wide.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped so the base bar's track length follows the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Progress rises toward the top: with max 100, height 200 and y 50, progress is
                // 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Every event is consumed while enabled, including CANCEL, which changes nothing.
        return true;
    }
}
