/*
 * Holds the SimpleDraweeView found by the stickerContainer id; the lookup runs once when the
 * holder is built, so later binds reuse the reference.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.ViewHolders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evvorio.andtech.stylishkurtidesign.weddingdreesses.R
import com.facebook.drawee.view.SimpleDraweeView

class CategoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val myTrayImage: SimpleDraweeView
    
    init {
        myTrayImage = itemView.findViewById(R.id.stickerContainer)
    }
}
