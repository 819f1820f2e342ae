package com.app.tgtg.feature.main.fragments.delivery.parcelfeed.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The parcel feed's row of product categories (the feed's layout holds it, DeliveryFeedBinding.categoryCarousel).
 * It keeps the category selected (app.basket.ui.CategoryCarouselController), whether that one is new, and the
 * positions of the cards seen.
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
}
