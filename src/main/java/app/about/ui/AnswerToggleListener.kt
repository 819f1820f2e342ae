/*
 * Toggles one quiz answer card on each tap: the card's activated state is the selection flag, the
 * card and title colours swap between bg_primary and colorAccent, and the new state is written to
 * the host activity's answers at this card's index.
 */
package app.about.ui

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.app.tgtg.R
import com.app.tgtg.feature.main.fragments.delivery.parcelfeed.about.ManufacturerAboutActivity
import androidx.core.content.ContextCompat

class AnswerToggleListener(
    val cardView: CardView,
    val fragment: AboutQuizFragment,
    val titleView: TextView,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        this.cardView.isClickable = true
        // An activated card is currently selected, so this branch clears it; the fragment's
        // answerCallback must be the ManufacturerAboutActivity, or the cast throws.
        if (this.cardView.isActivated) {
            this.cardView.setCardBackgroundColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.bg_primary))
            this.titleView.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.colorAccent))
            this.cardView.isActivated = false
            (this.fragment.answerCallback as ManufacturerAboutActivity).answers[this.index] = false
            return
        }
        this.cardView.setCardBackgroundColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.colorAccent))
        this.titleView.setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.bg_primary))
        this.cardView.isActivated = true
        (this.fragment.answerCallback as ManufacturerAboutActivity).answers[this.index] = true
    }
}
