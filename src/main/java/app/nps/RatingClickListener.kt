/*
 * Handles a tap on one rating number: it marks that number as selected, records the rating and, 50
 * ms later, switches the card to the feedback view.
 */
package app.nps

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

class RatingClickListener(
    private val holder: NpsViewHolder,
    private val item: NpsItem,
    private val rating: Int,
    private val ratingView: TextView,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Ignores repeat taps on the rating already chosen, and any tap while the holder is
        // locked.
        if (holder.clickable && (item.rating == null || item.rating != rating)) {
            holder.clickable = false
            // Deselects the previously chosen number, looked up in ratingViews by its rating
            // value.
            item.rating?.let { NpsViewHolder.styleRatingView(holder.ratingViews[it], false) }
            NpsViewHolder.styleRatingView(ratingView, true)
            item.rating = rating
            Handler(Looper.getMainLooper()).postDelayed({
                holder.showFeedbackState(item)
            }, 50)
        }
    }
}
