/*
 * Serves as a one-argument callback that writes into a shared snapshot list: variant 0 appends
 * each layout's root-relative x coordinate, and any other variant stores a received Uri in the
 * first null slot.
 */
package app.charity.login

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class CollectorFunction(
    @JvmField val list: SnapshotStateList<Any?>,
    @JvmField val variant: Int,
) : (Any?) -> Unit
{
    override fun invoke(p1: Any?) {
        when(variant) {
            0 -> {
                // the x coordinate of the element's origin in the root
                val position = (p1 as LayoutCoordinates).localToRoot(Offset.Zero)
                list.add(position.x)
            }
            else -> {
                // A null argument leaves the list untouched, and a non-Uri argument makes this
                // cast throw.
                val uri = p1 as Uri?
                if(uri != null) {
                    // put the uri into the first empty slot, if any
                    val i = list.indexOfFirst { it == null }
                    // With no null slot left, the Uri is dropped, so this branch never grows the
                    // list.
                    if(i == -1)
                    {
                        return
                    }
                    list.set(
                        index = i,
                        element = uri,
                    )
                }
            }
        }
    }
}
