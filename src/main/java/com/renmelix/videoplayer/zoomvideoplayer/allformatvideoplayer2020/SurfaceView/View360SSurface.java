/*
 * A SurfaceView with a transparent pixel format that shows video and can be resized by pinch
 * gestures. The nested ScaleListener runs in a fixed order: onScaleBegin seeds its width and
 * height from the activity's current surface size, then each onScale multiplies them by the
 * event's scale factor. onScale applies the result to the holder's buffer size and to the
 * activity's shared layout params. Both scale callbacks set zoomActive, clear the other three mode
 * flags and hide the brightness, volume and parent controls held in the activity's static fields.
 * TapListener accepts down events and logs double-tap coordinates.
 */
package com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.SurfaceView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.renmelix.videoplayer.zoomvideoplayer.allformatvideoplayer2020.Activitys.AllFormateVideoPlayerActivity;

public class View360SSurface extends SurfaceView {
    /**
     * Each scale callback sets zoomActive and clears the other three flags, so at most one mode is
     * marked once pinching starts.
     */
    public boolean volumeActive;
    public boolean brightnessActive;
    public boolean seekActive;
    public boolean zoomActive;


    public View360SSurface(Context context, final AttributeSet attrs) {
        super(context, attrs);


        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSPARENT);


        @SuppressLint("WrongConstant") AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        final int width = displayMetrics.widthPixels;
        final int height = displayMetrics.heightPixels;

        float icon_fit_size = dip2px(context, 18.0f);


        ScaleGestureDetector mScaleDetector = new ScaleGestureDetector(context,
                new ScaleListener());


        // Gesture detector for taps
        GestureDetector basicGesture = new GestureDetector(context,
                new TapListener());
    }

    public static int dip2px(Context context, float dpValue) {
        // necessary for screen density
        final float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 18 dp
        // at density 2.625 gives 47.25 + 0.5 = 47.75, which becomes 47.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the surface buffer's pixel size separately from the view's own layout size.
     */
    public void setFixedVideoSize(int width, int height) {
        getHolder().setFixedSize(width, height);
    }

    // Pinch-zoom listener that resizes the video surface
    public class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        // Current video width and height while scaling
        public int viewWidth;
        public int viewHeight;

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            Log.d("onScaleEnd", "icon_fit_size=" + detector.getScaleFactor() + ", w=" + viewWidth + ", h=" + viewHeight);
        }

        @Override public boolean onScale(ScaleGestureDetector detector) {

            brightnessActive = false;
            volumeActive = false;
            seekActive = false;
            zoomActive = true ;

            AllFormateVideoPlayerActivity.hd_bright_image
                    .setVisibility(View.GONE);
            AllFormateVideoPlayerActivity.vertical_seekBar.setVisibility(View.GONE);

            AllFormateVideoPlayerActivity.iv_volumn_image.setVisibility(View.GONE);
            AllFormateVideoPlayerActivity.seekbar_volumn.setVisibility(View.GONE);

            AllFormateVideoPlayerActivity.ll_parent_relative.setVisibility(View.GONE);

            // The scale factor is relative to the previous event, so sizes compound across events,
            // e.g. 1080x608 at 1.1 becomes 1188x668. The int casts truncate.
            viewWidth = (int) (viewWidth * detector.getScaleFactor());
            viewHeight = (int) (viewHeight * detector.getScaleFactor());


            // Only the width is checked; e.g. a width of 105 at factor 0.9 gives 94, so both sizes
            // reset to the activity's surface size.
            if (viewWidth < 100){
                viewWidth = AllFormateVideoPlayerActivity.getSurfsceviewWidth();
                viewHeight = AllFormateVideoPlayerActivity.getSurfsceviewHeight();
            }

            Log.d("onScale", "icon_fit_size=" + detector.getScaleFactor() + ", w=" + viewWidth + ", h=" + viewHeight);
            setFixedVideoSize(viewWidth, viewHeight);
            // The activity's LayoutParams object is changed in place, so any view holding this
            // same object sees the new width and height.
            FrameLayout.LayoutParams param_zoomplayer = AllFormateVideoPlayerActivity.surfaceLayoutParams;
            param_zoomplayer.height = viewHeight;
            param_zoomplayer.width = viewWidth;

            invalidate();
            return true;
        }

        /**
         * Returning true tells the detector to go on delivering onScale and onScaleEnd for this
         * gesture.
         */
        @Override public boolean onScaleBegin(ScaleGestureDetector detector) {
            brightnessActive = false;
            volumeActive = false;
            seekActive = false;
            zoomActive = true;

            AllFormateVideoPlayerActivity.hd_bright_image.setVisibility(View.GONE);
            AllFormateVideoPlayerActivity.vertical_seekBar.setVisibility(View.GONE);

            AllFormateVideoPlayerActivity.iv_volumn_image.setVisibility(View.GONE);
            AllFormateVideoPlayerActivity.seekbar_volumn.setVisibility(View.GONE);

            AllFormateVideoPlayerActivity.ll_parent_relative.setVisibility(View.GONE);

            viewWidth = AllFormateVideoPlayerActivity.getSurfsceviewWidth();
            viewHeight = AllFormateVideoPlayerActivity.getSurfsceviewHeight();

            Log.d("onScaleBegin", "icon_fit_size=" + detector.getScaleFactor() + ", w=" + viewWidth + ", h=" + viewHeight);

            return true;
        }
    }

    public class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent event) {
            // Returns true to report every down event as handled.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            Log.d("Double Tap", "Tapped at: (" + event.getX() + "," + event.getY() + ")");
            return true;
        }
    }
}
