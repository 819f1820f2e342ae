package app.charity.login

import androidx.compose.runtime.Composer
import compose.callComposable

/** CharityIdScreen in compiled form (see compose/ComposeBridge.kt), as ComposeLambda kind 0 and the charity graph call it. */
object CharityIdScreens {
    @JvmStatic
    fun CharityIdScreen(viewModel: RalvoBexViewModel, goToLoadingCharity: (String) -> Unit, back: () -> Unit, composer: Composer, changed: Int) =
        callComposable(composer) { CharityIdScreen(viewModel, goToLoadingCharity, back) }
}
