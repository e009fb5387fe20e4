/*
 * Drives the app through Robolectric the way taps would. open builds and starts an activity and
 * then idles the main looper. started checks that the last tap launched the expected screen and
 * opens it with that same intent. The tall w800dp-h3000dp configuration lets every row be laid out
 * at once, which row relies on. The ads come from the classes under stubs, and the saving test
 * downloads from a local content server.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Zoom.ZoomableDraweeView
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.MehndiItem
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import contentserver.ContentServer
import java.nio.file.Paths
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Each job as a user runs it, from the launcher screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h3000dp")
class AppTest {

    /**
     * Runs the work queued on the main looper for one second of simulated time, which delivers the
     * posted ad loads and interstitial callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** The activity that the last tap started, opened from the intent it was started with. */
    private fun <T : Activity> started(type: Class<T>): T {
        // Takes the oldest started intent. If nothing was started, the component lookup fails with
        // a NullPointerException.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return open(type, intent)
    }

    /**
     * The !! fails for a position that has not been laid out, which is why the screen is so tall.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun home() = open(MainActivity::class.java).findViewById<RecyclerView>(R.id.rvHome)

    @Test
    fun launcherListsEachCategoryWithItsDesignsAndAdRows() {
        val rows = home()
        val shown = (0 until rows.adapter!!.itemCount).map { position ->
            val row = row(rows, position)
            // Each ad row reports its headline followed by its visibility, so the trailing 0 in
            // each expected ad entry is View.VISIBLE.
            if (row is UnifiedNativeAdView) "ad: " + (row.headlineView as TextView).text + " " + row.visibility
            else row.findViewById<TextView>(R.id.categoryTitle).text.toString() + ": " +
                row.findViewById<RecyclerView>(R.id.rv_child).adapter!!.itemCount
        }
        // Seven rows from four categories, with an ad row after each category but the last.
        assertEquals(listOf("Bridal Kurti: 15", "ad: Stand-in ad 0", "Party Wear: 4", "ad: Stand-in ad 0",
            "Wedding Dresses: 4", "ad: Stand-in ad 0", "Casual Kurti: 3"), shown)
        val designs = row(rows, 2).findViewById<RecyclerView>(R.id.rv_child)
        // The design thumbnails are 90dp wide, converted to pixels by the screen density, and
        // allowed to be one pixel off.
        assertEquals(90 * RuntimeEnvironment.getApplication().resources.displayMetrics.density,
            row(designs, 0).layoutParams.width.toFloat(), 1f)
    }

    @Test
    fun arrowOpensTheCategoryGridWithAdSlotsAfterTheInterstitial() {
        row(home(), 0).findViewById<View>(R.id.goArrow).performClick()
        // Runs the queued ad callbacks before the started screen is looked up.
        idle()
        val screen = started(SuitDesignCategories::class.java)
        assertEquals("Bridal Kurti", screen.findViewById<TextView>(R.id.myTitle).text)
        val grid = screen.findViewById<RecyclerView>(R.id.rvCatergories_Parent)
        // Seventeen rows for the 15 Bridal Kurti designs, which leaves two ad rows, expected at 7
        // and 14.
        assertEquals(17, grid.adapter!!.itemCount)
        val ads = (0 until 17).filter { row(grid, it) is UnifiedNativeAdView }
        assertEquals(listOf(7, 14), ads)
        ads.forEach { assertEquals(View.VISIBLE, row(grid, it).visibility) }
        screen.findViewById<View>(R.id.backNavigation).performClick()
        // The back arrow finishes the screen.
        assertTrue(screen.isFinishing)
    }

    private fun pagerAt(detail: ShadiKurtaDesignDetail, index: Int, title: String): ZoomableDraweeView {
        val pager = detail.findViewById<ViewPager>(R.id.designPager)
        assertEquals(index, pager.currentItem)
        assertEquals(title, detail.findViewById<TextView>(R.id.myTitle).text)
        // The page on screen is the child whose left edge equals the pager's scroll offset.
        // single() fails if none or several match.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.single { it.left == pager.scrollX }
        return page.findViewById(R.id.wall_paper_image)
    }

    @Test
    fun designTapsOpenThePagerAtThatDesignWhosePagesZoom() {
        val rows = home()
        row(row(rows, 0).findViewById(R.id.rv_child), 3).performClick()
        val page = pagerAt(started(ShadiKurtaDesignDetail::class.java), 3, "Bridal Kurti")
        // The span triples, so a zoom above 1.5 shows that the pinch reached the page's
        // controller.
        pinch(page::dispatchTouchEvent, 100f, 300f)
        assertTrue(page.zoomableController.scaleFactor > 1.5f)

        row(rows, 0).findViewById<View>(R.id.goArrow).performClick()
        idle()
        val grid = started(SuitDesignCategories::class.java).findViewById<RecyclerView>(R.id.rvCatergories_Parent)
        // Rebinds the grid and, after the idle, has it lay out its rows so they can be found and
        // tapped.
        grid.adapter!!.notifyDataSetChanged()
        idle()
        // Grid row 9 is design index 8, because the ad row at 7 comes before it.
        row(grid, 9).performClick()
        val detail = started(ShadiKurtaDesignDetail::class.java)
        pagerAt(detail, 8, "Bridal Kurti")
        assertEquals(15, detail.designs.size)
        assertEquals("bridal/bridal_09.png", detail.designs[8].trayImage)
        // No ad row comes before row 0, so it opens index 0.
        row(grid, 0).performClick()
        idle()
        pagerAt(started(ShadiKurtaDesignDetail::class.java), 0, "Bridal Kurti")
    }

    @Test
    fun savedDesignsAppearInTheGalleryAndShare() {
        // Serves the design files from stubs/content on port 8765 for the downloads below. It is
        // stopped in finally so that a failed assertion still frees the port.
        val server = ContentServer.start(8765, Paths.get("stubs/content"))
        try {
            val launcher = open(MainActivity::class.java)
            launcher.findViewById<View>(R.id.openGallery).performClick()
            // The gallery is empty before any save.
            assertEquals(View.VISIBLE, started(GalleryActivity::class.java).findViewById<View>(R.id.emptyGallery).visibility)

            // Row 2 is Party Wear, because row 1 is an ad. Its second design opens the pager at
            // index 1.
            row(row(launcher.findViewById(R.id.rvHome), 2).findViewById(R.id.rv_child), 1).performClick()
            val detail = started(ShadiKurtaDesignDetail::class.java)
            for (index in listOf(1, 2)) {
                detail.viewPager.currentItem = index
                detail.findViewById<View>(R.id.saveDesign).performClick()
                // Files are numbered from 01, so page 1 saves party_02.png and page 2 saves
                // party_03.png.
                waitForToast("Saved to party_0${index + 1}.png")
            }
        } finally {
            server.stop(0)
        }
        open(MainActivity::class.java).findViewById<View>(R.id.openGallery).performClick()
        val gallery = started(GalleryActivity::class.java)
        assertEquals(View.GONE, gallery.findViewById<View>(R.id.emptyGallery).visibility)
        val saved = gallery.findViewById<RecyclerView>(R.id.rvGallery)
        // Two saves give two files.
        assertEquals(2, saved.adapter!!.itemCount)

        // Row 1 is party_03.png, because GalleryActivity sorts the names.
        row(saved, 1).findViewById<View>(R.id.shareImage).performClick()
        val share = sharedIntent()
        // No package is set, so the chooser lets the user pick any app.
        assertNull(share.`package`)
        // The shared content URI resolves back to the saved file's name.
        assertEquals("party_03.png", RuntimeEnvironment.getApplication().contentResolver
            .query(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!, null, null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) })

        row(saved, 1).findViewById<View>(R.id.wtsap).performClick()
        // Without WhatsApp installed, the button starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
        row(saved, 1).findViewById<View>(R.id.wtsap).performClick()
        // Once WhatsApp is installed, the share is aimed at it directly.
        assertEquals("com.whatsapp", sharedIntent().`package`)
    }

    private fun waitForToast(text: String) {
        // The save runs on its own thread, so this polls up to 100 times, 50 ms apart, about five
        // seconds of real time. It idles each round so the toast posted through runOnUiThread gets
        // shown.
        for (attempt in 0 until 100) {
            idle()
            if (ShadowToast.showedToast(text)) return
            Thread.sleep(50)
        }
        throw AssertionError("no toast: $text")
    }

    private fun sharedIntent(): Intent {
        // The share arrives wrapped in a chooser intent.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpeg", share.type)
        assertEquals("content", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
        return share
    }
}
