/*
 * Composes the generator screen by first starting a remembered navigation coroutine as an effect.
 * It then builds or reuses four callbacks from the view model, controller, context, launcher and
 * pending-action state. These callbacks and the current enabled flag go to
 * GeneratorScreen.Content. Only the third invoke argument is read, as the composer.
 */
package app.feature.recipegenerator

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.navigation.NavHostController
import android.content.Context
import app.ui.state.StateLambda as ScreenLambda
import app.dispatch3.SwitchFunction0
import app.ui.compose.GeneratorScreen
import app.ui.lambdas.DispatchLambda3

class FavouritesComposable(
    val viewModel: MapSheetData,
    val navController: NavHostController,
    val context: Context,
    val stateHolder: ManagedActivityResultLauncher<*, *>,
    val enabledState: androidx.compose.runtime.MutableState<*>,
    val pendingAction: androidx.compose.runtime.MutableState<*>
) : kotlin.Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as androidx.compose.runtime.Composer
        val viewModel = this.viewModel
        val viewModelChanged = composer.changed(viewModel)
        // Remembered values are read from the composer's slots in call order, so adding, removing
        // or reordering any remember block below changes which stored value each block gets back.
        var effect: Any? = composer.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        // Each callback below is rebuilt only when one of its checked inputs reports a change or
        // its stored slot still holds the androidx.compose.runtime.Composer.Empty marker. Otherwise the stored instance is
        // reused.
        if (viewModelChanged || effect === empty) {
            effect = RecipeNavigationCoroutine(viewModel, null, 0)
            composer.updateRememberedValue(effect)
        }
        app.compose.snapshot.ComposeUtils.launchedEffect(composer, Unit, effect as Function2<*, *, *>)

        val navController = this.navController
        val context = this.context
        // The non-short-circuit or makes every changed() call run, so each input is recorded even
        // when an earlier one already reported a change.
        val resultChanged = composer.changed(navController) or composer.changed(viewModel) or composer.changed(context)
        var onResult: Any? = composer.rememberedValue()
        if (resultChanged || onResult === empty) {
            onResult = DispatchLambda3(navController, viewModel, context, 20)
            composer.updateRememberedValue(onResult)
        }

        val stateHolder = this.stateHolder
        val stateHolderChanged = composer.changed(stateHolder)
        var onStateHolder: Any? = composer.rememberedValue()
        if (stateHolderChanged || onStateHolder === empty) {
            onStateHolder = SwitchFunction0(stateHolder, 16)
            composer.updateRememberedValue(onStateHolder)
        }

        // Reading the state's value during composition ties this function to it, so a change of
        // enabledState recomposes; a null or non-Boolean value throws here.
        val enabled = enabledState.value as Boolean

        var onPendingAction: Any? = composer.rememberedValue()
        // No input is checked, so this lambda is built on the first composition and then reused
        // while the slot holds it.
        if (onPendingAction === empty) {
            onPendingAction = ScreenLambda(pendingAction, 23)
            composer.updateRememberedValue(onPendingAction)
        }

        // viewModel is checked again because every changed() call uses its own slot; earlier
        // results cannot stand in for this block.
        val closeChanged = composer.changed(viewModel)
        var onClose: Any? = composer.rememberedValue()
        if (closeChanged || onClose === empty) {
            onClose = SwitchFunction0(viewModel, 17)
            composer.updateRememberedValue(onClose)
        }
        GeneratorScreen.Content(
            null,
            onResult as Function1<*, *>,
            onStateHolder as Function0<*>,
            enabled,
            onPendingAction as Function1<*, *>,
            onClose as Function0<*>,
            composer,
            24_576
        )
        return Unit
    }
}
