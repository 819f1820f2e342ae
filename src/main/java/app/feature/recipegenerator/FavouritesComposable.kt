package app.feature.recipegenerator

import android.content.Context
import app.account.ui.ScreenLambda
import app.dispatch3.SwitchFunction0
import app.ui.compose.GeneratorScreen
import app.ui.lambdas.DispatchLambda3

class FavouritesComposable(
    val viewModel: MapSheetData,
    val navController: x3.H_2,
    val context: Context,
    val stateHolder: H0.k,
    val enabledState: Q0.Z_2<*>,
    val pendingAction: Q0.Z_2<*>
) : kotlin.Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val composer = p3 as Q0.r_2
        val viewModel = this.viewModel
        val viewModelChanged = composer.h(viewModel)
        var effect: Any? = composer.K()
        val empty = Q0.m_2.a
        // Each callback below is rebuilt only when one of its checked inputs reports a change or
        // its stored slot still holds the Q0.m_2.a marker. Otherwise the stored instance is
        // reused.
        if (viewModelChanged || effect === empty) {
            effect = RecipeNavigationCoroutine(viewModel, null, 0)
            composer.h0(effect)
        }
        Q0.b_2.f(composer, Unit, effect as Function2<*, *, *>)

        val navController = this.navController
        val context = this.context
        // The checks are joined with or, not ||, so all three run on every call even after one
        // reports a change.
        val resultChanged = composer.h(navController) or composer.h(viewModel) or composer.h(context)
        var onResult: Any? = composer.K()
        if (resultChanged || onResult === empty) {
            onResult = DispatchLambda3(navController, viewModel, context, 20)
            composer.h0(onResult)
        }

        val stateHolder = this.stateHolder
        val stateHolderChanged = composer.h(stateHolder)
        var onStateHolder: Any? = composer.K()
        if (stateHolderChanged || onStateHolder === empty) {
            onStateHolder = SwitchFunction0(stateHolder, 16)
            composer.h0(onStateHolder)
        }

        // A null or non-Boolean state value fails this cast.
        val enabled = enabledState.value as Boolean

        var onPendingAction: Any? = composer.K()
        // This is compared against the marker only, so the handler is built once and a later
        // pendingAction is not picked up.
        if (onPendingAction === empty) {
            onPendingAction = ScreenLambda(pendingAction, 23)
            composer.h0(onPendingAction)
        }

        val closeChanged = composer.h(viewModel)
        var onClose: Any? = composer.K()
        if (closeChanged || onClose === empty) {
            onClose = SwitchFunction0(viewModel, 17)
            composer.h0(onClose)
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
