/*
 * Builds the composable body of the profile's bottom sheet as a lambda that captures its
 * arguments. The body is a Box holding the card (ProfileSheetCard), then a column with a top
 * spacer and the caller's content, then a spacer that appears only while collapsed. The column's
 * height callback writes into sheetHeightPx, and the collapsed spacer reads it back. Because the
 * animated floats and flags are read through State objects inside the lambda, Compose redraws the
 * sheet when they change.
 */
package app.profile2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.d
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import theme.Dimens
import app.ui.util.pxToDp
import Eg.N
import kotlinx.coroutines.CoroutineScope
import zd.I

/**
 * Nothing from the AnimatedVisibilityScope receiver is used. The State parameters are read only
 * when the returned lambda runs, so callers hand over the holders rather than their current
 * values.
 */
fun profileSheetContent(
    style: ProfileCardStyle,
    cardAnimationValue: State<Float>,
    isExpanded: MutableState<Boolean>,
    sheetHeightPx: MutableIntState,
    scope: CoroutineScope,
    isSheetVisible: MutableState<Boolean>,
    topSpacerHeight: State<Float>,
    contentAnimationValue: State<Float>,
    content: @Composable () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = Dimens.horizontalSpacing,
                top = Dimens.horizontalSpacing,
                end = Dimens.horizontalSpacing,
                bottom = Dimens.bottomSpacing
            )
    ) {
        // The card and the following column are siblings in the Box, so the column's content is
        // drawn on top of the card.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .I(cardAnimationValue.value),
            shape = RoundedCornerShape(dimensionResource(2131166303)),
            elevation = CardDefaults.cardElevation(defaultElevation = style.elevation)
        ) {
            // The card gets the same isExpanded, sheetHeightPx and isSheetVisible holders as this
            // lambda. Any writes it makes to them reach the column and the collapsed spacer below.
            ProfileSheetCard(isExpanded, style, sheetHeightPx, scope, isSheetVisible)
        }
        // The lambda passed to d stores it.size.height, in pixels, into sheetHeightPx. The
        // collapsed spacer reads that value, so a 600 px column gives a spacer of 600 px converted
        // to dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .d { sheetHeightPx.intValue = it.size.height }
        ) {
            // The animated float is used directly as a dp value, for example 24f becomes 24.dp.
            Spacer(Modifier.height(topSpacerHeight.value.dp))
            // Only the caller's content sits in this inner column. Its animated modifier therefore
            // applies to the content but not to the top spacer above it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .N(contentAnimationValue.value)
            ) {
                content()
            }
        }
        // While collapsed, this spacer reserves the sheet's last stored pixel height, converted to
        // dp, plus the navigation bar inset.
        if (!isExpanded.value) {
            // Box children overlap rather than stack, so this spacer does not push anything down.
            // It only keeps the Box at least as tall as the last stored column height. When
            // isExpanded turns true, it leaves the composition.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(pxToDp(sheetHeightPx.intValue))
                    .composed { Modifier.navigationBarsPadding() }
            )
        }
    }
}
