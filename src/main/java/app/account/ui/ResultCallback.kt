/*
 * Dispatches a two-argument callback by kind. Kinds 0, 2 and any other value render content with
 * the Composer passed as component1 and a key hash. Kind 1 navigates the host to a charity-id
 * screen. The secondary constructor selects kind 1, with 0 as the middle argument.
 */
package app.account.ui

import app.charity2.ProvideCharityIdScreen
import com.app.tgtg.feature.charity.ui.model.CharityIdError
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import recipe.RecipeHost
import report.ReportScreen
import routing.Options
import app.ui3.UiHelpers

class ResultCallback(
    private val host: RecipeHost,
    reserved: Int,
    private val kind: Int,
) : Function2<Object,Object,Unit> {

    constructor(host: RecipeHost) : this(host, 0, 1)

    override fun invoke(component1: Object, component2: Object) {
        when (kind) {
            0 -> (component1 as Composer).let { composer ->
                PageLoader.load(host, composer, ComposeUtils.keyHash(1))
            }
            1 -> {
                // Only this branch reads component2, and both arguments must have the cast types
                // or a ClassCastException is thrown.
                val charityId = component1 as String
                val charityIdError = component2 as CharityIdError
                val options = Options(6)
                host.navigate(ProvideCharityIdScreen(charityId, charityIdError), options)
            }
            2 -> (component1 as Composer).let { composer ->
                UiHelpers.RatingScreen(host, composer, ComposeUtils.keyHash(1))
            }
            else -> (component1 as Composer).let { composer ->
                ReportScreen.show(host, composer, ComposeUtils.keyHash(1))
            }
        }
    }
}
