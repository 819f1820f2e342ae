/*
 * Acts as a composable lambda whose kind, fixed by the constructor, picks what invoke emits. Kind
 * 0 skips when its flags allow, and otherwise hands the enabled flag, the FavoriteReminderSettings
 * and three callbacks to FavoritesScreen.ContentBlock. Kind 1 builds a column holding a row of two
 * text fields, weighted 1 to 3 and bound to two MutableState<String> values. Beneath the row, an
 * error message appears only while the MutableState<Boolean> is true. Remembered keyboard and
 * change handlers are rebuilt only when the objects they capture change, and each node opened with
 * startReusableNode is closed by endNode in nesting order.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.favorites.ui2

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import androidx.compose.foundation.layout.LayoutWeightElement
import animation.AnimatedVisibilityScope
import checks.Preconditions
import common.CommonComposables
import fieldactions.FocusMoveAction
import focus.InitialStates
import kotlin.Function3 as TriFunction
import keyboard.KeyboardActions
import keyboard.KeyboardOptions
import lambdas.ComposableLambdas
import layout.ColumnLayouts
import layout.ModalBottomSheetScope
import layout.RowLayouts
import app.ui.wrappers.TextComposable
import material.TextFieldDefaults
import material.TextFieldFactory
import node.NodeOperations
import nodehelpers.CompositeKeyHashes
import app.favorites.FavoriteReminderSettings
import androidx.compose.runtime.Composer
import runtime.ComposerConstants
import androidx.compose.runtime.MutableState
import runtime.NodeUpdater
import statecallbacks.StateUpdateLambda
import support.HelpDeskConstants
import text.TextStyle2
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import units.TextUnits

/**
 * The four state fields are typed Any? and hold kind-specific objects that invoke casts back, so
 * each field's meaning depends on kind.
 */
class SheetContentLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val firstState: Any?,
    val secondState: Any?,
    val thirdState: Any?,
    val fourthState: Any?,
) : TriFunction<Any?, Any?, Any?, Any?> {

    /**
     * Kind 0 constructor. Here the Function2 parameter precedes thirdState, and invoke passes them
     * to ContentBlock in this same order.
     */
    constructor(
        enabled: Boolean,
        firstState: FavoriteReminderSettings,
        secondState: Function0<*>,
        fourthState: Function2<*, *, *>,
        thirdState: Function0<*>,
    ) : this(0, enabled, firstState, secondState, thirdState, fourthState)

    /**
     * Kind 1 constructor: a boolean state, two text states, and the InitialStates object used by
     * the focus actions.
     */
    constructor(
        firstState: MutableState<Boolean>,
        secondState: MutableState<String>,
        thirdState: MutableState<String>,
        fourthState: InitialStates,
        enabled: Boolean,
    ) : this(1, enabled, firstState, secondState, thirdState, fourthState)

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        when (this.kind) {
            0 -> {
                val scope = p0 as ModalBottomSheetScope
                val composer = p1 as Composer
                val flags = p2 as Int
                // When the flags report no change and the composer can skip, skipToGroupEnd leaves
                // the previously composed content in place.
                if (composer.shouldExecute((flags and 17) != 16, flags and 1)) {
                    FavoritesScreen.ContentBlock(enabled, firstState as FavoriteReminderSettings, secondState as Function0<Unit>, fourthState as Function2<Any?, Any?, Unit>, thirdState as Function0<Unit>, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val firstMutable = firstState as MutableState<Boolean>
                val secondMutable = secondState as MutableState<String>
                val thirdMutable = thirdState as MutableState<String>
                val animationState = fourthState as InitialStates
                val scope = p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                p2 as Int
                val baseModifier = androidx.compose.ui.Modifier
                val columnModifier = androidx.compose.animation.c_2.a(
                    baseModifier.fillMaxWidth(1.0f).padding(top = compose.dp(Dimens.spacingLarge)),
                    null,
                    3,
                )

                // Column node holding the input row and the message below it
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                // Folds the 64-bit key into an Int by xoring its high half into its low half, as
                // every node in this branch does.
                val columnKey = composer.compositeKeyHashCode
                val columnHash = (columnKey xor (columnKey ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnMaterialized = composer.materialize(columnModifier)
                val createNode = NodeOperations.create
                // Reuses the slot's node on recomposition and creates it only while inserting;
                // this column is closed by the final endNode.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
                NodeUpdater.set(composer, columnLocals, setLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                NodeUpdater.set(composer, columnMaterialized, setModifier)

                // Row node with the two input fields
                val rowModifier = baseModifier.fillMaxWidth(1.0f).wrapContentHeight()
                val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
                // Both fields are centred vertically in the row.
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, rowAlignment, composer, 48)
                val rowKey = composer.compositeKeyHashCode
                val rowHash = (rowKey xor (rowKey ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowMaterialized = composer.materialize(rowModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(createNode)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                NodeUpdater.set(composer, rowLocals, setLocals)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
                }
                NodeUpdater.set(composer, rowMaterialized, setModifier)

                // The first field shows the second state's text, with the remembered change
                // handler passed alongside it.
                val value = secondMutable.value
                val helpDesk = HelpDeskConstants(29, 0.toByte())
                // Checks that the weight is positive and then caps it at Float.MAX_VALUE; with a
                // weight of 1.0 the check passes and the value is kept.
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // With fill set to true and weights 1 and 3, a 400dp row gives this field 100dp
                // and the second field 300dp, and the second field's start padding comes out of
                // its own share.
                val weightedModifier = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                val style = AppTypography.body
                // Body style with the font size set to 16sp; the second field builds the same
                // style.
                val fieldStyle = TextStyle2.copy(style, 0L, TextUnits.sp(16), null, null, 0L, null, 0, 0L, null, 16777213)
                val colors = AppColors.fieldText
                val borderColor = AppColors.fieldBorder
                val errorColor = AppColors.error
                val fieldColors = TextFieldDefaults.colors(0L, colors, borderColor, borderColor, errorColor, composer, 2147452927)
                val cornerRadius = 8f
                val shape = androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(cornerRadius))
                val keyboardOptions = KeyboardOptions(4, 6, 115)
                // The focus action is rebuilt only when the InitialStates instance changes, and
                // one object fills every keyboard action slot.
                val focusChanged = composer.changedInstance(animationState)
                var firstAction = composer.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                if (focusChanged || firstAction === empty) {
                    firstAction = FocusMoveAction(animationState, 2)
                    composer.updateRememberedValue(firstAction)
                }
                val onFirstAction = firstAction as Function1<Any?, Unit>
                val keyboardActions = KeyboardActions(onFirstAction, onFirstAction, onFirstAction, onFirstAction, onFirstAction, onFirstAction)
                // True only while the boolean state is set and this field is empty, for example
                // when the flag is raised with nothing typed; secondError is computed the same way
                // for the other field.
                val enabledState = firstMutable.value && secondMutable.value.length == 0
                // The handler is rebuilt when either captured state differs from the last
                // composition. Using or instead of || makes both changed calls run every time, so
                // each records its slot.
                val firstChanged = composer.changed(firstMutable) or composer.changed(secondMutable)
                var firstChange = composer.rememberedValue()
                if (firstChanged || firstChange === empty) {
                    firstChange = StateUpdateLambda(firstMutable, secondMutable, 4)
                    composer.updateRememberedValue(firstChange)
                }
                val onFirstChange = firstChange as Function1<Any?, Unit>
                TextFieldFactory.render(
                    value, onFirstChange, weightedModifier, enabled, false, fieldStyle, null, null, null, null,
                    enabledState, helpDesk, keyboardOptions, keyboardActions, false, 1, 0, shape, fieldColors,
                    composer, 0, 100859904, 1712080,
                )

                val value1 = thirdMutable.value
                val weight = 3.0f
                if (!(3.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // Weight 3 gives this field three quarters of the row; its start padding sits
                // inside that weighted slot and separates it from the first field.
                val weightModifier2 = LayoutWeightElement(if (3.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                val smallSpacing = Dimens.spacingSmall
                val divider = weightModifier2.padding(start = compose.dp(smallSpacing))
                val secondStyle = TextStyle2.copy(style, 0L, TextUnits.sp(16), null, null, 0L, null, 0, 0L, null, 16777213)
                val secondColors = TextFieldDefaults.colors(0L, colors, borderColor, borderColor, errorColor, composer, 2147452927)
                val secondShape = androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(cornerRadius))
                val secondOptions = KeyboardOptions(3, 7, 115)
                // Same caching as the first field's action, but the action is built with 3 instead
                // of 2.
                val secondFocusChanged = composer.changedInstance(animationState)
                var secondAction = composer.rememberedValue()
                if (secondFocusChanged || secondAction === empty) {
                    secondAction = FocusMoveAction(animationState, 3)
                    composer.updateRememberedValue(secondAction)
                }
                val onSecondAction = secondAction as Function1<Any?, Unit>
                val secondActions = KeyboardActions(onSecondAction, onSecondAction, onSecondAction, onSecondAction, onSecondAction, onSecondAction)
                val secondError = firstMutable.value && thirdMutable.value.length == 0
                val secondChanged = composer.changed(firstMutable) or composer.changed(thirdMutable)
                var secondChange = composer.rememberedValue()
                if (secondChanged || secondChange === empty) {
                    secondChange = StateUpdateLambda(firstMutable, thirdMutable, 5)
                    composer.updateRememberedValue(secondChange)
                }
                // Unlike the first field, this one also receives placeholder content, and its
                // error flag is secondError.
                TextFieldFactory.render(
                    value1, secondChange as Function1<Any?, Unit>, divider, enabled, false, secondStyle, null,
                    ComposableLambdas.placeholderContent, null, null, secondError, null, secondOptions, secondActions,
                    false, 1, 0, secondShape, secondColors, composer, 12582912, 100859904, 1728336,
                )
                // Closes the row; the message that follows is added to the column below it.
                composer.endNode()
                // Distinct replace-group keys for the shown and hidden cases let the composer tell
                // the two layouts apart when the flag toggles; endReplaceGroup closes whichever
                // group was started.
                if (firstMutable.value) {
                    composer.startReplaceGroup(-108255046)
                    val headerModifier = baseModifier.padding(top = compose.dp(smallSpacing))
                    // The message depends on which of the two fields are empty
                    val messageId = if (secondMutable.value.length == 0 && thirdMutable.value.length == 0) {
                        2132017529
                    } else if (secondMutable.value.length == 0) {
                        2132017530
                    } else {
                        2132017531
                    }
                    // The message is drawn in the error colour with the caption style,
                    // spacingSmall below the row.
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(messageId, composer), headerModifier, errorColor,
                        0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.caption,
                        composer, 432, 12582912, 131064,
                    )
                } else {
                    composer.startReplaceGroup(-125138855)
                }
                composer.endReplaceGroup()
                // Closes the column opened at the start of this branch.
                composer.endNode()
                return Unit
            }
        }
    }
}
