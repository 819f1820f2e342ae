@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.login

import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

/**
 * A single two-argument callable whose behaviour is picked by selector. first, second and third
 * are captured when it is built and cast to each branch's expected types, so a value of the wrong
 * type throws ClassCastException when invoked, not when constructed.
 */
class ComposeLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val selector: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The extra Int is accepted only to match this call shape and is dropped. selector alone picks
     * the branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, ignored: Int, selector: Int) :
        this(first, second, third, selector)

    // In this form the second and third arguments arrive swapped
    constructor(first: Any?, third: Any?, second: Any?, ignored: Int, selector: Int, swapped: Boolean) :
        this(first, second, third, selector)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?, secondArgument: Any?): Any? {
        // Any selector but 0 throws here: the other kinds stand in ComposeLambdaKinds.kt.
        when (selector) {
            0 -> {
                // Branches that forward to a composable pass a fixed flag value rather than
                // secondArgument, so the caller's changed bits are not passed on.
                CharityIdScreens.CharityIdScreen(
                    first as RalvoBexViewModel,
                    second as Function1<Any?, Unit>,
                    third as Function0<Unit>,
                    argument as Composer,
                    ComposeUtils.updateChangedFlags(1)
                )
                return Unit
            }

            // The other kinds are in ComposeLambdaKinds.kt, which is not built.
            else -> throw IllegalArgumentException("ComposeLambda has no kind $selector")
        }
    }
}
