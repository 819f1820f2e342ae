package M0

import androidx.compose.runtime.Composer

/** Shared steps of the screens' compiled code that stand under this name. */
object j3_2 {
    /** A `when` that matched no branch: closes the group that [key] opened and gives the error to throw. */
    @JvmStatic fun Q(key: Int, composer: Composer, unused: Boolean): Throwable {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    /** Closes, in order, a group (false) or a node (true) each, as compiled code ends a layout's content. */
    @JvmStatic fun S(composer: Composer, vararg nodes: Boolean) = nodes.forEach { if (it) composer.endNode() else composer.endReplaceGroup() }
}
