package com.app.tgtg.feature.main.fragments.delivery.parcelfeed.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The parcel feed's row of product categories (the feed's layout holds it, DeliveryFeedBinding.categoryCarousel).
 * Its cards and selection come with the parcel feed (job 39).
 */
open class DeliveryCategoryCarousel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
