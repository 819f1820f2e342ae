package app.ui.widgets

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.R
import milestones.MealsMilestone
import milestones.MonthsMilestone

/** A store's milestone badge on the store screen: the tier that the store reached, as text. */
class MilestoneBadgeView private constructor(context: Context, text: String) : AppCompatTextView(context) {

    constructor(context: Context, milestone: MealsMilestone) :
        this(context, context.getString(R.string.store_milestone_meals, milestone.value))

    constructor(context: Context, milestone: MonthsMilestone) :
        this(context, context.getString(R.string.store_milestone_months, milestone.value))

    init {
        gravity = Gravity.CENTER
        setText(text)
    }
}
