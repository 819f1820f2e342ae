package com.app.tgtg.feature.main.fragments.delivery.parcelfeed.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The parcel feed's sorting sheet (the feed's layout holds it, DeliveryFeedBinding.sortingSheet). It keeps the id of
 * the sorting chosen (app.basket.ui.CategoryCarouselController.updateSorting).
 */
open class DeliverySortingBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var selectedSortingId: String? = null
}
