package com.app.tgtg.feature.main.fragments.delivery.parcelfeed.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.app.tgtg.model.remote.item.response.CategoryNavigationCard

/**
 * The parcel feed's row of product categories (the feed's layout holds it, DeliveryFeedBinding.categoryCarousel).
 * It shows the feed's categories (CategoryCarouselMnuV2), and keeps the category selected
 * (app.basket.ui.CategoryCarouselController), whether that one is new, and the positions of the cards seen.
 */
open class DeliveryCategoryCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var selectedCategoryId: String? = null
    var categoryIsNew = false
    var navigationImpressions: List<Int> = emptyList()

    fun setSelectedId(id: String?) {
        selectedCategoryId = id
    }

    fun setNewCategory(isNew: Boolean) {
        categoryIsNew = isNew
    }

    fun setHasNavigationImpressionList(positions: List<Int>) {
        navigationImpressions = positions
    }

    /** Shows [categories] in a row, a button each; a tap hands its category to [onSelect]. */
    fun setCategories(categories: List<CategoryNavigationCard>, onSelect: (CategoryNavigationCard) -> Unit) {
        removeAllViews()
        val row = LinearLayout(context)
        categories.forEach { card -> row.addView(Button(context).apply { text = card.title; setOnClickListener { onSelect(card) } }) }
        addView(HorizontalScrollView(context).apply { addView(row) })
    }
}
