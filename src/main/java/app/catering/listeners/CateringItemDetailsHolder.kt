/*
 * Pairs a list binding with the catering item details activity, exposing that activity as its
 * context.
 */
package app.catering.listeners

import android.content.Context
import app.ui.binding.ListBinding
import com.app.tgtg.feature.catering.ui.CateringItemDetailsActivity

class CateringItemDetailsHolder(
    val binding: ListBinding,
    val activity: CateringItemDetailsActivity
) {
    val context: Context get() = activity
}
