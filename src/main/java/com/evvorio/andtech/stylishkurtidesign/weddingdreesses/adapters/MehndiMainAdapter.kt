/*
 * Feeds a RecyclerView from one mixed list in which MehndiMainModel entries become category rows
 * and UnifiedAd entries become native ad rows. getItemViewType picks the row kind from each
 * entry's class and, for ads, from its viewType; onCreateViewHolder inflates the matching layout
 * and onBindViewHolder fills it. Each category row hosts a horizontal RecyclerView driven by
 * MehndiChildAdapter, and all of those inner lists share one view pool. An ad row stays hidden
 * until updateItem stores a loaded ad in its entry and asks for that row to be rebound.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.adapters

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.AdsListener
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Constants.Utils
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.R
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ShadiApplication
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.SuitDesignCategories
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.MehndiItem
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.MehndiMainModel
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.UnifiedAd
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

import java.io.Serializable

/**
 * parents is the live backing list. refreshData and updateItem change it in place, and every
 * position this adapter receives indexes into it.
 */
class MehndiMainAdapter (
    var parents: ArrayList<Any>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One pool is shared by the inner lists of all category rows, so a child view scrolled out in
     * one row can be reused in another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Both own native banners and grid ads use the home ad layout, while bottom banners use
        // the settings ad layout.
        when (viewType) {
            CATEGORIES -> {

                val v = LayoutInflater.from(parent.context).inflate(R.layout.parent_recycler, parent, false)
                return ViewHolder(v)
            }
            OWN_BANNER_NATIVE_ADD -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.ad_unified_home_adapter, parent, false)
                return AdViewHolder(v, viewType)
            }
            Utils.GRID_NATIVE -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.ad_unified_home_adapter, parent, false)
                return AdViewHolder(v, viewType)
            }
            Utils.BOTTOM_BANNER -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.ad_unified_settings, parent, false)
                return AdViewHolder(v, viewType)
            }


            else -> {
                // An unknown view type falls back to the category row layout.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.parent_recycler, parent, false)
                return ViewHolder(v)
            }
        }
    }

    /**
     * The entry at position must already be a UnifiedAd, or the cast throws. The ad and its loaded
     * flag are stored first so that the rebind triggered by notifyItemChanged finds them and makes
     * the row visible.
     */
    fun updateItem(ad: UnifiedNativeAd, position: Int) {
        val unifiedAd: UnifiedAd = parents[position] as UnifiedAd
        unifiedAd.nativeAd = ad
        unifiedAd.isloadedAdd = true
        notifyItemChanged(position)
    }

    /**
     * The list is replaced in place rather than swapped, so outside code that holds parents sees
     * the new contents. A full rebind follows because no per-item changes are tracked.
     */
    fun refreshData(list: ArrayList<Any>) {
        parents.clear()
        parents.addAll(list)
        notifyDataSetChanged()


    }


    override fun getItemCount(): Int {

        return parents.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen again from getItemViewType, so each cast below matches the holder
        // kind that onCreateViewHolder built for that type.
        when (getItemViewType(position)) {

            CATEGORIES -> {

                holder as ViewHolder

                val model = parents[position] as MehndiMainModel

                val context = holder.itemView.context;
                // The tray image is the base_url string followed by the trayImage of the child at
                // index 2. For example, a category with five children shows the third child, and a
                // category with fewer than three children throws here.
                val trayImage :Uri= Uri.parse ( context.getString(R.string.base_url )+ (model.childItemList[2] as MehndiItem) .trayImage)
                holder.trayImage.setImageURI(trayImage)
                holder.trayImage.hierarchy.setPlaceholderImage(R.drawable.place_holder)
                holder.goArrow.setOnClickListener {

                    // The detail screen opens only from the ad listener's onAdClosed callback. The
                    // category's full child list is passed under "value" and its title under
                    // "title".
                    ShadiApplication.instance!!.showInterstitial(
                        object : AdsListener {
                            override fun onAdClosed() {
                                val intent = Intent(context, SuitDesignCategories::class.java)
                                val bundle = Bundle();
                                // The cast succeeds only if the list object is itself
                                // Serializable.
                                bundle.putSerializable("value", model.childItemList as Serializable)
                                intent.putExtra("title",model.getParentItemTitle())
                                intent.putExtras(bundle);
                                context.startActivity(intent)
                            }
                        })


                }
                holder.categoryTitle.text= model.parentItemTitle

                // A new horizontal layout manager and a new child adapter are set on every bind,
                // so a recycled row never keeps the previous category's items.
                holder.recyclerView.apply {
                    layoutManager = LinearLayoutManager(
                        holder.recyclerView.context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                    adapter = MehndiChildAdapter(model.getParentItemType(),model.getChildItemList(),model.getParentItemTitle())


                }

                holder.recyclerView.setRecycledViewPool(viewPool)

            }

            OWN_BANNER_NATIVE_ADD -> {

                holder as AdViewHolder;
                var ad = parents[position] as UnifiedAd;
                // A row whose ad has not loaded is set to GONE, so it takes up no space in the
                // list.
                if (ad.isloadedAdd) {

                    holder.adView.visibility = View.VISIBLE
                    val unifiedAd = ad.nativeAd
                    populateNativeAdView(unifiedAd, holder.adView);
                } else {
                    holder.adView.visibility = View.GONE
                }

            }
            // These two types bind exactly like own native banners. They are kept as separate
            // types only because they are inflated from a different layout or kept in separate
            // recycling pools.
            Utils.GRID_NATIVE, Utils.BOTTOM_BANNER -> {

                holder as AdViewHolder;
                var ad = parents[position] as UnifiedAd;
                if (ad.isloadedAdd) {

                    holder.adView.visibility = View.VISIBLE
                    val unifiedAd = ad.nativeAd
                    populateNativeAdView(unifiedAd, holder.adView);
                } else {
                    holder.adView.visibility = View.GONE
                }

            }

        }


    }

    /**
     * The asset views cast here are the ones AdViewHolder registered in its init block. Each one
     * must be present in the inflated layout and must be of the cast type.
     */
    private fun populateNativeAdView(
        nativeAd: UnifiedNativeAd,
        adView: UnifiedNativeAdView

    ) {


        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.bodyView as TextView).text = nativeAd.body
        (adView.callToActionView as Button).text = nativeAd.callToAction
        val mediaView = adView.mediaView
        mediaView.setMediaContent(nativeAd.mediaContent)
        adView.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY)

        // setNativeAd is called after the assets are filled in, so the ad view is bound to an ad
        // whose text and media are already shown.
        adView.setNativeAd(nativeAd)

        // Get the video controller for the ad.
        val vc = nativeAd.videoController

        // Log whether or not this ad has a video asset.
        if (vc.hasVideoContent()) {
            Log.e("NAtiveAd", "hasVideo")

            // The video callback only forwards onVideoEnd to its parent class.
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        } else {

            Log.e("NAtiveAd", "hasNoVideo")

        }

    }

    /**
     * Entries that are neither MehndiMainModel nor UnifiedAd are reported as CATEGORIES.
     */
    override fun getItemViewType(position: Int): Int {


        if (parents[position] is MehndiMainModel) {

            return CATEGORIES;
        } else {
            if (parents[position] is UnifiedAd) {
                // An ad's own viewType is mapped to one of the three ad row types.
                if ((parents[position] as UnifiedAd).viewType == Utils.OWN_NATIVE_BANNER) {
                    return OWN_BANNER_NATIVE_ADD;

                } else if ((parents[position] as UnifiedAd).viewType == Utils.GRID_NATIVE) {
                    return Utils.GRID_NATIVE

                } else if ((parents[position] as UnifiedAd).viewType == Utils.BOTTOM_BANNER) {
                    return Utils.BOTTOM_BANNER

                } else {
                    // Ads with any other view type are shown as the default native ad.
                    return OWN_BANNER_NATIVE_ADD
                }
            } else {
                return CATEGORIES
            }
        }


    }

    private inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {


        val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_child);
        val categoryTitle: TextView = itemView.findViewById(R.id.categoryTitle);
        val goArrow: TextView = itemView.findViewById(R.id.goArrow);
        val trayImage: SimpleDraweeView = itemView.findViewById(R.id.tray_image);
    }

    /**
     * AdViewHolder wraps the view with id ad_view, which must be a UnifiedNativeAdView.
     */
    private inner class AdViewHolder(itemView: View, type: Int) :
        RecyclerView.ViewHolder(itemView) {

        internal var adView: UnifiedNativeAdView = itemView.findViewById(R.id.ad_view)

        /**
         * Asset views are registered once per holder, when it is created, so each later bind only
         * needs to set their content.
         */
        init {


            // Register the media view.
            adView.setMediaView(adView.findViewById(R.id.ad_media))

            // Register the view used for each individual asset.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        }

    }

    /**
     * View types 2 and 3 are the ad kinds Utils.GRID_NATIVE and Utils.BOTTOM_BANNER.
     */
    companion object {
        /**
         * CATEGORIES marks category rows and OWN_BANNER_NATIVE_ADD marks own native banner ads.
         */
        const val CATEGORIES = 0
        const val OWN_BANNER_NATIVE_ADD = 1
    }

}
