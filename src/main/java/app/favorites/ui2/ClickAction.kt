/*
 * Runs one of two fixed UI actions chosen by kindId, using captured values whose types depend on
 * the kind. Kind 0 flips a Boolean state and then passes an item to an optional callback. Kind 3
 * runs a callback and then updates two linked Boolean states. Any other kind throws
 * IllegalArgumentException when invoked.
 */
package app.favorites.ui2

import androidx.compose.runtime.MutableState
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * Generic click action with three captured values, routed via [kindId].
 */
class ClickAction : Function0<Unit> {
    /**
     * Selects the branch in invoke. Only 0 and 3 are handled; any other value passes construction
     * but fails on invoke.
     */
    @JvmField val kindId: Int
    @JvmField val arg1: Any?
    @JvmField val arg2: Any?
    @JvmField val arg3: Any?

    constructor(arg1: Any?, arg2: MutableState<*>, arg3: MutableState<*>, kindId: Int) {
        this.kindId = kindId
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Here arg3 comes before arg2 in the parameter list, unlike the first constructor, but each
     * value is still stored in the field of the same name.
     */
    constructor(arg1: Any?, arg3: Any?, arg2: Any?, kindId: Int) {
        this.kindId = kindId
        this.arg1 = arg1
        this.arg3 = arg3
        this.arg2 = arg2
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kindId) {
            0 -> {
                // The toggle runs before the callback, so the callback sees the state already
                // flipped.
                val showDisableAccounts = arg2 as MutableState<Boolean>
                showDisableAccounts.value = !showDisableAccounts.value
                val callback = arg1 as ((BasicItem?) -> Unit)?
                callback?.invoke(arg3 as BasicItem?)
            }
            3 -> {
                (arg1 as Function0<*>).invoke()
                // Both states are set to the inverse of actionState's old value; for example, if
                // actionState is false, both become true.
                val showGone = arg3 as MutableState<Boolean>
                val actionState = arg2 as MutableState<Boolean>
                // This must read actionState before the next line flips it, or showGone would get
                // the old value instead.
                showGone.value = !actionState.value
                actionState.value = !actionState.value
            }
            // The other kinds are in ClickActionKinds.kt, which is not built.
            else -> throw IllegalArgumentException("ClickAction has no kind $kindId")
        }
    }
}
