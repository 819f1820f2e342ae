package com.app.tgtg.feature.main.fragments.delivery.parcelfeed.compose

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The parcel feed's sorting sheet (the feed's layout holds it, DeliveryFeedBinding.sortingSheet). Its choices come
 * with the parcel feed (job 39).
 */
open class DeliverySortingBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
