/*
 * Shows the list passed in the launching intent in a two-column grid, with native ad slots mixed
 * in. onCreate reads the list and title, and initRecycler sets up an empty CategoriesAdapter.
 * addAdsinList then copies the list, inserts a UnifiedAd placeholder at every seventh position and
 * hands the copy to the adapter. Ads are requested one slot at a time: each load, whether it
 * succeeds or fails, calls loadNextAd, which uses count and adsPositions to pick the next slot.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Constants.Utils
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.adapters.CategoriesAdapter
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.UnifiedAd
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

class SuitDesignCategories : AppCompatActivity() {

    lateinit var categoriesList: java.util.ArrayList<Any>
    /**
     * Index into adsPositions of the slot whose ad is being loaded.
     */
    internal var count = 0
    /**
     * The displayed list: the intent's items with ad placeholders inserted.
     */
    lateinit var collection_models: ArrayList<Any>
    lateinit var recyclerView: RecyclerView
    lateinit var titleText: TextView
    lateinit var back: ImageView
    var title = ""
    /**
     * Positions of the placeholders within collection_models, in ascending order.
     */
    private var adsPositions = ArrayList<Int>()
    private lateinit var categoriesAdapter: CategoriesAdapter
    lateinit var mNativeAds: java.util.ArrayList<UnifiedNativeAd>

    companion object {
        const val ADS_PER_ITEM = 3
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_pack_categories)

        val bundle = intent.extras
        // Both extras are required; a missing list or title throws at the !! operator.
        categoriesList = (bundle?.getSerializable("value") as ArrayList<Any>?)!!
        title = intent.getStringExtra("title")!!
        recyclerView = findViewById(R.id.rvCatergories_Parent)
        titleText = findViewById(R.id.myTitle)
        back = findViewById(R.id.backNavigation)
        back.setOnClickListener { finish() }
        titleText.text = title
        initRecycler()
        // Must run after initRecycler, because it uses categoriesAdapter.
        addAdsinList(categoriesList)
    }

    fun initRecycler() {
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 2)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        recyclerView.layoutManager = gridLayoutManager
        categoriesAdapter = CategoriesAdapter(title, java.util.ArrayList<Any>())
        recyclerView.adapter = categoriesAdapter
        recyclerView.setItemViewCacheSize(20)
    }

    fun addAdsinList(mainCatrgoryList: ArrayList<Any>) {

        collection_models = ArrayList()
        collection_models.addAll(mainCatrgoryList)

        adsPositions.clear()

        var index = 0
        // Reset so that the ad chain starts from the first slot.
        count = 0

        val size: Int = mainCatrgoryList.size
        if (size > 0) {
            do {
                Log.e("HomeFragment", "index: " + index)

                // An ad slot is inserted at every seventh position
                if (index != 0) {
                    val uNativeAd = UnifiedAd()
                    // Index runs only up to the original size, and each insert shifts later items
                    // right. With 15 items, ads land at 7 and 14 with six items between them, and
                    // fewer than 8 items get no ad.
                    if (index.rem(7) == 0) {
                        uNativeAd.setViewType(Utils.OWN_NATIVE_BANNER)
                        collection_models.add(index, uNativeAd)
                        adsPositions.add(index)
                    }
                }
                index++
            } while (index < size)
        }

        if (adsPositions.size > 0) {
            // Only the first ad is requested here; the rest follow through loadNextAd.
            val pos = adsPositions[count]
            loadNativeAds(pos)
        }

        Log.e("Home", adsPositions.size.toString())
        // The adapter receives the list with placeholders now; loaded ads arrive later through
        // updateItem with their positions.
        categoriesAdapter.refreshData(collection_models)
    }

    fun loadNativeAds(position: Int) {
        try {
            val builder =
                AdLoader.Builder(applicationContext, getString(R.string.native_ad_unit_id))
            // Each loaded ad triggers loading the next one until all ad slots are filled
            builder.forUnifiedNativeAd { unifiedNativeAd: UnifiedNativeAd ->
                categoriesAdapter.updateItem(unifiedNativeAd, position)
                // Starting the next request from this callback means the slots are requested in
                // order, one after another.
                loadNextAd()
            }

            val videoOptions =
                VideoOptions.Builder().setStartMuted(false).build()

            val adOptions =
                NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
            builder.withNativeAdOptions(adOptions)

            val adLoader =
                builder.withAdListener(object : com.google.android.gms.ads.AdListener() {
                    // A failed slot stays hidden; the next slot is still requested.
                    override fun onAdFailedToLoad(errorCode: Int) = loadNextAd()
                }).withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
                        .build()
                ).build()
            // An IllegalStateException here is swallowed, and since no callback then runs, the
            // remaining slots are never requested.
            adLoader.loadAd(AdRequest.Builder().build())
        } catch (e: IllegalStateException) {

        }
    }

    private fun loadNextAd() {
        count = count + 1
        // Once count reaches the number of slots, the chain ends.
        if (count < adsPositions.size) {
            val pos = adsPositions[count]
            loadNativeAds(pos)
        }
    }


}
