/*
 * Acts as the composable body of a navigation destination, where a fixed kind chooses between a
 * favourite-prompt step (kind 0) and another step (any other kind). Kind 0 starts a state-update
 * coroutine on the view model's scope and collects favoriteState into Compose state. It then
 * passes the Boolean value, the derived prompt flag, the loading value and five remembered
 * callbacks to FavoritePromptScreen. Both branches end by handing one more remembered callback to
 * af.g_2.a.
 */
package app.item.viewmodel

import kotlin.Function4 as o_2
import androidx.compose.runtime.Composer as r_2
import coroutines.CoroutineLauncher
import android.app.Activity
import androidx.lifecycle.viewModelScope
import app.dispatch2.ActionDispatcher
import app.dispatch2.NavigationAction
import app.bundle.BundleUtils
import app.orderview.surprisebag.StateUpdateCoroutine
import androidx.compose.animation.AnimatedContentScope as k
import androidx.navigation.NavBackStackEntry as m_2

/**
 * Content of the rating navigation destinations; [kind] selects which screen is shown.
 */
public class NavComposableContent(
    public val viewModel: RatingViewModel,
    public val activity: Activity,
    public val kind: Int,
) : o_2<k, m_2, r_2, Int, Unit> {
    override fun invoke(scope: k, entry: m_2, composer: r_2, changed: Int) {
        when (kind) {
            0 -> {
            CoroutineLauncher.launch(viewModel.viewModelScope, null, null, StateUpdateCoroutine(viewModel, null, 3), 3)
            val favoriteValue = app.compose.snapshot.ComposeUtils.collectAsState(viewModel.favoriteState, composer, 0)
            // favoriteState must hold a Boolean or the cast throws; the same value feeds both the
            // screen and shouldShowFavouritesPrompt.
            val booleanValue = favoriteValue.value as Boolean
            val shouldShowFavouritesPrompt = viewModel.shouldShowFavouritesPrompt(favoriteValue.value as Boolean)
            val loadingValue = viewModel.loadingValue
            // Remembered callbacks are rebuilt only when the values they capture change.
            val allChanged = composer.changed(viewModel) or composer.changedInstance(favoriteValue) or composer.changed(activity)
            // Every remembered slot below must be read and written in the same order on each
            // composition, so these blocks cannot be reordered or made conditional. An empty slot
            // (androidx.compose.runtime.Composer.Empty) also forces a callback to be built and stored with h0.
            var objectValue = composer.rememberedValue()
            if (allChanged || objectValue === androidx.compose.runtime.Composer.Empty) {
                // This callback captures the collected state, the view model and the activity,
                // which is why all three feed allChanged.
                objectValue = ActionDispatcher(favoriteValue, viewModel, activity, 23)
                composer.updateRememberedValue(objectValue)
            }
            val function0 = objectValue as () -> Unit
            val activityChanged = composer.changed(activity)
            var objectValue2 = composer.rememberedValue()
            if (activityChanged || objectValue2 === androidx.compose.runtime.Composer.Empty) {
                // Callbacks built only from activity use the separate NavigationAction selectors
                // 10, 11 and 12, and they are rebuilt only when activity changes.
                objectValue2 = NavigationAction(activity, 10)
                composer.updateRememberedValue(objectValue2)
            }
            val function02 = objectValue2 as () -> Unit
            val stateChanged = composer.changed(viewModel) or composer.changedInstance(favoriteValue)
            var objectValue3 = composer.rememberedValue()
            if (stateChanged || objectValue3 === androidx.compose.runtime.Composer.Empty) {
                // This callback captures the state object itself, so it is rebuilt when the view
                // model or that state instance changes, but not when its value changes.
                objectValue3 = StateSourceLambda(viewModel, favoriteValue as androidx.compose.runtime.MutableState<*>, 0)
                composer.updateRememberedValue(objectValue3)
            }
            val function03 = objectValue3 as () -> Unit
            val viewModelChanged = composer.changed(viewModel)
            var objectValue4 = composer.rememberedValue()
            if (viewModelChanged || objectValue4 === androidx.compose.runtime.Composer.Empty) {
                objectValue4 = ActionLambda(viewModel, 0)
                composer.updateRememberedValue(objectValue4)
            }
            val function04 = objectValue4 as () -> Unit
            val activityChanged2 = composer.changed(activity)
            var objectValue5 = composer.rememberedValue()
            if (activityChanged2 || objectValue5 === androidx.compose.runtime.Composer.Empty) {
                objectValue5 = NavigationAction(activity, 11)
                composer.updateRememberedValue(objectValue5)
            }
            // The five callbacks are passed in the order they were remembered, ending with the
            // selector-11 navigation action.
            BundleUtils.FavoritePromptScreen(booleanValue, shouldShowFavouritesPrompt, loadingValue, function0, function02, function03, function04, objectValue5 as () -> Unit, composer, 0)
            val activityChanged3 = composer.changed(activity)
            var objectValue6 = composer.rememberedValue()
            if (activityChanged3 || objectValue6 === androidx.compose.runtime.Composer.Empty) {
                objectValue6 = NavigationAction(activity, 12)
                composer.updateRememberedValue(objectValue6)
            }
            // The selector-12 callback is remembered after the screen call, so its slot comes
            // after the five above on every composition.
            af.g_2.a(0, 1, composer, objectValue6 as () -> Unit, false)
            }
            else -> {
            Cj.g_2.K(viewModel, composer, 0)
            val allChanged = composer.changed(viewModel) or composer.changed(activity)
            var objectValue = composer.rememberedValue()
            // The stored callback captures both the view model and the activity, so a change to
            // either rebuilds it; otherwise the stored instance is reused.
            if (allChanged || objectValue === androidx.compose.runtime.Composer.Empty) {
                objectValue = FinishActivityLambda(viewModel, activity, 0)
                composer.updateRememberedValue(objectValue)
            }
            af.g_2.a(0, 1, composer, objectValue as () -> Unit, false)
            }
            }
    }
}
