package app.basket.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.profile2.ChevronDirection
import composelambda.CardComposable
import panel.PanelDetails

/** Source-form calls of ContentBinding's composables in compiled form. */
object BasketUiHelpers {
    /** A profile feature's [card], tilted to [direction] over its [panel]; a tap on the card opens it and hides the panel. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun InfoPanel(card: @Composable () -> Unit, direction: ChevronDirection, panel: PanelDetails) =
        ContentBinding.FeatureCardPanel(card as CardComposable, direction, panel, currentComposer, 0)
}
