/*
 * Composes a filter section inside a ConstraintLayoutScope: a content Column pinned above a bottom
 * call-to-action area. selectedIndexState drives most of the content: the label's animated offset
 * and text, the hint string, and whether the hint area is expanded. The selection bar's change
 * callback is tied to indexState, not to selectedIndexState. expandedState is written during
 * composition and then read back as the AnimatedContent target. The CTA's content depends on
 * whether itemsState is empty and on index 0.
 */
package app.filters

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.datastore.preferences.protobuf.q0_2
import theme.AppTypography
import theme.Dimens
import app.ui.internal.DialogRenderer
import app.item.ui2.ListItemModel
import app.item.viewmodel.RatingViewModel
import app.ui.content.StateSetterLambda
import app.ui.internal.DelegatingHolder

/**
 * Content of a filter section in a ConstraintLayout: title, level selector
 * with an animated label, a hint for the selected level and a call to action
 * at the bottom.
 */
class FilterSectionContent(
    val visibleState: MutableState<Unit>,
    val constraintState: ConstraintLayoutScope,
    val onReset: () -> Unit,
    val itemsState: MutableState<List<*>>,
    val titleRes: Int,
    val filterState: RatingViewModel,
    val category: ListItemModel,
    val selectedIndexState: MutableState<Int>,
    val indexState: MutableState<Int>,
    val expandedState: MutableState<Boolean>,
    val options: List<*>,
    val callbacks: i1.r_2,
    val selectionState: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        visibleState.value = Unit
        // Clears the references left from an earlier composition, so createRefs below hands out a
        // fresh pair on each pass.
        constraintState.reset()
        with(constraintState) {
            val (contentRef, ctaRef) = createRefs()
            val padding = Dimens.sectionPadding

            // Case 0 of ConstraintAnchorLambda spans the parent's width and ends at ctaRef's top.
            // The padding modifier comes after constrainAs and covers start, end and bottom, but
            // not the top.
            Column(
                modifier = Modifier
                    .constrainAs(contentRef, ConstraintAnchorLambda(ctaRef, 0))
                    .padding(start = padding, end = padding, bottom = padding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(titleRes),
                    style = AppTypography.sectionTitle,
                )

                Spacer(Modifier.height(Dimens.titleSpacing))

                // Keyed on filterState and category.ordinal, so a new DialogRenderer is built only
                // when one of them changes. Otherwise the same instance is reused across
                // recompositions.
                val onSelect = remember(filterState, category.ordinal) { DialogRenderer(6, filterState, category) }
                // Has no keys, so it is created once for the life of this composition.
                val onSelectionChanged = remember { StateSetterLambda(indexState, 1) }
                DelegatingHolder.SelectionBar(
                    value = selectedIndexState.value,
                    enabled = true,
                    onSelect = onSelect,
                    onSelectionChanged = onSelectionChanged,
                )

                // Animating toward the offset for the current index makes the label slide from its
                // old position when the selection changes. Reading the value inside the offset
                // lambda defers it to placement, so each frame moves the label without
                // recomposing.
                val labelOffset = animateIntOffsetAsState(
                    targetValue = DelegatingHolder.labelOffset(selectedIndexState.value),
                    label = "textAnimation",
                )
                DelegatingHolder.Label(
                    Modifier.offset { labelOffset.value },
                    q0_2.z(selectedIndexState.value),
                )

                Spacer(Modifier.height(Dimens.labelSpacing))

                // Hint text for the selected level (1..3) of the current category
                val hint = when (category) {
                    ListItemModel.COLLECTION -> when (selectedIndexState.value) {
                        1 -> stringResource(2132019604)
                        2 -> stringResource(2132019603)
                        3 -> stringResource(2132019605)
                        else -> ""
                    }
                    ListItemModel.QUALITY -> when (selectedIndexState.value) {
                        1 -> stringResource(2132019612)
                        2 -> stringResource(2132019611)
                        3 -> stringResource(2132019613)
                        else -> ""
                    }
                    ListItemModel.VARIETY -> when (selectedIndexState.value) {
                        1 -> stringResource(2132019618)
                        2 -> stringResource(2132019617)
                        3 -> stringResource(2132019619)
                        else -> ""
                    }
                    ListItemModel.QUANTITY -> when (selectedIndexState.value) {
                        1 -> stringResource(2132019615)
                        2 -> stringResource(2132019614)
                        3 -> stringResource(2132019616)
                        else -> ""
                    }
                    else -> ""
                }

                val intValue = selectedIndexState.value
                // expandedState is true for exactly the indices that can have a hint. For example,
                // index 2 gives true, while index 0 or 4 gives false with an empty hint.
                expandedState.value = (intValue in 1..3)
                // Animates between the collapsed and expanded forms when the Boolean flips.
                // FilterHintContent receives the target value as expanded.
                AnimatedContent(
                    targetState = expandedState.value,
                    label = "",
                ) { expanded ->
                    FilterHintContent(expanded, itemsState, hint, options, callbacks, selectionState)
                }
            }

            // This Spacer has no constrainAs, so it takes no part in the links between the Column
            // and the CTA.
            Spacer(Modifier.height(padding))

            // The target is true only when the list is empty and the index is 0. An empty list
            // with index 2, or a non-empty list with index 0, gives false.
            AnimatedContent(
                targetState = itemsState.value.isEmpty() && selectedIndexState.value == 0,
                modifier = Modifier
                    .constrainAs(ctaRef) {
                        // Start and end are linked without fillToConstraints, so the CTA keeps its
                        // own width and is centered horizontally at the parent's bottom.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(bottom = padding),
                label = "CTA",
            ) { showCta ->
                FilterCtaContent(showCta, filterState, selectedIndexState, options, category, itemsState, selectionState)
            }
        }
    }
}
