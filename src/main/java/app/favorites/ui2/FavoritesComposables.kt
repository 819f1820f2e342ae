package app.favorites.ui2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import compose.callComposable
import theme.Dimens

/** The favourites list's composable lambdas that capture nothing, in compiled form. */
object FavoritesComposables {
    /** The list's last item: room below its last row. */
    @JvmField
    val trailingContent: ComposableLambda =
        composableLambdaInstance(-1504271937, false) { _: LazyItemScope, composer: Composer, _: Int ->
            callComposable(composer) { Spacer(Modifier.height(Dimens.large)) }
        }
}
