/*
 * Wires a DefaultZoomableController into a Fresco drawee. Layout supplies the view bounds, and
 * each touch first refreshes the image bounds from the hierarchy. Drawing concatenates the
 * controller's matrix, so the hierarchy draws under the zoom. Every change to the transform
 * invalidates the view, which makes it redraw.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;

/**
 * A drawee that hands its touches and bounds to a ZoomableController and draws the image through
 * the controller's transform.
 */
public class ZoomableDraweeView extends DraweeView<GenericDraweeHierarchy> {

    /**
     * One scratch rectangle serves both layout and touch, because the controller copies whatever
     * it is given.
     */
    private final RectF bounds = new RectF();
    private final ZoomableController zoomableController = new DefaultZoomableController();

    public ZoomableDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        zoomableController.setListener(transform -> invalidate());
    }

    public ZoomableController getZoomableController() {
        return zoomableController;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.set(0, 0, getWidth(), getHeight());
        zoomableController.setViewBounds(bounds);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refreshed on every touch, because the actual image bounds depend on the image the
        // hierarchy holds at that moment.
        getHierarchy().getActualImageBounds(bounds);
        zoomableController.setImageBounds(bounds);
        boolean zoomed = zoomableController.onTouchEvent(event);
        if (zoomed) {
            // While zoomed in, a drag pans the image instead of turning the page.
            getParent().requestDisallowInterceptTouchEvent(zoomableController.getScaleFactor() > 1f);
        }
        // The drawee's own handling still runs. The event counts as handled if either the drawee
        // or the controller took it.
        return super.onTouchEvent(event) || zoomed;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the zoom matrix from affecting whatever the canvas draws
        // after this view.
        int saveCount = canvas.save();
        canvas.concat(zoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
