/*
 * Holds the views of the flash sales list layout, each looked up once in the constructor. inflate
 * builds the root with no parent, and the activity sets it as its content.
 */
package com.app.tgtg.feature.flashsales.list

import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R

/** The flash sales' list's views (layout activity_flash_sales_list). */
class FlashSalesListBinding(val root: ConstraintLayout) {
    /**
     * This is the same object as root, not a separate view.
     */
    val container: ConstraintLayout = root
    /**
     * requireViewById throws if the layout has no such id, so a renamed view fails when the layout
     * is inflated, not later.
     */
    val toolbarButton: ImageButton = root.requireViewById<ImageButton>(R.id.toolbarButton)
    val ivToolbarIcon: ImageView = root.requireViewById<ImageView>(R.id.ivToolbarIcon)
    val toolbarTitle: TextView = root.requireViewById<TextView>(R.id.toolbarTitle)
    val recyclerView: RecyclerView = root.requireViewById<RecyclerView>(R.id.recyclerView)

    companion object {
        fun inflate(inflater: LayoutInflater) =
            FlashSalesListBinding(inflater.inflate(R.layout.activity_flash_sales_list, null) as ConstraintLayout)
    }
}
