/*
 * Turns touch events into one Matrix that scales and pans the image. Each event reduces the
 * fingers still down to a centre and a mean span from it. On a move, the ratio of this span to the
 * previous one scales the image about the centre, the centre's shift pans it, and keepImageInView
 * then clamps the result against viewBounds. The view must supply both rectangles before touches
 * arrive, reads the result through getTransform, and is told after every move.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * Pinch to zoom, never below the fitted size, and drag to pan while zoomed; the image is kept
 * over the view, or centred in it where it is smaller.
 */
public class DefaultZoomableController implements ZoomableController {

    private final RectF viewBounds = new RectF();
    private final RectF imageBounds = new RectF();
    private final RectF transformedImage = new RectF();
    private final Matrix transform = new Matrix();
    private final float[] values = new float[9];
    private boolean enabled = true;
    private Listener listener;
    // The fingers' centre and their mean distance from it at the previous event.
    private float lastX;
    private float lastY;
    private float lastSpan;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return false;
        }
        int action = event.getActionMasked();
        // A finger going up is still in its event: leave it out of the centre and the span.
        int lifted = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        // For example, two fingers with one of them lifting count as one.
        int fingers = event.getPointerCount() - (lifted < 0 ? 0 : 1);
        float x = 0;
        float y = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                x += event.getX(i) / fingers;
                y += event.getY(i) / fingers;
            }
        }
        float span = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != lifted) {
                span += (float) Math.hypot(event.getX(i) - x, event.getY(i) - y) / fingers;
            }
        }
        if (action == MotionEvent.ACTION_MOVE) {
            // The lastSpan check avoids dividing by a zero span, as left by a one-finger event or
            // fingers at one point.
            if (fingers > 1 && lastSpan > 0) {
                // The lower bound undoes the current zoom exactly. At scale 2, shrinking the span
                // to a quarter gives max(0.25, 0.5) = 0.5, which lands back on 1.
                float scale = Math.max(span / lastSpan, 1f / getScaleFactor());
                transform.postScale(scale, scale, x, y);
            }
            if (getScaleFactor() > 1f) {
                transform.postTranslate(x - lastX, y - lastY);
            }
            keepImageInView();
            if (listener != null) {
                listener.onTransformChanged(transform);
            }
        }
        // Updated on every event, not only on moves. A down or a lifted finger therefore resets
        // the reference, and the next move does not jump.
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }

    private void keepImageInView() {
        transform.mapRect(transformedImage, imageBounds);
        transform.postTranslate(
                offset(transformedImage.left, transformedImage.right, viewBounds.left, viewBounds.right),
                offset(transformedImage.top, transformedImage.bottom, viewBounds.top, viewBounds.bottom));
    }

    private static float offset(float start, float end, float viewStart, float viewEnd) {
        // The image is smaller than the view on this axis, so it is centred. For example, 150..450
        // in 0..600 gives (0 + 600 - 150 - 450) / 2 = 0.
        if (end - start < viewEnd - viewStart) {
            return (viewStart + viewEnd - start - end) / 2;
        }
        // Otherwise the gap at one edge is closed. An image at 200..1000 over 0..400 gives
        // max(min(-200, 0), -600) = -200, which moves its left edge to 0.
        return Math.max(Math.min(viewStart - start, 0), viewEnd - end);
    }

    @Override
    public float getScaleFactor() {
        transform.getValues(values);
        // Only the x scale is read. Every change made here scales x and y alike, with no rotation.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public Matrix getTransform() {
        // The live matrix is returned, so later touches change what the caller holds.
        return transform;
    }

    @Override
    public void setViewBounds(RectF viewBounds) {
        // The rectangle is copied, so the caller may reuse its own, as ZoomableDraweeView does.
        this.viewBounds.set(viewBounds);
    }

    @Override
    public void setImageBounds(RectF imageBounds) {
        this.imageBounds.set(imageBounds);
    }
}
