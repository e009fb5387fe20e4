/*
 * Caches the row's stickerContainer SimpleDraweeView in the holder at construction, so binding
 * code reuses the reference instead of searching the view tree.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ViewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.R
import com.facebook.drawee.view.SimpleDraweeView

class PackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val sticker: SimpleDraweeView
    
    init {
        sticker = itemView.findViewById(R.id.stickerContainer)
    }
}
