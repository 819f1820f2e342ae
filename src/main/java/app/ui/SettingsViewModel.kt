/*
 * Packs eight small Compose pieces behind one three-argument function object and picks one by the
 * integer i. Seven are composable lambdas: card and sheet bodies, a row of actions and a link row.
 * Their tap targets all call the shared cmd callback. The eighth, chosen when i is 5, is a measure
 * function that reads a minimum height from cmd and measures a single child. invoke handles that
 * case first, otherwise it casts the chosen lambda to Function3 and passes its three arguments
 * straight through, so callers must supply arguments shaped for whichever piece i selects.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppTypography
import app.ui.shared.CardIcons
import theme.Dimens
import app.ui.shared.TopBarIcons
import app.ui.shared.TwoLineLabel

/**
 * Implementing Function3 lets one instance stand wherever a three-argument lambda is expected. cmd
 * is the one callback every piece shares. When i is 5 it must return a Dp; in every other piece
 * its result is discarded.
 */
class SettingsViewModel(
    val i: Int,
    val cmd: () -> Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Body for i == 0: a tappable image pinned to the top end over a centred column of title, body
     * text and an illustration. Box stacks its children, so the image overlaps the column instead
     * of pushing it down.
     */
    private val dismissibleCardContent: @Composable ColumnScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            Image(
                painter = painterResource(id = 2131231861),
                contentDescription = null,
                modifier = Modifier
                    .padding(Dimens.medium)
                    .align(Alignment.TopEnd)
                    .composed {
                        // composed gives this modifier its own composition, so remember keeps one
                        // MutableInteractionSource per use across recompositions. indication =
                        // null means the tap shows no ripple.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { cmd() }
                    }
            )
            // Padding follows fillMaxWidth, so the inset lies inside the full width and the
            // centred texts centre within the padded area.
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(Dimens.medium)) {
                Text(
                    text = stringResource(id = 2132017746),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.title
                )
                Text(
                    text = stringResource(id = 2132017745),
                    modifier = Modifier.fillMaxWidth().padding(top = Dimens.contentPadding),
                    color = AppColors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.body
                )
                Image(
                    painter = painterResource(id = 2131231140),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
        }
    }

    /**
     * Body for i == 1: a non-scrolling sheet with a tappable image at the end, an uppercased
     * heading, and body text between two equal spacers.
     */
    private val infoSheetContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // This image has a content description, so accessibility services can announce it.
            // align(Alignment.End) works because the parent is a Column.
            Image(
                painter = painterResource(id = 2131231315),
                contentDescription = "CloseButton",
                modifier = Modifier
                    .padding(horizontal = Dimens.contentPadding, vertical = Dimens.closeButtonPadding)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { cmd() }
                    }
                    .align(Alignment.End)
            )
            // Kotlin's uppercase() converts locale-invariantly, so the heading's case does not
            // depend on the device locale.
            Text(
                text = stringResource(id = 2132018515).uppercase(),
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding),
                color = AppColors.textPrimary,
                style = AppTypography.button
            )
            Spacer(modifier = Modifier.height(Dimens.medium))
            Text(
                text = stringResource(id = 2132018514),
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.contentPadding),
                color = AppColors.textSecondary,
                style = AppTypography.body
            )
            Spacer(modifier = Modifier.height(Dimens.medium))
        }
    }

    /**
     * Body for i == 2: a card whose whole area is the tap target, with a gradient fill, a two-line
     * label in the top end corner, a heading and body text, and an arrow image at the bottom end.
     */
    private val gradientCardContent: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { cmd() }
                }
        ) {
            // The two background calls draw in order, so the gradient is painted over the solid
            // card colour. Padding comes after them, so the colour reaches the edges while the
            // text is inset.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = AppColors.cardBackground)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(AppColors.gradientStart, AppColors.gradientEnd)
                        )
                    )
                    .padding(Dimens.contentPadding)
            ) {
                // As a Box child aligned to TopEnd, the label overlaps the top of the column
                // rather than taking its own row.
                TwoLineLabel(
                    Modifier.align(Alignment.TopEnd),
                    stringResource(id = 2132018103),
                    stringResource(id = 2132018104)
                )
                Column(modifier = Modifier.fillMaxWidth()) {
                    // The heading semantics let screen readers navigate to this line as a heading.
                    Text(
                        text = String.format(stringResource(id = 2132018102), ""),
                        modifier = Modifier.semantics { heading() },
                        color = AppColors.textPrimary,
                        style = AppTypography.button
                    )
                    Text(
                        text = stringResource(id = 2132018088),
                        color = AppColors.textPrimary,
                        style = AppTypography.body
                    )
                }
            }
            // This box is a sibling of the coloured box, so the arrow is drawn over the card's
            // bottom-end corner, inset by Dimens.small.
            Box(modifier = Modifier.padding(Dimens.small).align(Alignment.BottomEnd)) {
                // rotate(180f) turns the image over at draw time only; layout still sees a 25 dp
                // square. The tint recolours the image with AppColors.iconTint.
                Image(
                    painter = painterResource(id = 2131231282),
                    contentDescription = null,
                    modifier = Modifier.size(25.dp).rotate(180f),
                    colorFilter = ColorFilter.tint(AppColors.iconTint)
                )
            }
        }
    }

    /**
     * Body for i == 3: like the i == 1 sheet but without spacers and inside verticalScroll, so
     * long text can scroll. rememberScrollState keeps the position across recompositions.
     */
    private val scrollableSheetContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            Image(
                painter = painterResource(id = 2131231315),
                contentDescription = "CloseButton",
                modifier = Modifier
                    .padding(horizontal = Dimens.contentPadding, vertical = Dimens.closeButtonPadding)
                    .composed {
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { cmd() }
                    }
                    .align(Alignment.End)
            )
            Text(
                text = stringResource(id = 2132018513),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = Dimens.contentPadding),
                color = AppColors.textPrimary,
                style = AppTypography.button
            )
            // Vertical padding here separates the body from the heading and from the bottom edge,
            // taking the place of the spacers used in the i == 1 sheet.
            Text(
                text = stringResource(id = 2132018512),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = Dimens.contentPadding, vertical = Dimens.medium),
                color = AppColors.textSecondary,
                style = AppTypography.body
            )
        }
    }

    /**
     * Content for i == 4, run in a RowScope. TopBarIcons.action supplies the button's content and
     * cmd runs on click.
     */
    private val topBarActions: @Composable RowScope.() -> Unit = {
        IconButton(onClick = { cmd() }, content = TopBarIcons.action)
    }

    /**
     * Row for i == 6, run in a lazy item scope. It uses the default clickable, so unlike the other
     * tap targets a tap shows the theme's indication. clickable comes after padding and
     * wrapContentSize, so only the text and icon area reacts, not the padding.
     */
    private val linkItem: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .padding(Dimens.contentPadding)
                .wrapContentSize()
                .clickable { cmd() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = 2132019791),
                color = AppColors.link,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Center,
                style = AppTypography.label
            )
            // align(Alignment.Top) overrides the row's centre alignment for this icon alone,
            // keeping it level with the first line if the text wraps.
            Icon(
                painter = painterResource(id = 2131231855),
                contentDescription = null,
                modifier = Modifier.size(24.dp).align(Alignment.Top),
                tint = AppColors.link
            )
        }
    }

    /**
     * Body for every i outside 0 to 6, for example 7 or -1: a padded column with a centred
     * subtitle and a 24 dp icon button sharing a box, then body text and an illustration.
     */
    private val actionCardContent: @Composable ColumnScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The bottom inset uses Dimens.bottomSpacing, separate from the side inset
            // Dimens.contentPadding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = Dimens.contentPadding,
                        top = Dimens.medium,
                        end = Dimens.contentPadding,
                        bottom = Dimens.bottomSpacing
                    )
            ) {
                // The subtitle fills the width and the button sits at TopEnd in the same Box, so
                // the button overlaps the subtitle's end. The text's top padding drops it by
                // Dimens.small relative to the button.
                Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    Text(
                        text = stringResource(id = 2132017311),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = Dimens.small),
                        color = AppColors.textMuted,
                        textAlign = TextAlign.Center,
                        style = AppTypography.subtitle
                    )
                    IconButton(
                        onClick = { cmd() },
                        modifier = Modifier.size(24.dp).align(Alignment.TopEnd),
                        content = CardIcons.action
                    )
                }
                Text(
                    text = stringResource(id = 2132017310),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = Dimens.contentPadding),
                    color = AppColors.textMuted,
                    textAlign = TextAlign.Center,
                    style = AppTypography.body
                )
                // In ColumnScope align only sets horizontal placement, so the padding after it
                // spaces the image from the text above.
                Image(
                    painter = painterResource(id = 2131231561),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = Dimens.contentPadding)
                )
            }
        }
    }

    // Measures the content with a minimum height taken from cmd, Dp.Unspecified meaning none.
    private fun MeasureScope.measureWithMinHeight(measurable: Measurable, constraints: Constraints): MeasureResult {
        // The cast requires cmd to return a Dp here; any other result throws ClassCastException
        // before measuring.
        val minHeight = cmd() as Dp
        // Example: 48.dp at density 2 gives 96 px, and a max height of 80 px clamps it to 80. With
        // Dp.Unspecified the 0 is raised to the incoming min height, so the parent's bounds always
        // win.
        val height = constraints.constrainHeight(if (minHeight != Dp.Unspecified) minHeight.roundToPx() else 0)
        // Only minHeight is replaced, so the child keeps the parent's width bounds and max height
        // and is measured at least height tall.
        val placeable = measurable.measure(constraints.copy(minHeight = height))
        // The layout takes the child's own size and places it at the origin, so this node adds no
        // offset or space of its own.
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    /**
     * Arguments must fit the piece i selects. When i is 5 they are a MeasureScope, Measurable and
     * Constraints, the shape Modifier.layout's lambda receives. Otherwise they are whatever the
     * chosen lambda takes. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Tested before the when because this case returns a MeasureResult directly instead of
        // delegating to a lambda, so 5 has no branch below.
        if (i == 5) {
            return (p1 as MeasureScope).measureWithMinHeight(p2 as Measurable, p3 as Constraints)
        }
        // Typed as Any because the candidates have different receiver scopes; the shared
        // three-argument shape is recovered by the cast below.
        val content: Any = when (i) {
            0 -> dismissibleCardContent
            1 -> infoSheetContent
            2 -> gradientCardContent
            3 -> scrollableSheetContent
            4 -> topBarActions
            6 -> linkItem
            else -> actionCardContent
        }
        // Compiled composable lambdas take the scope, the composer and the change flags.
        @Suppress("UNCHECKED_CAST")
        return (content as Function3<Any?, Any?, Any?, Any?>).invoke(p1, p2, p3)
    }
}
