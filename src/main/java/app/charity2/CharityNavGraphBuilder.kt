/*
 * Registers the four charity-connect destinations on a navigation graph builder when an instance
 * is invoked on it. Each destination is keyed by the Kotlin class of its route type. Its
 * composable body is made by composableAs from a ComposableContentLambda wrapped around a content
 * object that holds the nav controller. NavHostRoutes passes an instance as the builder block of
 * the nested CharityGraph, so invoke runs while that graph is being built.
 */
package app.charity2

import app.content.NavControllerContent
import app.screens.NavCallbackContent
import kotlin.Unit
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import composition.ComposableContentLambda
import composition.composableAs
import kotlin.jvm.internal.Reflection

/**
 * Adds destinations to a graph builder: the charity graph screens (mode 0)
 * or the "Question" and "Thanks" destinations (mode 1).
 */
class CharityNavGraphBuilder private constructor(
    private val mode: Int,
    private val navController: NavHostController,
    private val onLogout: () -> Unit
) : (NavGraphBuilder) -> Unit {

    /**
     * This is the only public constructor, so every instance created outside the class runs mode
     * 0. Its argument order is callback first, unlike the primary constructor.
     */
    constructor(onLogout: () -> Unit, navController: NavHostController) : this(0, navController, onLogout)

    /**
     * Any mode other than 0 throws IllegalArgumentException before a destination is added.
     */
    override fun invoke(scope: NavGraphBuilder) {
        when (mode) {
            0 -> {
                // NavHostRoutes makes CharityStartScreen the graph's start destination, and it is
                // the only destination whose content also gets onLogout. The type map and deep
                // links are empty, and the remaining optional arguments are null.
                scope.composable(
                    Reflection.getOrCreateKotlinClass(CharityStartScreen::class.java),
                    emptyMap(),
                    emptyList(),
                    null,
                    null,
                    null,
                    null,
                    content = composableAs(ComposableContentLambda(
                        NavCallbackContent(onLogout, navController),
                        true,
                        994890649
                    ))
                )
                // The next three destinations each use NavControllerContent with the same
                // controller and a different integer argument.
                scope.composable(
                    Reflection.getOrCreateKotlinClass(ProvideCharityIdScreen::class.java),
                    emptyMap(),
                    emptyList(),
                    null,
                    null,
                    null,
                    null,
                    content = composableAs(ComposableContentLambda(
                        NavControllerContent(navController, 2),
                        true,
                        2050051792
                    ))
                )
                scope.composable(
                    Reflection.getOrCreateKotlinClass(SearchCharityScreen::class.java),
                    emptyMap(),
                    emptyList(),
                    null,
                    null,
                    null,
                    null,
                    content = composableAs(ComposableContentLambda(
                        NavControllerContent(navController, 3),
                        true,
                        1482079569
                    ))
                )
                scope.composable(
                    Reflection.getOrCreateKotlinClass(CharityResultScreen::class.java),
                    emptyMap(),
                    emptyList(),
                    null,
                    null,
                    null,
                    null,
                    content = composableAs(ComposableContentLambda(
                        NavControllerContent(navController, 4),
                        true,
                        914107346
                    ))
                )
            }

            else -> throw IllegalArgumentException("CharityNavGraphBuilder has no mode $mode")
        }
    }
}
