/*
 * Responds to lifecycle events in one of two ways chosen by kind. Kind 0 adds a MenuProvider to a
 * holder's list, or removes it, as the owner's lifecycle crosses a given state. Any other kind
 * reports the indices of the visible list items to tracking when the owner resumes. The three
 * constructor arguments are cast according to kind, so their order and types must match it.
 */
package app.view

import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import model.ItemListState
import promo.PromoHost
import promo.VisibleItem
import tracking.TrackingContext
import tracking.VisibleItemsTracker

/**
 * Lifecycle observer shared by several owners; [kind] selects how events are handled.
 */
class LifecycleCallbackAdapter(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val holder = first as AfResultHolder
                val handle = second as Lifecycle.State
                val onResultCallback = third as MenuProvider
                val menu: Runnable = holder.onInvalidate
                val menuProviders = holder.menuProviders
                // When the event matches what s_2.c gives for the state, the provider is added and
                // onInvalidate runs.
                if (event == androidx.lifecycle.s_2.c(handle)) {
                    menuProviders.add(onResultCallback)
                    menu.run()
                    return
                }
                // On ON_DESTROY the holder's removeMenuProvider handles the removal, and the
                // method returns before the s_2.a check.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    holder.removeMenuProvider(onResultCallback)
                    return
                }
                if (event == androidx.lifecycle.s_2.a(handle)) {
                    menuProviders.remove(onResultCallback)
                    menu.run()
                }
            }

            else -> {
                val handle = first as PromoHost
                val menuHost = second as TrackingContext
                val orderItemList = third as ItemListState
                // Only ON_RESUME triggers tracking. The indices come from the host's current
                // layout info, and every visible item is cast to VisibleItem.
                if (event == Lifecycle.Event.ON_RESUME) {
                    VisibleItemsTracker.trackVisibleItems(
                        menuHost,
                        orderItemList,
                        handle.layoutInfo()
                            .visibleItems
                            .map { (it as VisibleItem).index },
                    )
                }
            }
        }
    }
}
