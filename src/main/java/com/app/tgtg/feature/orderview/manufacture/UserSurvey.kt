package com.app.tgtg.feature.orderview.manufacture

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.nps.NpsItem
import com.app.tgtg.R
import nps.NpsViewState

/**
 * The order's NPS survey as a view: the first of [items] is rated from 0 to 10, then the user may add a comment
 * and submits; the submit listener gets the item with its rating and comment, and the survey thanks the user.
 */
class UserSurvey(context: Context, private val items: ArrayList<NpsItem>) : LinearLayout(context) {
    private var submitListener: ((NpsItem) -> Unit)? = null

    init {
        orientation = VERTICAL
        items.firstOrNull()?.let { show(it) }
    }

    fun setSubmitClickListener(listener: (NpsItem) -> Unit) {
        submitListener = listener
    }

    private fun show(item: NpsItem) {
        removeAllViews()
        item.itemShown = true
        when (item.viewState) {
            NpsViewState.ViewStateRating -> {
                addView(TextView(context).apply { setText(R.string.nps_question) })
                val scores = LinearLayout(context)
                for (score in 0..10) {
                    scores.addView(Button(context).apply {
                        text = score.toString()
                        minWidth = 0
                        minimumWidth = 0
                        setOnClickListener {
                            item.rating = score
                            item.viewState = NpsViewState.ViewStateFeedback
                            show(item)
                        }
                    }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                }
                addView(scores)
            }
            NpsViewState.ViewStateFeedback -> {
                val feedback = EditText(context).apply { setHint(R.string.nps_feedback_hint) }
                addView(feedback)
                addView(Button(context).apply {
                    setText(R.string.survey_submit)
                    setOnClickListener {
                        item.feedback = feedback.text.toString().ifBlank { null }
                        item.viewState = NpsViewState.ViewStateThankYou
                        show(item)
                        submitListener?.invoke(item)
                    }
                })
            }
            NpsViewState.ViewStateThankYou -> addView(TextView(context).apply { setText(R.string.nps_thank_you) })
        }
    }
}
