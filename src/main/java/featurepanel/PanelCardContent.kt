/*
 * Draws the card and its panel in one Box, through a composable lambda that AnimatedVisibility
 * calls with its scope, composer and changed flags. The lambda reads the states it is given and
 * writes only counter, isCardOpened and isPanelHidden. The caller creates and owns those states.
 * The card is drawn second, so it sits above the panel.
 */
package featurepanel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import compose.callComposable
import composelambda.CardComposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import panel.PanelDetails
import theme.AppTypography
import theme.FontStyle

/**
 * A profile feature's card over its panel (FeatureCardPanel's content): the card lies tilted by [rotation] and
 * lowered by [offset] over the panel (title, description, button; faded by [panelAlpha]). A tap on the card opens
 * it (counted in [counter]): the card straightens, and once that animation ends the panel is hidden.
 */
class PanelCardContent(
    private val panelContent: PanelDetails,
    private val panelAlpha: State<Float>,
    private val isCardOpened: MutableState<Any?>,
    private val counter: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val isPanelHidden: MutableState<Any?>,
    private val offset: State<Float>,
    private val rotation: State<Float>,
    private val featureCard: CardComposable,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = callComposable(composer) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // Alpha comes first in the chain, so the border, the padding and all three texts fade
            // together as panelAlpha drops.
            Column(
                modifier = Modifier.fillMaxWidth().alpha(panelAlpha.value)
                    .border(BorderStroke(panelContent.borderWidth, panelContent.borderColor), RoundedCornerShape(16.dp))
                    .padding(16.dp),
            ) {
                Text(panelContent.title, style = AppTypography.Title, color = panelContent.titleColor)
                Text(panelContent.description, style = AppTypography.body, color = panelContent.descriptionColor)
                val button = panelContent.button
                // Only the INVERTED style gets an outlined button; any other style gets a filled
                // one.
                if (button.style == FontStyle.INVERTED) {
                    OutlinedButton(onClick = button.onClick) { Text(button.text) }
                } else {
                    Button(onClick = button.onClick) { Text(button.text) }
                }
            }
            // graphicsLayer changes where the card is drawn but not its measured size. The panel's
            // layout therefore stays the same while the card tilts or moves.
            Box(
                modifier = Modifier.graphicsLayer {
                    rotationZ = rotation.value
                    // offset is in dp and becomes pixels at the current density. For example, 12
                    // at density 2.0 is 24 px.
                    translationY = offset.value.dp.toPx()
                }.clickable {
                    // Every tap is counted, including taps on a card that is already open.
                    counter.intValue += 1
                    // Only the first tap opens the card, so only one hiding job is ever launched.
                    if (isCardOpened.value != true) {
                        isCardOpened.value = true
                        coroutineScope.launch {
                            // Waits half a second so the straightening can play out before the
                            // panel is hidden.
                            delay(500L)
                            isPanelHidden.value = true
                        }
                    }
                },
            ) {
                featureCard(currentComposer, 0)
            }
        }
    }
}
