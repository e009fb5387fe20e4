package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * ZoomableController is the zooming logic that handles transforms given to it by the zoomable.
 */
public interface ZoomableController {

    /**
     * A listener to listen for changes to the transform.
     */
    interface Listener {
        /**
         * Called each time the transform changes, with the new matrix. Whether it is a shared
         * instance or a copy depends on the implementation, so copy it if it must outlive the
         * call.
         */
        void onTransformChanged(Matrix newTransform);
    }

    /**
     * Returns whether the zoomable is enabled or not.
     *
     * @return true if enabled
     */
    boolean isEnabled();

    /**
     * Set whether the zoomable is enabled or not.
     *
     * @param enabled if true then enable.
     */
    void setEnabled(boolean enabled);

    /**
     * Sets the listener.
     *
     * @param listener the listener to set.
     */
    void setListener(Listener listener);

    /**
     * Provide a touch event.
     *
     * @param event The event to handle
     * @return true if event was handled and should be taken, false otherwise
     */
    boolean onTouchEvent(MotionEvent event);

    /**
     * Return the scale factor.
     *
     * @return the scale factor
     */
    float getScaleFactor();

    /**
     * Return the transform matrix.
     *
     * @return the transform matrix
     */
    Matrix getTransform();

    /**
     * Sets the view bounds, in the original space.
     *
     * @param viewBounds bounds to set
     */
    void setViewBounds(RectF viewBounds);

    /**
     * Sets the image bounds, in the image space.
     *
     * @param imageBounds bounds to set
     */
    void setImageBounds(RectF imageBounds);
}
