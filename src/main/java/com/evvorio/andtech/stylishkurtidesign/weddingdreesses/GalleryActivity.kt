/*
 * Lists the files in the root folder by name in a two-column grid, and shows the empty-gallery
 * text only when the folder has no files.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Constants.Utils
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.adapters.GalleryAdapter
import java.io.File

/**
 * The designs saved in the root folder, in two columns, or a word that there are none yet.
 */
class GalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        // File.list() gives null when the folder is missing or cannot be read, and the elvis turns
        // that into an empty list instead of a crash. Sorting is by name, so party_02.png comes
        // before party_03.png.
        val names = File(Utils.getRootFolderDirectory(this)).list()?.sorted() ?: emptyList()
        findViewById<TextView>(R.id.emptyGallery).visibility = if (names.isEmpty()) View.VISIBLE else View.GONE
        val recyclerView = findViewById<RecyclerView>(R.id.rvGallery)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = GalleryAdapter(ArrayList(names))
    }
}
