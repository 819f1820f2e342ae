package app.charity.login

import android.net.Uri
import app.misc.UriList
import app.ui.lambdas2.LayoutCoordinates

class CollectorFunction(
    @JvmField val list: UriList,
    @JvmField val variant: Int,
) : (Any?) -> Unit
{
    override fun invoke(p1: Any?) {
        // Variant 0 expects LayoutCoordinates, any other value a nullable Uri; other argument
        // types throw ClassCastException.
        when(variant) {
            0 -> {
                // the x coordinate is packed into the upper 32 bits of the offset
                val position = (p1 as LayoutCoordinates).localToRoot(0L)
                list.add(Float.fromBits((position shr 32).toInt()))
            }
            else -> {
                // A null uri leaves the list unchanged.
                val uri = p1 as Uri?
                if(uri != null) {
                    // put the uri into the first empty slot, if any
                    val i = list.indexOfFirst { it == null }
                    // A full list drops the uri instead of replacing an entry.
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
