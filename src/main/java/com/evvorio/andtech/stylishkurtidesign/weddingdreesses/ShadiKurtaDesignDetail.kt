/*
 * Shows one page per design and saves the page on screen to the root folder on demand. onCreate
 * reads the extras and builds the pager. The save button passes the current design to save, which
 * downloads base_url plus the design's trayImage on a new thread and reports the outcome as a
 * toast on the UI thread.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Constants.Utils
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.MehndiItem
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * Pages through the designs passed in "value", opened at the index given as the "folderName"
 * string, under the "category_name" title.
 */
class ShadiKurtaDesignDetail : AppCompatActivity() {

    lateinit var designs: ArrayList<MehndiItem>
    lateinit var viewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_design_detail)
        // An unchecked cast: the extra must be an ArrayList of MehndiItem, and a missing extra
        // gives null, which fails the cast to a non-null type.
        designs = intent.getSerializableExtra("value") as ArrayList<MehndiItem>
        findViewById<TextView>(R.id.myTitle).text = intent.getStringExtra("category_name")
        findViewById<ImageView>(R.id.backNavigation).setOnClickListener { finish() }
        viewPager = findViewById(R.id.designPager)
        viewPager.adapter = ViewPagerAdapter(this, designs)
        // The start index arrives as a string, so "8" opens the ninth design. A missing extra
        // throws on the !!, and text that is not a number throws NumberFormatException.
        viewPager.currentItem = intent.getStringExtra("folderName")!!.toInt()
        // currentItem is read at tap time, so the design saved is the page the user has swiped to.
        findViewById<Button>(R.id.saveDesign).setOnClickListener { save(designs[viewPager.currentItem]) }
    }

    // Downloads the design off the main thread into the saved designs folder, under its file name.
    private fun save(item: MehndiItem) {
        val folder = File(Utils.getRootFolderDirectory(this))
        // Only the last path segment names the file, so bridal/bridal_09.png is saved as
        // bridal_09.png. A design with the same file name in another folder overwrites it.
        val file = File(folder, File(item.trayImage).name)
        Thread {
            val message = try {
                // mkdirs does not throw. If it fails, opening the output file throws an
                // IOException instead, and the failure toast is shown.
                folder.mkdirs()
                URL(getString(R.string.base_url) + item.trayImage).openStream().use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
                getString(R.string.saved, file.name)
            } catch (e: IOException) {
                getString(R.string.save_failed)
            }
            // A toast must be made on the UI thread, so the result is posted back there.
            runOnUiThread { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }
        }.start()
    }
}
