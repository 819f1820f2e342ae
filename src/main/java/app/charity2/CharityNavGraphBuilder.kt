package app.charity2

import app.content.CallbackContent
import app.content.NavControllerContent
import app.screens.NavCallbackContent
import kotlin.Unit
import kotlin.jvm.internal.Reflection

/**
 * Adds destinations to a graph builder: the charity graph screens (mode 0)
 * or the "Question" and "Thanks" destinations (mode 1).
 */
class CharityNavGraphBuilder private constructor(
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
        // Only modes 0 and 1 can be constructed; 1 takes the else branch.
        when (mode) {
            0 -> {
                // Mode 0 keys its four destinations by class; only the start screen's content gets
                // onLogout, the others get navController with a per-screen integer.
                I.p_2.m(
                    scope,
                    Reflection.getOrCreateKotlinClass(CharityStartScreen::class.java),
                    emptyMap(),
                    emptyList(),
                    null,
                    null,
                    null,
                    null,
                    Y0.b_2(
                        NavCallbackContent(onLogout, navController),
                        true,
                        994890649
                    )
                )
                I.p_2.m(
                    scope,
                    Reflection.getOrCreateKotlinClass(ProvideCharityIdScreen::class.java),
                    emptyMap(),
                    emptyList(),
                    null,
                    null,
                    null,
                    null,
                    Y0.b_2(
                        NavControllerContent(navController, 2),
                        true,
                        2050051792
                    )
                )
                I.p_2.m(
                    scope,
                    Reflection.getOrCreateKotlinClass(SearchCharityScreen::class.java),
                    emptyMap(),
                    emptyList(),
                    null,
                    null,
                    null,
                    null,
                    Y0.b_2(
                        NavControllerContent(navController, 3),
                        true,
                        1482079569
                    )
                )
                I.p_2.m(
                    scope,
                    Reflection.getOrCreateKotlinClass(CharityResultScreen::class.java),
                    emptyMap(),
                    emptyList(),
                    null,
                    null,
                    null,
                    null,
                    Y0.b_2(
                        NavControllerContent(navController, 4),
                        true,
                        914107346
                    )
                )
            }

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
