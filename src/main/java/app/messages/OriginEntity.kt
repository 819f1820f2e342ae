package app.messages

/**
 * The action of a no-result error that the browse map's observer raises (kind 23: none matches the
 * filters; 24 and 25: nothing around the point). The map shows these errors with buttons of its own
 * (MapFragmentCallback kind 2, with MapFragmentAction's retries), so it never calls this action, which
 * does nothing.
 */
class OriginEntity(val kind: Int) : () -> Unit {
    override fun invoke() = Unit
}
