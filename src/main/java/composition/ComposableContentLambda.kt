package composition

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The composable lambda object that the Compose compiler makes for a lambda in compiled form
 * ([block], a Function2 of the composer and the changed flags), under its group [key].
 */
fun ComposableContentLambda(block: Any, tracked: Boolean, key: Int): ComposableLambda =
    composableLambdaInstance(key, tracked, block)
