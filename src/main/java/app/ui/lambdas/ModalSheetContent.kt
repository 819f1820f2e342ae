/*
 * Renders one of two Compose layouts, chosen by the integer mode given at construction: a column
 * of three tappable text rows for a bottom sheet, or a scrollable instructions card placed inside
 * a scaffold's padding. Both layouts share the same three action lambdas, so the control that
 * triggers each callback depends on the mode. The caller must pass a scope that matches the mode.
 * invoke casts it to ColumnScope for mode 0 and to PaddingValues otherwise, and a mismatch throws
 * ClassCastException during composition.
 */
package app.ui.lambdas

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton as AppButton
import app.ui.instructions.InstructionStep
import app.ui.instructions.InstructionStepRow
import theme.AppColors
import theme.Dimens as AppDimens
import theme.AppTypography
import theme.ButtonSize
import theme.ButtonType as ButtonStyle

/**
 * Content of the bottom sheet with three options (mode 0) or of the
 * instructions screen shown inside a scaffold (any other mode).
 */
class ModalSheetContent(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val thirdAction: () -> Unit,
    private val mode: Int
) {
    /**
     * Takes scope as Any, so its type is checked only by the casts below; for example, mode 0 with
     * a PaddingValues argument throws.
     */
    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            // Only the exact value 0 selects the sheet; negative values and any other number fall
            // through to the scaffold layout.
            0 -> sheetContent(scope as ColumnScope)
            else -> scaffoldContent(scope as PaddingValues)
        }
    }

    /**
     * Stacks three rows of equal height sheetItemHeight; the column's top padding reuses that same
     * height, and navigationBarsPadding keeps the last row above the system navigation bar.
     */
    @Composable
    private fun sheetContent(scope: ColumnScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
                .padding(top = AppDimens.sheetItemHeight, bottom = AppDimens.sheetBottomPadding)
        ) {
            // Each row is clickable with indication set to null, so a tap runs its action without
            // a ripple, and each row remembers its own MutableInteractionSource.
            Text(
                text = stringResource(2132018472),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.sheetItemHeight)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { firstAction() }
                    ),
                color = AppColors.sheetOptionText,
                textAlign = TextAlign.Center,
                style = AppTypography.sheetOption
            )
            // Runs secondAction, the same callback that the scaffold layout binds to its main
            // button.
            Text(
                text = stringResource(2132018465),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.sheetItemHeight)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { secondAction() }
                    ),
                color = AppColors.sheetOptionText,
                textAlign = TextAlign.Center,
                style = AppTypography.sheetOption
            )
            // Runs thirdAction, which the scaffold layout binds to the underlined link text under
            // the button.
            Text(
                text = stringResource(2132018464),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(AppDimens.sheetItemHeight)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { thirdAction() }
                    ),
                color = AppColors.sheetOptionText,
                textAlign = TextAlign.Center,
                style = AppTypography.sheetOption
            )
        }
    }

    /**
     * The background is applied before padding(values), so the screen colour also fills the area
     * under the scaffold's bars, while the content starts inside them.
     */
    @Composable
    private fun scaffoldContent(values: PaddingValues) {
        Column(
            modifier = Modifier
                .background(AppColors.screenBackground)
                .padding(values)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .fillMaxHeight()
                .systemBarsPadding()
        ) {
            // Inner column whose outer margin comes from a dimension resource; it holds the
            // bordered card, the section header and the numbered steps in that order.
            Column(
                modifier = Modifier
                    .padding(dimensionResource(2131166320))
                    .background(AppColors.screenBackground)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // Bordered card with corners rounded at 12 percent of its size; the padding comes
                // after the border, so it insets the text and image inside the outline.
                Column(
                    modifier = Modifier
                        .border(1.dp, AppColors.cardBorder, RoundedCornerShape(12))
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(dimensionResource(2131166322))
                ) {
                    Text(
                        text = stringResource(2132017319),
                        modifier = Modifier.fillMaxWidth(),
                        color = AppColors.titleText,
                        textAlign = TextAlign.Center,
                        style = AppTypography.title
                    )
                    Text(
                        text = stringResource(2132017318),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(2131166319)),
                        color = AppColors.bodyText,
                        textAlign = TextAlign.Center,
                        style = AppTypography.body
                    )
                    // Box overlaps its two children: the image is centred with 44.dp of bottom
                    // padding, and the button is aligned to the bottom centre, so it occupies the
                    // space freed below the image. The null contentDescription leaves the image
                    // out of accessibility services.
                    Box {
                        Image(
                            painter = painterResource(2131231562),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(top = dimensionResource(2131166322), bottom = 44.dp)
                        )
                        AppButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter),
                            text = stringResource(2132017312),
                            type = ButtonStyle.REGULAR,
                            size = ButtonSize.MEDIUM,
                            onClick = { secondAction() }
                        )
                    }
                    // The composed block lets the remembered MutableInteractionSource live in the
                    // composition of this modifier, and thirdAction is passed directly as onClick
                    // with no ripple.
                    Text(
                        text = stringResource(2132017321),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = dimensionResource(2131166322))
                            .composed {
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = thirdAction
                                )
                            },
                        color = AppColors.linkText,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                        style = AppTypography.link
                    )
                }
                // Section header below the card; without a textAlign it uses the default start
                // alignment, unlike the centred card texts.
                Text(
                    text = stringResource(2132017313),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(2131166322), bottom = dimensionResource(2131166314)),
                    color = AppColors.bodyText,
                    style = AppTypography.sectionHeader
                )
                // The list is rebuilt on every recomposition. Only step 3 carries a link, and its
                // click runs firstAction, the same callback as the sheet's first row.
                val steps = listOf(
                    InstructionStep(number = "1", text = stringResource(2132017314)),
                    InstructionStep(number = "2", text = stringResource(2132017315)),
                    InstructionStep(
                        number = "3",
                        text = stringResource(2132017316),
                        linkText = stringResource(2132017317),
                        onLinkClick = { firstAction() }
                    )
                )
                // Rows appear in list order, so the fixed number strings "1" to "3" match their
                // position.
                for (step in steps) {
                    InstructionStepRow(step)
                }
            }
        }
    }
}
