package app.discover3

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * The plain content of a discover row: its bucket's title and text (the subtext, else the description), and a
 * button that shows only once [onButton] gives it an action. Built into [row], one below the other.
 */
class BucketTexts(row: DiscoverRowView) {
    val title = TextView(row.context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f) }
    val text = TextView(row.context)
    val button = Button(row.context).apply { visibility = View.GONE }

    init {
        row.orientation = LinearLayout.VERTICAL
        val padding = (16 * row.resources.displayMetrics.density).toInt()
        row.setPadding(padding, padding / 2, padding, padding / 2)
        row.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        row.addView(title)
        row.addView(text)
        row.addView(button)
    }

    fun show(bucket: DiscoverBucket) {
        title.text = bucket.title
        text.text = bucket.subtext ?: bucket.description
        title.visibility = if (bucket.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        text.visibility = if (text.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows the button with [label] (the bucket's button text, else [fallback]); a tap runs [action]. */
    fun onButton(label: String?, fallback: Int, action: () -> Unit) {
        button.text = label ?: button.context.getString(fallback)
        button.visibility = View.VISIBLE
        button.setOnClickListener { action() }
    }
}
