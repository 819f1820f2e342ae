package composition

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The composable lambda object that the Compose compiler makes for a lambda in compiled form
 * ([block], a Function2 of the composer and the changed flags), under its group [key].
 */
fun ComposableContentLambda(block: Any, tracked: Boolean, key: Int): ComposableLambda =
    composableLambdaInstance(key, tracked, block)

/**
 * [lambda] as the composable function type that its receiver takes (a destination's content, ...): a plain cast, as
 * compiled code makes it; Kotlin's checked cast to a function type takes a composable lambda for one of arity 2.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composableAs(lambda: ComposableLambda): T = lambda as T

/**
 * [lambda] as the function type that its receiver takes, by a plain cast, as compiled code makes it: Kotlin's checked
 * cast to a function type throws on a merged lambda class that is a Function0 and a Function2 at once (it reads it
 * by its first arity, 0) and on a composable lambda cast to a type of arity 3 (a RowScope's content).
 */
@Suppress("UNCHECKED_CAST")
fun <T> plainAs(lambda: Any): T = lambda as T
