package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.adapters

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.Constants.Utils
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.R
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

/**
 * Shows saved images by file name relative to the root folder, with a general share button and a
 * WhatsApp share button on each row.
 */
class GalleryAdapter(var parents: ArrayList<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.gallery_adapter, parent, false)
        return ViewHolder(v)
    }

    fun updateData(stickerPackList: ArrayList<String>) {
        // Keeps the caller's list itself, not a copy.
        parents = stickerPackList
        notifyDataSetChanged()
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        return parents.size
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val holder = holder as ViewHolder
        val file = File(Utils.getRootFolderDirectory(context) + parents[position])
        // Paths that are not existing files clear the image a recycled row may still show.
        if (file.isFile) {
            holder.galleryShow.setImageURI(Uri.fromFile(file))
            holder.galleryShow.hierarchy.setPlaceholderImage(R.drawable.place_holder)
        } else {
            holder.galleryShow.setImageURI(null as Uri?)
        }
        holder.share.setOnClickListener { shareImageLatest(context, Utils.getRootFolderDirectory(context) + parents[position]) }
        holder.shareWhatsapp.setOnClickListener {
            // Tapping does nothing when WhatsApp is not installed.
            if (whatsappInstalledOrNot(context))
            {
                // The authority must match a FileProvider declared as packageName + ".provider",
                // and the file must lie inside its configured paths.
                val contentUri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".provider",
                        File(Uri.parse(Utils.getRootFolderDirectory(context) + parents[position]).path)
                )
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "image/jpeg"
                // Restricting the package sends the share straight to WhatsApp instead of offering
                // every app.
                sharingIntent.setPackage("com.whatsapp")
                sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                context.startActivity(Intent.createChooser(sharingIntent, "Share Mehndi Design"))
            }

        }

    }

    /**
     * Shares a content URI, because plain file URIs cannot be handed to other apps on newer
     * Android versions.
     */
    private fun shareImageLatest(context: Context, uri: String) {

        val contentUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                File(Uri.parse(uri).path)
        )
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "image/jpeg"
        sharingIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        context.startActivity(Intent.createChooser(sharingIntent, "via"))

    }

   /**
    * getApplicationInfo throws NameNotFoundException when the package is absent, and that maps to
    * false.
    */
   private fun whatsappInstalledOrNot(contexts: Context): Boolean {
        val pm = contexts.packageManager
        return try {
            pm.getApplicationInfo("com.whatsapp", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val galleryShow: SimpleDraweeView = itemView.findViewById(R.id.gallery_adapter)
        val share: ImageView = itemView.findViewById(R.id.shareImage)
        val shareWhatsapp: ImageView = itemView.findViewById(R.id.wtsap)

    }

    companion object {

        const val CATEGORIES = 0
        const val OWN_BANNER_NATIVE_ADD = 1
        const val BANNER_NATIVE_ADD = 2
        const val BOTTOM_BANNER = 3
    }

}
