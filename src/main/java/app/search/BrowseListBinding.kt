package app.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.customview.GenericErrorView

/**
 * The browse list's views: the list inside its pull-to-refresh [container], and over it the error state
 * ([errorView], which the list's callers also name leftButton), hidden until an error shows.
 */
class BrowseListBinding(context: Context) {
    val root = FrameLayout(context)

    val recyclerView = RecyclerView(context)

    val container = SwipeRefreshLayout(context).apply { addView(recyclerView) }

    val errorView = GenericErrorView(context).apply { visibility = View.GONE }

    val leftButton: View get() = errorView

    init {
        val match = ViewGroup.LayoutParams.MATCH_PARENT
        root.addView(container, FrameLayout.LayoutParams(match, match))
        root.addView(errorView, FrameLayout.LayoutParams(match, match))
    }
}
