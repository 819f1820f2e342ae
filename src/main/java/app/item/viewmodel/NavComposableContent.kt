package app.item.viewmodel

import kotlin.Function4 as o_2
import Q0.r_2
import coroutines.CoroutineLauncher
import android.app.Activity
import androidx.lifecycle.k0_2
import app.dispatch2.ActionDispatcher
import app.dispatch2.NavigationAction
import app.bundle.BundleUtils
import app.orderview.surprisebag.StateUpdateCoroutine
import g0.k
import x3.m_2

/**
 * Content of the rating navigation destinations; [kind] selects which screen is shown.
 */
public class NavComposableContent(
    public val viewModel: RatingViewModel,
    public val activity: Activity,
    public val kind: Int,
) : o_2<k, m_2, r_2, Int, Unit> {
    /**
     * Kind 0 shows the favourite prompt. Any other kind shows the Cj.g_2 screen with a callback
     * from FinishActivityLambda.
     */
    override fun invoke(scope: k, entry: m_2, composer: r_2, changed: Int) {
        when (kind) {
            0 -> {
            CoroutineLauncher.launch(k0_2.f(viewModel), null, null, StateUpdateCoroutine(viewModel, null, 3), 3)
            // The favourite state's value must be a Boolean, or the casts below throw.
            val favoriteValue = Q0.b_2.m(viewModel.favoriteState, composer, 0)
            val booleanValue = favoriteValue.value as Boolean
            val shouldShowFavouritesPrompt = viewModel.shouldShowFavouritesPrompt(favoriteValue.value as Boolean)
            val loadingValue = viewModel.loadingValue
            // Remembered callbacks are rebuilt only when the values they capture change.
            val allChanged = composer.h(viewModel) or composer.f(favoriteValue) or composer.h(activity)
            // Every remembered slot below must be read and written in the same order on each
            // composition, so these blocks cannot be reordered or made conditional. An empty slot
            // (Q0.m_2.a) also forces a callback to be built and stored with h0.
            var objectValue = composer.K()
            if (allChanged || objectValue === Q0.m_2.a) {
                objectValue = ActionDispatcher(favoriteValue, viewModel, activity, 23)
                composer.h0(objectValue)
            }
            val function0 = objectValue as () -> Unit
            val activityChanged = composer.h(activity)
            var objectValue2 = composer.K()
            if (activityChanged || objectValue2 === Q0.m_2.a) {
                // NavigationAction is built with 10, 11 and 12 for the three activity callbacks.
                // Each depends only on the activity.
                objectValue2 = NavigationAction(activity, 10)
                composer.h0(objectValue2)
            }
            val function02 = objectValue2 as () -> Unit
            val stateChanged = composer.h(viewModel) or composer.f(favoriteValue)
            var objectValue3 = composer.K()
            if (stateChanged || objectValue3 === Q0.m_2.a) {
                // Depends on both the view model and the favourite state, so it is rebuilt when
                // either changes.
                objectValue3 = StateSourceLambda(viewModel, favoriteValue, 0)
                composer.h0(objectValue3)
            }
            val function03 = objectValue3 as () -> Unit
            val viewModelChanged = composer.h(viewModel)
            var objectValue4 = composer.K()
            if (viewModelChanged || objectValue4 === Q0.m_2.a) {
                objectValue4 = ActionLambda(viewModel, 0)
                composer.h0(objectValue4)
            }
            val function04 = objectValue4 as () -> Unit
            val activityChanged2 = composer.h(activity)
            var objectValue5 = composer.K()
            if (activityChanged2 || objectValue5 === Q0.m_2.a) {
                objectValue5 = NavigationAction(activity, 11)
                composer.h0(objectValue5)
            }
            BundleUtils.FavoritePromptScreen(booleanValue, shouldShowFavouritesPrompt, loadingValue, function0, function02, function03, function04, objectValue5 as () -> Unit, composer, 0)
            val activityChanged3 = composer.h(activity)
            var objectValue6 = composer.K()
            if (activityChanged3 || objectValue6 === Q0.m_2.a) {
                objectValue6 = NavigationAction(activity, 12)
                composer.h0(objectValue6)
            }
            af.g_2.a(0, 1, composer, objectValue6 as () -> Unit, false)
            }
            else -> {
            Cj.g_2.K(viewModel, composer, 0)
            // Rebuilt when either the view model or the activity changes, since
            // FinishActivityLambda captures both.
            val allChanged = composer.h(viewModel) or composer.h(activity)
            var objectValue = composer.K()
            if (allChanged || objectValue === Q0.m_2.a) {
                objectValue = FinishActivityLambda(viewModel, activity, 0)
                composer.h0(objectValue)
            }
            af.g_2.a(0, 1, composer, objectValue as () -> Unit, false)
            }
            }
    }
}
