package app.launchers

import app.viewmodel.DefaultViewModel

/**
 * NavigationAction's kind that the tree does not start: a copy of a library's own view-model initializer
 * over a class that no file declares. Left out of the build (build/excluded.txt).
 */
internal fun navigationActionKind(kind: Int, param: Any?): Any? = when (kind) {
        // A new DefaultViewModel is created on every call.
        1 -> DefaultViewModel()
        else -> throw IllegalArgumentException("kind $kind")
}
