/*
 * Dispatches on an integer variant and keeps its captured values in five untyped slots, so each
 * constructor maps its typed arguments into those slots in its own order. invoke casts the slots
 * back for the chosen variant; only variant 1 has a body here, and any other variant throws
 * IllegalArgumentException. Variant 1 reads a rate-limit state, memoizes two callbacks in the
 * composer's remembered slots, and passes them to EmptyStateComposable.rateLimitContent.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.lambda

import androidx.compose.runtime.State as Y0_2
import androidx.compose.runtime.MutableState as Z_2
import androidx.compose.runtime.Composer as r_2
import android.content.Context
import app.compose.lambda.ComposableLambda
import app.coroutines.EmptyStateComposable
import app.dispatch2.ActionDispatcher
import app.feature.recipegenerator.RecipeActionHandler
import app.feature.recipegenerator.RecipeHost
import app.recipe.model.RateLimitReason
import androidx.activity.result.ActivityResultLauncher as h_2
import kotlin.jvm.internal.Ref
import androidx.navigation.NavHostController as H_2

/**
 * Each field's meaning depends on variant, so invoke must cast it to the type its variant's
 * constructor stored.
 */
class CharityComposableLambda private constructor(
    private val variant: Int,
    private val state: Any?,
    private val context: Any?,
    private val callback: Any?,
    private val options: Any?,
    private val holder: Any?
) : ComposableLambda {

    /**
     * navController goes to callback, launcher to options and host to holder, which is where
     * variant 1 reads them back.
     */
    constructor(state: Y0_2<Any?>, context: Context, navController: H_2, launcher: h_2<*>, host: RecipeHost) :
        this(1, state, context, navController, launcher, host)

    /**
     * Argument order differs from the primary constructor: callback comes fifth here but is stored
     * third, and variant comes last.
     */
    constructor(state: Any?, context: Any?, options: Any?, holder: Any?, callback: Any?, variant: Int) :
        this(variant, state, context, callback, options, holder)

    /**
     * Stores divergenceDays as state, openWeekdays as context, onSelect as callback, month as
     * options and selectedDates as holder, under variant 3.
     */
    constructor(
        divergenceDays: Set<*>,
        openWeekdays: ArrayList<*>,
        selectedDates: Ref.ObjectRef<*>,
        month: Z_2<Any?>,
        onSelect: Function1<*, *>
    ) : this(3, divergenceDays, openWeekdays, onSelect, month, selectedDates)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, entry: Any?, composerObj: Any?, changed: Any?): Unit {
        // The variant selects which of the merged composable bodies runs.
        when (variant) {
            1 -> {
                val rateLimitState = state as Y0_2<Any?>
                val ctx = context as Context
                val navController = callback as H_2
                val launcher = options as h_2<*>
                val host = holder as RecipeHost
                val composer = composerObj as r_2
                // True only for RATE_LIMIT_REACHED; any other reason, or null, gives false.
                val rateLimitReached = rateLimitState.value == RateLimitReason.RATE_LIMIT_REACHED
                // Uses or instead of || so every changed call runs on each composition, keeping
                // the composer's comparison slots in step.
                val actionDepsChanged = composer.changed(ctx) or composer.changed(navController) or composer.changed(launcher)
                var onAction = composer.rememberedValue()
                // Empty marks the first composition; otherwise the remembered dispatcher is reused
                // so rateLimitContent receives the same instance.
                if (actionDepsChanged || onAction === androidx.compose.runtime.Composer.Empty) {
                    onAction = ActionDispatcher(ctx, navController, launcher, 25)
                    composer.updateRememberedValue(onAction)
                }
                val action = onAction as () -> Unit
                val handlerDepsChanged = composer.changed(host) or composer.changed(navController)
                // Reads the next remembered slot, so these two remember blocks must keep their
                // order between compositions.
                var onSelect = composer.rememberedValue()
                if (handlerDepsChanged || onSelect === androidx.compose.runtime.Composer.Empty) {
                    onSelect = RecipeActionHandler(host, navController, 0)
                    composer.updateRememberedValue(onSelect)
                }
                EmptyStateComposable.rateLimitContent(null, rateLimitReached, action, onSelect as (Any?) -> Unit, composer, 0)
                return
            }
            // The other variants are in CharityComposableLambdaKinds.kt, which is not built.
            else -> throw IllegalArgumentException("CharityComposableLambda has no variant $variant")
        }
    }
}
