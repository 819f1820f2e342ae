package app.discover2

import android.content.Context
import android.view.View
import android.widget.Button
import app.coroutine.lambda.Analytics
import app.discover3.BucketTexts
import app.discover3.DiscoverRowView
import com.app.tgtg.R
import discover.rows.DiscoverRow

/**
 * The recipe generator's promotion: its bucket's texts, a button that opens the recipe generator and one that
 * dismisses the card. Each card shown counts towards the three showings that DiscoverRepository allows, and a
 * dismissal keeps it away for a week; [selfRemovalRunnable] takes the row away.
 */
class RecipeGeneratorPromoCard(context: Context) : DiscoverRowView(context) {
    private val texts = BucketTexts(this)
    private val dismissButton = Button(context).apply { setText(R.string.discover_row_dismiss) }
    private var onClicked: (() -> Any?)? = null
    var selfRemovalRunnable: Runnable? = null
    var row: DiscoverRow? = null

    init {
        addView(dismissButton)
    }

    fun setOnRecipeGeneratorPromoCardClicked(action: (() -> Any?)?) {
        onClicked = action
    }

    override fun setDiscoverRow(v: DiscoverRow) {
        if (v !is DiscoverBucketItem) return
        if (row !== v) {
            Analytics.sharedPreferences().edit()
                .putInt(Analytics.currentUserId() + "_recipeGeneratorPromoShownCount", Analytics.recipeGeneratorPromoShownCount() + 1)
                .apply()
        }
        row = v
        texts.show(v.bucket)
        texts.onButton(v.bucket.button, R.string.discover_row_open) { onClicked?.invoke() }
        dismissButton.visibility = View.VISIBLE
        dismissButton.setOnClickListener {
            Analytics.sharedPreferences().edit()
                .putLong(Analytics.currentUserId() + "_recipeGeneratorPromoCardLastDismissedAtMillis", System.currentTimeMillis())
                .apply()
            selfRemovalRunnable?.run()
        }
    }
}
