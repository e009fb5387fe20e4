/*
 * Binds one mixed list of MehndiItem designs and UnifiedAd slots to a RecyclerView:
 * getItemViewType reads each element's runtime type, and onCreateViewHolder and onBindViewHolder
 * pick the matching layout and holder. Design rows load their image through Fresco and open
 * ShadiKurtaDesignDetail on tap, sometimes only after an interstitial closes. Ad rows stay hidden
 * until updateItem stores a loaded UnifiedNativeAd in the slot and asks for that row to be
 * rebound. The adapter keeps the caller's ArrayList itself, so refreshData and updateItem change
 * that same list.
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
import androidx.recyclerview.widget.RecyclerView
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.AdsListener
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.R
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ShadiApplication
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ShadiKurtaDesignDetail
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ViewHolders.CategoriesViewHolder
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.MehndiItem
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.UnifiedAd
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Shows MehndiItem rows and UnifiedAd slots from one list; each element's runtime type picks its
 * row layout.
 */
// Provide a suitable constructor (depends on the kind of dataset)
class CategoriesAdapter(
    var title: String,
    private val postDataList: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The category's designs without the ad slots, sent whole to the detail screen as the
    // serializable "value" extra.
    val list get() = ArrayList(postDataList.filterIsInstance<MehndiItem>())

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View
        return when (viewType) {
            CATEGORIES -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.card_view_categories, parent, false)
                CategoriesViewHolder(v)
            }
            OWN_BANNER_NATIVE_ADD -> {
                v = LayoutInflater.from(parent.context).inflate(R.layout.ad_unified_category_adapter, parent, false)
                AdViewHolder(v, viewType)
            }
            else -> {
                // getItemViewType returns only CATEGORIES or OWN_BANNER_NATIVE_ADD, so this
                // fallback inflates the design row for any other value.
                v = LayoutInflater.from(parent.context).inflate(R.layout.card_view_categories, parent, false)
                CategoriesViewHolder(v)
            }
        }
    }

    /**
     * Precondition: position must still index a UnifiedAd in postDataList, or the cast throws
     * ClassCastException. Setting isloadedAdd and calling notifyItemChanged rebinds only this row,
     * which then takes the visible branch in onBindViewHolder.
     */
    fun updateItem(ad: UnifiedNativeAd, position: Int) {
        val unifiedAd = postDataList[position] as UnifiedAd

        unifiedAd.nativeAd = ad
        unifiedAd.isloadedAdd = true
        notifyItemChanged(position)
    }

    /**
     * Clears and refills the held list rather than replacing it, then rebinds every row because no
     * per-item changes are reported.
     */
    fun refreshData(list: ArrayList<Any>) {
        postDataList.clear()
        postDataList.addAll(list)
        notifyDataSetChanged()
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            CATEGORIES -> {
                holder as CategoriesViewHolder
                val item = postDataList[position] as MehndiItem

                val context = holder.itemView.context

                // The base_url string and trayImage are joined with no separator, so a trayImage
                // of "a.png" is appended directly to the end of base_url.
                var uri = Uri.parse(context.getString(R.string.base_url) + item.trayImage)

                holder.myTrayImage.setImageURI(uri)
                holder.myTrayImage.hierarchy.setPlaceholderImage(R.drawable.place_holder)

                holder.myTrayImage.setOnClickListener {
                    // position is the bind-time index into the mixed list, ad slots included:
                    // designs at positions 0, 5 and 10 show an interstitial first, while one at
                    // position 6 opens the detail screen directly.
                    if (position % 5 == 0) {
                        // On this path the detail screen starts only from onAdClosed; the !!
                        // throws if ShadiApplication.instance is null.
                        ShadiApplication.instance!!.showInterstitial(object : AdsListener {
                            override fun onAdClosed() {
                                val bundle = Bundle()
                                val intent = Intent(context, ShadiKurtaDesignDetail::class.java)
                                intent.putExtra("folderName", item.id)
                                intent.putExtra("category_name", title)
                                // list builds a new filtered copy on each access, so the extra
                                // holds the designs present at tap time.
                                bundle.putSerializable("value", list)
                                intent.putExtras(bundle)
                                context.startActivity(intent)
                            }
                        })
                    } else {
                        // Same extras as the interstitial path; changing the detail screen's
                        // inputs means editing both blocks.
                        val bundle = Bundle()
                        val intent = Intent(context, ShadiKurtaDesignDetail::class.java)
                        intent.putExtra("folderName", item.id)
                        intent.putExtra("category_name", title)
                        bundle.putSerializable("value", list)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }

            }
            OWN_BANNER_NATIVE_ADD -> {
                val holder1 = holder as AdViewHolder
                val unifiedAd = postDataList[position] as UnifiedAd
                // An unfilled slot is GONE, so it takes no space until updateItem marks it loaded.
                if (unifiedAd.isloadedAdd) {
                    holder1.adView.visibility = View.VISIBLE
                    val unifiedNativeAd = unifiedAd.nativeAd
                    // nativeAd is non-null here only because updateItem sets it together with
                    // isloadedAdd.
                    populateNativeAdView(unifiedNativeAd!!, holder1.adView)
                } else {
                    holder1.adView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Relies on AdViewHolder having registered the call-to-action and media views, and the
     * call-to-action view must be a Button for the cast. The assets are filled in before
     * setNativeAd registers the ad with the view.
     */
    private fun populateNativeAdView(unifiedNativeAd: UnifiedNativeAd, adView: UnifiedNativeAdView) {
        val callToActionView = adView.callToActionView
        (callToActionView as Button).text = unifiedNativeAd.callToAction
        val mediaView = adView.mediaView
        mediaView.setMediaContent(unifiedNativeAd.mediaContent)
        adView.mediaView.setImageScaleType(ImageView.ScaleType.FIT_XY)
        adView.setNativeAd(unifiedNativeAd)
        val vc = unifiedNativeAd.videoController
        if (vc.hasVideoContent()) {
            Log.e("NAtiveAd","hasVideo")
            vc.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            }
        } else {
            Log.e("NAtiveAd","hasNoVideo")
        }

    }

    /**
     * Registers the media and call-to-action views on the UnifiedNativeAdView once per holder, so
     * populateNativeAdView can read them back through adView on every bind.
     */
    private inner class AdViewHolder(itemView: View, viewType: Int) : RecyclerView.ViewHolder(itemView) {
        internal var adView: UnifiedNativeAdView

        init {
            adView = itemView.findViewById(R.id.ad_view)

            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            val mediaView: MediaView = adView.findViewById(R.id.ad_media)
            adView.mediaView = mediaView

            // Register the view used for each individual asset.
            adView.callToActionView=  adView.findViewById(R.id.ad_call_to_action)

        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        // Counts ad slots as well as designs, since both live in postDataList.
        return postDataList.size
    }

    override fun getItemViewType(position: Int): Int {


        // Elements that are neither MehndiItem nor UnifiedAd fall through to CATEGORIES.
        if (postDataList[position] is MehndiItem) {
            return CATEGORIES

        } else if (postDataList[position] is UnifiedAd) {
            return OWN_BANNER_NATIVE_ADD
        }
        return CATEGORIES
    }

    companion object {

        const val CATEGORIES = 0
        const val OWN_BANNER_NATIVE_ADD = 1
    }

}
