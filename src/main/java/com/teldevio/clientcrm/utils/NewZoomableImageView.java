/*
 * The view draws its drawable through one Matrix, imageMatrix, which every path edits in place.
 * fitImage resets it to a centred fit, the scale listener post-scales it around the pinch focus,
 * and onTouchEvent post-translates it for drags. The field scale tracks the zoom relative to the
 * fit. A new drawable or a new view size resets it to 1 and refits, and pinching back to 1 also
 * refits, which drops any pan.
 */
package com.teldevio.clientcrm.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for the full-screen attachment dialog: the image starts fitted and centred, pinch
 * zooms it (1x to 5x) and a drag pans it while zoomed.
 */
public class NewZoomableImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 5f;

    private final Matrix imageMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image, kept between 1 and MAX_SCALE by the clamp in onScale.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public NewZoomableImageView(Context context) {
        super(context);
        init(context);
    }

    public NewZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The clamp limits the total zoom rather than each step. For example, at scale 4 a
                // pinch factor of 1.5 asks for 6, which is clamped to 5.
                float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                // Only the step actually allowed is applied to the matrix. In the example above
                // that is 5 / 4 = 1.25, not 1.5.
                float factor = newScale / scale;
                scale = newScale;
                // The exact comparison works because the clamp returns exactly 1f whenever the
                // product falls below 1.
                if (scale == 1f) {
                    fitImage();
                } else {
                    imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(imageMatrix);
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from the super constructor too, before the fields are set.
        if (imageMatrix != null) {
            scale = 1f;
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scale = 1f;
        fitImage();
    }

    /** Fits the whole image into the view, centred. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        // Before layout the width and height are 0, and drawables with no intrinsic size report
        // -1. Returning leaves the matrix as it was, and onSizeChanged refits once a size exists.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        imageMatrix.setRectToRect(
                new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()),
                Matrix.ScaleToFit.CENTER);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so isInProgress is already current when
        // ACTION_MOVE is checked below.
        scaleDetector.onTouchEvent(event);
        // Index of the highest pointer; drags follow that pointer.
        int last = event.getPointerCount() - 1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Restart the drag from the current pointers so the image does not jump.
                int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                        && event.getActionIndex() == last ? last - 1 : last;
                // On POINTER_UP the lifting pointer still counts in getPointerCount. If it is the
                // last one, index 1 of 2 say, pointer 0 becomes the tracked one.
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only while zoomed and not mid-pinch. The position is still recorded below
                // at scale 1, so a drag that starts after zooming does not jump.
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    imageMatrix.postTranslate(event.getX(last) - lastX, event.getY(last) - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX(last);
                lastY = event.getY(last);
                break;
            default:
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}
