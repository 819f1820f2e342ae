package app.search

import androidx.fragment.app.Fragment
import recycler.ItemChangedCallback

/**
 * The browse tab's list page, the callback of its rows (app.item.callback.ItemViewHolder). So far only its type:
 * its list, paging and filters come with the files that call them (ResultHandler, InfiniteScrollListener, ...).
 */
class BrowseListFragment : Fragment(), ItemChangedCallback
