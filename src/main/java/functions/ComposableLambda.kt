package functions

/**
 * A composable lambda in compiled form with two arguments of its own (a lazy item's scope and index, a nav
 * destination's scope and back stack entry), then the composer and the changed flags.
 */
interface ComposableLambda : Function4<Any?, Any?, Any?, Any?, Any?>
