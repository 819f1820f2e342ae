package app.charity.item

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import compose.callComposable
import theme.AppColors
import theme.AppTypography

/** The charity item page's pieces in compiled form (see compose/ComposeBridge.kt): its header card and its sections. */
object CallbackManager {
    /** The header card's modifier: the page's width. */
    @JvmStatic fun cardModifier(listState: MutableState<*>): Modifier = Modifier.fillMaxWidth()

    /** The header card: [content] shown while [visible] is 1. */
    @JvmStatic
    fun itemCard(visible: Int, modifier: Modifier, content: Function3<Any?, Composer, Int, Any?>, composer: Composer, changed: Int) =
        callComposable(composer) { AnimatedVisibility(visible == 1, modifier) { content(this, currentComposer, 0) } }

    /** A section: its title over its description; with a [url], a tap opens it. */
    @JvmStatic
    fun infoSection(modifier: Modifier, title: String, description: String, url: String?, expanded: Boolean, composer: Composer, changed: Int, default: Int) =
        callComposable(composer) {
            val uriHandler = LocalUriHandler.current
            Column(if (url == null) modifier.padding(16.dp) else modifier.clickable { uriHandler.openUri(url) }.padding(16.dp)) {
                Text(title, style = AppTypography.Subtitle, color = AppColors.primaryText)
                Text(description, style = AppTypography.body, color = AppColors.secondaryText)
            }
        }

    /** The page's last entry: room below the list. */
    @JvmField val footer: Function3<LazyItemScope, Composer, Int, Unit> = { _, composer, _ -> callComposable(composer) { Spacer(Modifier.height(32.dp)) } }
}
