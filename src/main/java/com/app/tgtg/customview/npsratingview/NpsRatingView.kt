package com.app.tgtg.customview.npsratingview

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.nps.NpsClickListener
import app.nps.NpsItem
import app.nps.NpsViewHolder
import app.nps.RatingClickListener
import app.ui.binding.NpsBinding
import com.app.tgtg.R
import nps.NpsViewState

/**
 * An order's NPS card (NpsViewHolder over layout/nps_survey) for the first of [items]: the scores 0 to 10, then the
 * feedback form, then the thanks; once the thanks have shown, [onItemCompleted] hands the item to the listener.
 */
open class NpsRatingView(context: Context, private val items: ArrayList<NpsItem>) : FrameLayout(context) {
    private val holder = NpsViewHolder(NpsBinding.inflate(LayoutInflater.from(context), this), items)
    private var completedListener: ((NpsItem) -> Unit)? = null

    init {
        addView(holder.binding.root)
        holder.ratingView = this
        items.firstOrNull()?.let { bind(it, 0) }
    }

    /** Listens for an item whose survey was completed. */
    fun setOnItemCompletedListener(listener: (NpsItem) -> Unit) {
        completedListener = listener
    }

    /** Shows [item]'s step: the scores (the chosen one marked), the feedback form with its buttons, or the thanks. */
    fun bind(item: NpsItem, position: Int) {
        item.itemShown = true
        val scores = holder.binding.ratingLayout.root.findViewById<LinearLayout>(R.id.nps_scores)!!
        scores.removeAllViews()
        holder.ratingViews = Array(11) { score ->
            TextView(context).apply {
                text = score.toString()
                textAlignment = TEXT_ALIGNMENT_CENTER
                background = ContextCompat.getDrawable(context, R.drawable.nps_score_bg)!!.mutate()
                NpsViewHolder.styleRatingView(this, item.rating == score)
                setOnClickListener(RatingClickListener(holder, item, score, this, position))
                scores.addView(this, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        holder.binding.submitButton.setOnClickListener(NpsClickListener(item, holder, position))
        holder.binding.feedbackLayout.root.findViewById<TextView>(R.id.nps_back)!!.setOnClickListener(NpsClickListener(holder, item, position))
        when (item.viewState) {
            NpsViewState.ViewStateRating -> holder.showRatingState(item)
            NpsViewState.ViewStateFeedback -> holder.showFeedbackState(item)
            NpsViewState.ViewStateThankYou -> Unit
        }
    }

    /** The item at [position] went through the survey. */
    fun onItemCompleted(position: Int) {
        items.getOrNull(position)?.let { completedListener?.invoke(it) }
    }
}
