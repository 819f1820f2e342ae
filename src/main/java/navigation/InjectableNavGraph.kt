package navigation

import androidx.compose.runtime.internal.ComposableLambda
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import composition.composableAs

/** Adds the destination [route] whose content is a composable lambda object in compiled form. */
fun NavGraphBuilder.InjectableNavGraph(route: String, content: Any) {
    composable(route, content = composableAs(content as ComposableLambda))
}

/** The same, with the graph's builder as the first argument, as compiled-form code passes it (`I.p_2.n`). */
@JvmName("injectableNavGraphOf")
fun InjectableNavGraph(builder: NavGraphBuilder, route: String, content: Any) = builder.InjectableNavGraph(route, content)
