package tracking

/**
 * A tap that runs its action and then reports it to the screen's tracker under the name of what was tapped:
 * "Favorite" (kind 0) or "Store_Address" (kind 2).
 */
class TrackedAction private constructor(
    private val action: () -> Unit,
    private val track: (Any?) -> Unit,
    private val kind: Int,
) : () -> Unit {
    constructor(action: () -> Unit, track: (Any?) -> Unit) : this(action, track, 0)

    constructor(track: (Any?) -> Unit, action: () -> Unit, kind: Int) : this(action, track, kind)

    override fun invoke() {
        action()
        track(if (kind == 2) "Store_Address" else "Favorite")
    }
}
