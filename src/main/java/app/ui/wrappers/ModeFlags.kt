/*
 * Holds a mode fixed at Inherit, an active flag fixed at true, and an enabled flag taken from the
 * argument unless bit 0 of flags forces true; equality compares all three.
 */
package app.ui.wrappers

import app.ui.window.TransactionScope

class ModeFlags(flags: Int, enabled: Boolean) {
    val mode: TransactionScope = TransactionScope.Inherit

    // A set bit 0 in flags selects the default value, true.
    val enabled: Boolean = if ((flags and 1) != 0) true else enabled
    val active: Boolean = true

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is ModeFlags) {
            val other2 = other
            val otherMode = other2.mode
            if (mode == otherMode && active == other2.active && enabled == other2.enabled) {
                true
            } else false
        } else false
    }

    /**
     * 1231 and 1237 are Boolean hash codes, and 29791 is 31 cubed.
     */
    override fun hashCode(): Int {
        val hashCode = mode.hashCode() * 31
        val i6 = if (enabled) 1231 else 1237
        return ((hashCode + i6) * 29791) + if (active) 1231 else 1237
    }
}
