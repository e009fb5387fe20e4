/*
 * Tests DefaultZoomableController with synthetic MotionEvents. fingers builds an event with every
 * pointer on the line y = 300. pinch plays a full two-finger gesture through whatever handler it
 * is given, so AppTest can also use it on ZoomableDraweeView.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses

import android.graphics.RectF
import android.view.MotionEvent
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Zoom.DefaultZoomableController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A touch event with one finger at each x, all at y = 300. */
fun fingers(action: Int, vararg xs: Float): MotionEvent {
    val properties = Array(xs.size) { MotionEvent.PointerProperties().apply { id = it } }
    val coords = Array(xs.size) { MotionEvent.PointerCoords().apply { x = xs[it]; y = 300f } }
    // Event and down times are both 0. Pointer ids equal the array index, so each x keeps its
    // position.
    return MotionEvent.obtain(0, 0, action, xs.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
}

/** Two fingers go down `from` apart around x = 200 and move to `to` apart. */
fun pinch(handle: (MotionEvent) -> Boolean, from: Float, to: Float) {
    handle(fingers(MotionEvent.ACTION_DOWN, 200f - from / 2))
    // The action also carries the index of the finger going down, here pointer 1.
    handle(fingers(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f - from / 2, 200f + from / 2))
    // The only move in the gesture. Its span ratio, to divided by from, is the zoom factor, so 100
    // to 200 doubles the zoom.
    handle(fingers(MotionEvent.ACTION_MOVE, 200f - to / 2, 200f + to / 2))
    // Lifting pointer 1 leaves one finger and resets the span reference before the next gesture.
    handle(fingers(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200f - to / 2, 200f + to / 2))
}

@RunWith(RobolectricTestRunner::class)
class DefaultZoomableControllerTest {

    // A 400 x 600 view showing a fitted 400 x 300 image in its middle.
    private val controller = DefaultZoomableController().apply {
        setViewBounds(RectF(0f, 0f, 400f, 600f))
        setImageBounds(RectF(0f, 150f, 400f, 450f))
    }

    /**
     * Maps the fitted image through the current matrix to find where it sits on screen.
     */
    private fun imageOnScreen() = RectF().also { controller.transform.mapRect(it, RectF(0f, 150f, 400f, 450f)) }

    private fun drag(fromX: Float, toX: Float) {
        controller.onTouchEvent(fingers(MotionEvent.ACTION_DOWN, fromX))
        controller.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, toX))
    }

    @Test
    fun zoomStaysAtLeastFittedAndPansOnlyWhileZoomedWithinTheImage() {
        // Pinching from 300 down to 100 would give a third, but the clamp keeps the zoom at 1. The
        // drag then pans nothing, because the image is not zoomed.
        pinch(controller::onTouchEvent, 300f, 100f)
        drag(100f, 300f)
        assertEquals(1f, controller.scaleFactor, 0.001f)
        assertEquals(RectF(0f, 150f, 400f, 450f), imageOnScreen())

        // Doubling about x = 200, y = 300, the view's centre, turns the image into -200..600 by
        // 0..600.
        pinch(controller::onTouchEvent, 100f, 200f)
        assertEquals(2f, controller.scaleFactor, 0.001f)
        // The 800-pixel drag would carry the image to 600..1400. The clamp pulls it back by 600,
        // to 0..800.
        drag(100f, 900f)
        // Zoomed to 800 x 600: dragged right as far as the image's left edge; still filling the height.
        assertEquals(RectF(0f, 0f, 800f, 600f), imageOnScreen())
    }

    @Test
    fun disabledControllerTakesNoTouches() {
        controller.isEnabled = false
        // A disabled controller reports the event as not handled.
        assertFalse(controller.onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100f)))
        pinch(controller::onTouchEvent, 100f, 300f)
        assertEquals(1f, controller.scaleFactor, 0.001f)
        controller.isEnabled = true
        // Re-enabling the controller restores pinching.
        pinch(controller::onTouchEvent, 100f, 300f)
        assertTrue(controller.scaleFactor > 1f)
    }
}
