/*
 * Wraps a reference and key as a no-argument function that passes both to one of three lookups
 * chosen by mode.
 */
package app.braze

import com.braze.storage.z0_2
import com.braze.support.ReflectionUtils
import kotlin.jvm.internal.Ref

class DeferredLookup(val ref: Ref.ObjectRef<*>, val key: String, val mode: Int) : () -> Any? {
    constructor(key: String, ref: Ref.ObjectRef<*>) : this(ref, key, 1) {}

    override fun invoke(): Any? {
        // The key-first constructor always lands in mode 1; any mode besides 0 and 1 falls through
        // to the last branch.
        when (mode) {
            0 -> return z0_2.a(ref, key)
            1 -> return ReflectionUtils.e(key, ref)
            else -> return com.braze.triggers.managers.a_2.a(ref, key)
        }
    }
}
