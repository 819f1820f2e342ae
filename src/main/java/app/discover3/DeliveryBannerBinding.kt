package app.discover3

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The views of the delivery tab's banner in the discover feed (DiscoverBucketView), built in code: its title
 * (secondText), its text (firstText), the spacer line (thirdText) in its block (bagsWithinTitle, hidden for a bucket
 * without one) and the button that leads to the delivery tab (toDeliveryBtn).
 */
class DeliveryBannerBinding(val root: LinearLayout) {
    val secondText = TextView(root.context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f) }
    val firstText = TextView(root.context)
    val thirdText = TextView(root.context)
    val bagsWithinTitle = LinearLayout(root.context).apply { addView(thirdText) }
    val toDeliveryBtn = Button(root.context)

    init {
        root.orientation = LinearLayout.VERTICAL
        val padding = (16 * root.resources.displayMetrics.density).toInt()
        root.setPadding(padding, padding / 2, padding, padding / 2)
        for (view in listOf<View>(secondText, firstText, bagsWithinTitle, toDeliveryBtn)) root.addView(view)
    }

    companion object {
        /** Builds the banner's views into [parent], which must be a LinearLayout (the row view itself). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attach: Boolean): DeliveryBannerBinding =
            DeliveryBannerBinding(parent as LinearLayout)
    }
}
