/*
 * Groups one owner's state: slot, snapshot map, change set, reader and block. handleChange
 * forwards to the owner, and release clears all of them together.
 */
package app.compose.snapshot

import app.collections.FutureKt
import app.collections.ScatterSet

class StateRecord(var owner: StateOwner?) {
    var slot = 0
    var snapshots: FutureKt? = null
    var flags = 0
    var changes: ScatterSet? = null
    var reader: InitialStates? = null
    var block: Function2<*, *, Any?>? = null

    /**
     * Pending only while an owner is attached and the reader reports pending; a null reader counts
     * as not pending.
     */
    val hasPendingWork get() = owner != null && reader?.isPending == true

    fun handleChange(change: Any?): LayoutNode {
        return owner?.handle(this, change) ?: LayoutNode.IGNORED
    }

    fun release() {
        owner?.dispose()
        owner = null
        snapshots = null
        changes = null
        block = null
    }

    fun setReused(value: Boolean) {
        // Sets or clears bit 0x20 while leaving every other flag bit as it was.
        flags = if (value) flags or 0x20 else flags and 0x20.inv()
    }

    companion object {
        fun hasChanged(
            config: ZoomSessionConfig,
            context: ScatterSet
        ): Boolean {
            // A missing policy is reported and the default is used; the result is true when the
            // current value and the set's stored value are not equivalent.
            val mutationPolicy = config.policy ?: run {
                ComposeUtils.reportMissingPolicy<Any?>()
                MutationPolicies.defaultPolicy
            }
            return !mutationPolicy.equivalent(config.currentRecord().value, context.readValue(config))
        }
    }
}
