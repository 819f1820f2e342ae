package app.compose.lambda

/** A composable lambda in compiled form of two parameters (a destination's scope and back-stack entry, ...), the composer and its changed flags. */
interface ComposableLambda : (Any?, Any?, Any?, Any?) -> Unit
