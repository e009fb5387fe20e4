/*
 * Shows a list of MehndiItem rows in a RecyclerView, and a single style string chosen at
 * construction picks the card layout for every row. getItemViewType turns that string into one of
 * three constants. onCreateViewHolder inflates the matching card and holder. onBindViewHolder
 * loads the row's tray image from the base_url resource and sets a click handler, which opens
 * ShadiKurtaDesignDetail with the row's position, the title and the whole list. On every fifth
 * row, counting from 0, an interstitial from ShadiApplication is shown first, and the screen opens
 * only after it closes.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.AdsListener
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.R
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ShadiApplication
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ShadiKurtaDesignDetail
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ViewHolders.FeatureViewHolder
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ViewHolders.PackViewHolder
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ViewHolders.RectangleViewHolder
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models.MehndiItem

import java.util.ArrayList

/**
 * viewType is matched as an exact, case-sensitive string. postDataList is both the source of the
 * rows and the payload sent to the detail screen, so its order decides what each position refers
 * to.
 */
class MehndiChildAdapter(
    private val viewType: String,
    val postDataList: ArrayList<MehndiItem>,
    val myTitle: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * For "Featured", "Pack" or "Rectangle" every position gets the same type; "Pack", for
     * example, gives 2 for all rows. Any other string makes the position number itself the type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (viewType == "Featured") {
            POST_FEATURE
        } else if (viewType == "Pack") {
            POST_PACK
        } else if (viewType == "Rectangle") {
            POST_STICKER
        } else {
            position
        }
    }

    /* viewType here is the value returned by getItemViewType */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // POST_STICKER and every type that is not 1 or 2 fall through to the rectangle card.
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        when (viewType) {
            POST_FEATURE -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_view_featured_stickers, parent, false)
                return FeatureViewHolder(view)
            }
            POST_PACK -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_view_scaler_pack, parent, false)
                return PackViewHolder(view)
            }
            else -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_view_rectangle, parent, false)
                return RectangleViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexes the list directly, so positions must run from 0 to size minus one, as
        // getItemCount reports.
        val item = postDataList[position]
        // This context is also the one used later to start the detail activity.
        val context: Context = holder.itemView.context
        // Dispatches on the type fixed when the holder was created. The three branches differ only
        // in the holder class they cast to.
        when (holder.itemViewType) {
            POST_FEATURE -> {
                val holder1: FeatureViewHolder = holder as FeatureViewHolder
                // The image path is appended to the base_url string with no separator added, so
                // one of the two strings must supply the slash.
                val uri: Uri =
                    Uri.parse(context.getString(R.string.base_url) + item.trayImage)
                holder1.sticker.setImageURI(uri)
                // The placeholder drawable is shown in the image view until the remote image has
                // loaded.
                holder1.sticker.hierarchy.setPlaceholderImage(R.drawable.place_holder)

                holder1.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Positions 0, 5, 10 and so on go through an interstitial. Position 7, for
                        // example, gives 7 % 5 = 2 and opens the detail screen at once. The
                        // position used is the one captured when this row was bound.
                        if (position % 5 == 0) {
                            // The !! throws NullPointerException if the application instance has
                            // not been set.
                            ShadiApplication.instance!!
                                .showInterstitial(object : AdsListener {
                                    // The detail screen opens only from this callback. If the
                                    // listener is never called, the click shows the ad and nothing
                                    // more.
                                    override fun onAdClosed() {
                                        val bundle: Bundle = Bundle()
                                        val intent: Intent =
                                            Intent(context, ShadiKurtaDesignDetail::class.java)
                                        // folderName carries the row index as text, for example
                                        // "5" for the sixth row, rather than any value taken from
                                        // the item.
                                        intent.putExtra(
                                            "folderName",
                                            position.toString()
                                        )
                                        intent.putExtra("category_name", myTitle)
                                        // The whole list is sent, not just the tapped item.
                                        // putSerializable requires the list and each MehndiItem in
                                        // it to be serializable when the bundle is written.
                                        bundle.putSerializable("value", postDataList)
                                        intent.putExtras(bundle)
                                        context.startActivity(intent)
                                    }
                                })
                        } else {
                            // Without an ad, the same four extras are built and the activity is
                            // started straight away.
                            val bundle: Bundle = Bundle()
                            val intent: Intent =
                                Intent(context, ShadiKurtaDesignDetail::class.java)
                            intent.putExtra("folderName", position.toString())
                            intent.putExtra("category_name", myTitle)
                            bundle.putSerializable("value", postDataList)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                })
            }
            // Same flow as the featured branch, but the holder is cast to PackViewHolder.
            POST_PACK -> {
                val holder1: PackViewHolder = holder as PackViewHolder
                val uri: Uri =
                    Uri.parse(context.getString(R.string.base_url) + item.trayImage)
                holder1.sticker.setImageURI(uri)
                holder1.sticker.hierarchy.setPlaceholderImage(R.drawable.place_holder)

                holder1.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (position % 5 == 0) {
                            ShadiApplication.instance!!
                                .showInterstitial(object : AdsListener {
                                    override fun onAdClosed() {
                                        val bundle: Bundle = Bundle()
                                        val intent: Intent =
                                            Intent(context, ShadiKurtaDesignDetail::class.java)
                                        intent.putExtra(
                                            "folderName",
                                            position.toString()
                                        )
                                        intent.putExtra("category_name", myTitle)
                                        bundle.putSerializable("value", postDataList)
                                        intent.putExtras(bundle)
                                        context.startActivity(intent)
                                    }
                                })
                        } else {
                            val bundle: Bundle = Bundle()
                            val intent: Intent =
                                Intent(context, ShadiKurtaDesignDetail::class.java)
                            intent.putExtra("folderName", position.toString())
                            intent.putExtra("category_name", myTitle)
                            bundle.putSerializable("value", postDataList)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                })
            }
            // Same flow again for the rectangle card. Types other than 1, 2 and 3 have no branch,
            // so such rows get no image and no click handler.
            POST_STICKER -> {
                val holder1: RectangleViewHolder = holder as RectangleViewHolder
                val uri: Uri =
                    Uri.parse(context.getString(R.string.base_url) + item.trayImage)
                holder1.sticker.setImageURI(uri)
                holder1.sticker.hierarchy.setPlaceholderImage(R.drawable.place_holder)

                holder1.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (position % 5 == 0) {
                            ShadiApplication.instance!!
                                .showInterstitial(object : AdsListener {
                                    override fun onAdClosed() {
                                        val bundle: Bundle = Bundle()
                                        val intent: Intent =
                                            Intent(context, ShadiKurtaDesignDetail::class.java)
                                        intent.putExtra(
                                            "folderName",
                                            position.toString()
                                        )
                                        intent.putExtra("category_name", myTitle)
                                        bundle.putSerializable("value", postDataList)
                                        intent.putExtras(bundle)
                                        context.startActivity(intent)
                                    }
                                })
                        } else {
                            val bundle: Bundle = Bundle()
                            val intent: Intent =
                                Intent(context, ShadiKurtaDesignDetail::class.java)
                            intent.putExtra("folderName", position.toString())
                            intent.putExtra("category_name", myTitle)
                            bundle.putSerializable("value", postDataList)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list yields no rows, so no bind or click code runs.
        return postDataList.size
    }

    companion object {
        /**
         * The three values must stay distinct, because getItemViewType returns them and both the
         * create and bind switches compare against them.
         */
        const val POST_FEATURE: Int = 1
        const val POST_PACK: Int = 2
        const val POST_STICKER: Int = 3
    }
}
