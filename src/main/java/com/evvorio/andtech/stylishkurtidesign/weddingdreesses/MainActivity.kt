/*
 * Turns the categories read from designs.json into list rows, with an empty UnifiedAd placeholder
 * between each pair of them. It then fills those placeholders one at a time with native ads.
 * adsPositions records where each placeholder landed, so that the chained loads, started by
 * loadNativeAd(0), can hand each arriving ad to the adapter at the right row. The gallery button
 * opens GalleryActivity.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Constants.readToObjectList
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.adapters.MehndiMainAdapter
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.MehndiMainModel
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.UnifiedAd
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest

/**
 * The launcher: the design categories of the bundled JSON, with a native ad slot after each but
 * the last.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Set in onCreate before the first ad load, since every loaded ad is written into it.
     */
    lateinit var mainAdapter: MehndiMainAdapter
    /**
     * Adapter positions of the ad placeholders, in list order; loadNativeAd's index walks this
     * list.
     */
    private val adsPositions = ArrayList<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val categories = "designs.json".readToObjectList(this, MehndiMainModel::class.java)
        val rows = ArrayList<Any>()
        for ((index, category) in categories.withIndex()) {
            rows.add(category)
            // An empty categories list gives no rows and no ad slots.
            if (index < categories.size - 1) {
                val ad = UnifiedAd()
                // The ad rows take the three ad styles in turn.
                ad.viewType = index % 3 + 1
                // Read before the add, so it is the placeholder's own position. With four
                // categories the placeholders sit at 1, 3 and 5, seven rows in all, and their
                // viewType runs 1, 2, 3.
                adsPositions.add(rows.size)
                rows.add(ad)
            }
        }
        mainAdapter = MehndiMainAdapter(rows)
        val recyclerView = findViewById<RecyclerView>(R.id.rvHome)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mainAdapter
        findViewById<Button>(R.id.openGallery).setOnClickListener {
            startActivity(Intent(this, GalleryActivity::class.java))
        }
        // Called only after mainAdapter is set, because the first loaded ad is passed to it.
        loadNativeAd(0)
    }

    // Each loaded or failed ad load moves on to the next slot; a loaded ad also fills its own.
    private fun loadNativeAd(index: Int) {
        // The chain ends once every slot has been tried. With one category or none there are no
        // slots, and nothing is requested.
        if (index < adsPositions.size) {
            AdLoader.Builder(this, getString(R.string.native_ad_unit_id))
                .forUnifiedNativeAd { ad ->
                    mainAdapter.updateItem(ad, adsPositions[index])
                    // The next request goes out only after this one answers, so the slots fill in
                    // list order, never in parallel.
                    loadNativeAd(index + 1)
                }
                .withAdListener(object : AdListener() {
                    // The failed slot keeps its empty UnifiedAd.
                    override fun onAdFailedToLoad(errorCode: Int) = loadNativeAd(index + 1)
                })
                .build().loadAd(AdRequest.Builder().build())
        }
    }
}
