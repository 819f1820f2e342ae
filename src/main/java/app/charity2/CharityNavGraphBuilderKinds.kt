package app.charity2

import app.content.CallbackContent
import app.content.NavControllerContent
import app.screens.NavCallbackContent
import kotlin.Unit
import kotlin.jvm.internal.Reflection

/**
 * CharityNavGraphBuilder's mode that the tree does not start (1, the "Question" and "Thanks" destinations: nothing
 * builds it), over content classes that no file declares. Left out of the build (build/excluded.txt):
 * CharityNavGraphBuilder keeps mode 0, the charity log-in graph.
 */
internal class CharityNavGraphBuilderKinds private constructor(
    private val mode: Int,
    private val navController: x3.H_2,
    private val onLogout: () -> Unit
) : (x3.F_2) -> Unit {

    /**
     * Both constructors take the same two types; only argument order chooses mode 0 or 1, so
     * swapping arguments silently registers the other set of destinations.
     */
    constructor(onLogout: () -> Unit, navController: x3.H_2) : this(0, navController, onLogout)

    constructor(navController: x3.H_2, onLogout: () -> Unit) : this(1, navController, onLogout)

    override fun invoke(scope: x3.F_2) {
        when (mode) {
            else -> {
                // Mode 1 uses string routes, so navigation must use exactly "Question" and
                // "Thanks".
                I.p_2.n(
                    scope,
                    "Question",
                    Y0.b_2(
                        NavCallbackContent(
                            navController,
                            onLogout,
                            2
                        ),
                        true,
                        1084260805
                    )
                )
                I.p_2.n(
                    scope,
                    "Thanks",
                    Y0.b_2(
                        CallbackContent(onLogout, 8),
                        true,
                        784270318
                    )
                )
            }
        }
    }
}
