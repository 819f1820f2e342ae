package com.app.tgtg.feature.tabdiscover.discoverbuckets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The discover feed's view for a place where the app isn't live yet (NotLiveHereBinding's root of that layout). */
class DiscoverNotLiveHereView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
