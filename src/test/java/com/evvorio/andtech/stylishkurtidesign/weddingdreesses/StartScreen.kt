/*
 * Finds the launcher by asking the package manager for the app's launch intent rather than naming
 * MainActivity, then builds that activity with the same intent. It lets the images load and prints
 * one line per home row: ad rows by headline, category rows with their design count. The content
 * server runs for the whole run and is stopped in finally.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import contentserver.ContentServer
import java.nio.file.Paths
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * README's start command, not part of the test run: starts the stand-in content server, runs the
 * launcher activity that the manifest declares and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h3000dp")
class StartScreen {

    @Test
    fun start() {
        val server = ContentServer.start(8765, Paths.get("stubs/content"))
        try {
            val app = RuntimeEnvironment.getApplication()
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            // asSubclass throws ClassCastException if the launch component is not an Activity.
            val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
            val screen = Robolectric.buildActivity(type, launch).setup().get()
            // Lets Fresco fetch the images from the content server.
            repeat(20) {
                // Twenty rounds of 100 ms of looper time plus 100 ms of real sleep, about two
                // seconds of wall time. This gives work on other threads time to finish and post
                // back.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
            }
            println("${type.simpleName} shows:")
            // The launcher's layout must contain rvHome for the listing below.
            val rows = screen.findViewById<RecyclerView>(R.id.rvHome)
            for (position in 0 until rows.adapter!!.itemCount) {
                // The !! fails for a row that has not been laid out. The tall screen qualifier
                // keeps every row on screen.
                val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
                if (row is UnifiedNativeAdView) {
                    println("  ad row: ${(row.headlineView as TextView).text}")
                } else {
                    val designs = row.findViewById<RecyclerView>(R.id.rv_child).adapter!!.itemCount
                    println("  ${row.findViewById<TextView>(R.id.categoryTitle).text}: $designs designs")
                }
            }
        } finally {
            server.stop(0)
        }
    }
}
