/*
 * Stores the SimpleDraweeView found by the stickerContainer id when the holder is created, so
 * rebinding the recycled row needs no further lookup.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ViewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.R
import com.facebook.drawee.view.SimpleDraweeView

class RectangleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val sticker: SimpleDraweeView
    
    init {
        sticker = itemView.findViewById(R.id.stickerContainer)
    }
}
