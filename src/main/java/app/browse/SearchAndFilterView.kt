package app.browse

import android.content.Context
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.app.tgtg.R

/**
 * The browse tab's search row: the search box, a button that clears the search and one that opens the
 * location picker. Collapsed, the box is empty and has no focus; the clear button shows while it is expanded.
 */
class SearchAndFilterView(context: Context) : LinearLayout(context) {
    val searchBox = EditText(context).apply {
        setHint(R.string.browse_search_hint)
        setSingleLine()
        imeOptions = EditorInfo.IME_ACTION_SEARCH
    }

    val clearButton = Button(context).apply { setText(R.string.browse_search_clear) }

    val locationButton = Button(context).apply { setText(R.string.browse_location) }

    init {
        orientation = HORIZONTAL
        addView(searchBox, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(locationButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setSearchExpanded(false)
    }

    fun setSearchExpanded(expanded: Boolean) {
        clearButton.visibility = if (expanded) VISIBLE else GONE
        if (!expanded) {
            searchBox.text.clear()
            searchBox.clearFocus()
        }
    }
}
