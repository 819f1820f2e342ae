package com.app.tgtg.feature.orderview.manufacture

import android.content.Context
import app.nps.NpsItem
import com.app.tgtg.customview.npsratingview.NpsRatingView

/**
 * The parcel order's NPS survey: the first commit's NPS card (NpsRatingView) for the first of [items]; the submit
 * listener gets the item with its rating and comment once the survey thanked the user.
 */
class UserSurvey(context: Context, items: ArrayList<NpsItem>) : NpsRatingView(context, items) {
    fun setSubmitClickListener(listener: (NpsItem) -> Unit) = setOnItemCompletedListener(listener)
}
