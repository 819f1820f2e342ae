package androidx.lifecycle

import android.os.Parcel

/** Shared helpers of the app's compiled code that stand under this name (no lifecycle class). */
object m0_2 {
    /** Writes [marker] and the list's size, and gives the iterator over which the caller writes the elements. */
    @JvmStatic
    fun u(parcel: Parcel, marker: Int, list: List<*>): Iterator<*> {
        parcel.writeInt(marker)
        parcel.writeInt(list.size)
        return list.iterator()
    }

    /** Writes [marker], then [value]. */
    @JvmStatic
    fun u(parcel: Parcel, marker: Int, value: Int) {
        parcel.writeInt(marker)
        parcel.writeInt(value)
    }
}
