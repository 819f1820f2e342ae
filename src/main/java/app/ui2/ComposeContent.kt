/*
 * Dispatches on an integer kind to one of several Compose bodies or callbacks, and each branch
 * reads the two arguments its own way. Most composable branches take p1 as the composer and p2 as
 * a changed bitmask. When the composer says there is work, they emit one layout node (a column,
 * box or row): they create or reuse the node, write its measure policy, composition locals, key
 * hash and modifier in that order, run the held content, then close the node. Two branches that
 * are not composable pass order and delivery-option selections on to app helpers and the checkout
 * sheet's view model. The target is cast per kind, so a target of the wrong type throws
 * ClassCastException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import app.ui.compose.DatabaseActionFunction
import androidx.compose.foundation.e_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.ui.layout.a_2
import androidx.compose.ui.semantics.AppendedSemanticsElement
import app.checkout.ui.CheckoutBottomSheet
import app.helpers.AppHelpers
import app.helpers.LabelHolder
import app.listeners.ActivityInjector
import app.listeners.OrderAdapter
import app.selection.SelectionLambda
import app.ui.compose.ComposeUpdaters
import app.ui.compose.ComposerMarkers
import androidx.compose.runtime.Composer as CompositionWriter
import app.ui.compose.MutableValueState
import app.ui.wrappers.MenuHolder
import app.ui.wrappers.Ripples
import app.ui.wrappers.ShapeTokens
import app.ui.wrappers.Spacing
import app.ui.wrappers.TextComposableHolder
import app.ui.wrappers.Texts
import app.ui.wrappers.ToolbarMetrics
import callbacks.SemanticsLambda
import com.app.tgtg.model.remote.OrderId
import com.app.tgtg.model.remote.ParcelDeliveryOptionId
import com.app.tgtg.model.remote.manufacturer.response.DeliveryOptionMethod
import com.app.tgtg.model.remote.order.OrderType
import kotlin.Function3 as TriFunction
import graphics.ShapeModifiers
import lambdas.ComposableContent
import layout.Arrangements
import layout.Boxes
import layout.ColumnPolicies
import layout.ColumnReceiver
import layout.RowPolicies
import layout.RowReceiver
import modifiers.ContentHelpers
import modifiers.EmptyModifier
import modifiers.ModifierFactories
import owners.ViewOwnerHolder
import platform.InspectorInfos
import semantics.SemanticsModifiers
import tokens.ShapeKeys
import uikit.Interactions
import uikit.StringResources

/** Composable bodies and callbacks; [kind] selects which one runs with [target]. */
class ComposeContent(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Returns the label text for kind 0 and Unit for every other kind. Kinds 0 to 9 are matched
     * explicitly, and any other value, including a negative one, falls through to the
     * delivery-option branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // These shared values are read before the switch: rowScope serves kinds 4 and 5, empty is
        // the sentinel compared by identity with remembered values, and modifier is the base every
        // chain starts from.
        val rowScope = RowReceiver.instance
        val empty = ComposerMarkers.empty
        val modifier = EmptyModifier.instance
        when (kind) {
            0 -> {
                val composer = p1 as CompositionWriter
                // The replace group is opened and closed around the single read, so the composer's
                // group stack stays balanced before the early return.
                composer.startReplaceGroup(666084174)
                val text = (target as LabelHolder).text
                composer.endGroup(false)
                return text
            }
            1 -> {
                val orderId = p1 as OrderId
                val orderType = p2 as OrderType
                // The adapter's items are cast to ActivityInjector before the call; the null and 2
                // arguments are passed through unchanged to the helper.
                AppHelpers.openOrderList(
                    (target as OrderAdapter).items as ActivityInjector,
                    orderId,
                    null,
                    orderType,
                    2,
                )
                return Unit
            }
            2 -> {
                val composer = p1 as CompositionWriter
                val changed = (p2 as Number).toInt()
                // The low two bits of changed drive the skip decision, and the body runs only when
                // they are not 2. For example, changed = 2 gives 2 and 3 = 2, so the first
                // argument is false and the composer may skip. changed = 3 gives 3, which is not
                // 2, so the body runs; bit 0 is passed separately as the second argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    @Suppress("UNCHECKED_CAST")
                    val content = target as TriFunction<Any?, Any?, Any?, Any?>
                    // The column stacks children from the top and aligns them to the start edge;
                    // flags of 0 mean no stability information is supplied.
                    val measurePolicy = ColumnPolicies.columnPolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val keyHash = ComposeUpdaters.currentKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    // The base modifier is materialized against this composer, so any composed
                    // parts resolve before the modifier is stored on the node.
                    val materialized = ModifierFactories.materialize(composer, modifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    // A reusable node is started so a recycled node can be adopted. A new node is
                    // created only while inserting, and otherwise the existing one is reused,
                    // which the updaters below need before they write.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and locals are written before the key hash and modifier,
                    // the same order every branch in this class uses.
                    ComposeUpdaters.set(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdaters.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // Key hash is only written when inserting or when it changed.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdaters.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    // The content receives the column scope and changed flags of 6, then
                    // endGroup(true) closes the node opened by startReusableNode.
                    content.invoke(ColumnReceiver.instance, composer, 6)
                    composer.endGroup(true)
                } else {
                    // When skipped, the previous output for this group is kept as it was.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as CompositionWriter
                val changed = (p2 as Number).toInt()
                val label = target as ViewOwnerHolder
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The string is looked up through the composer, so it is read again on
                    // recomposition, for example after a configuration change.
                    val text = app.compose.ComposeResources.stringResource(2132018609, composer)
                    // Horizontal padding uses the start and end spacing tokens with 0 for the
                    // other side; the final 10 is passed through to d_2.p as given.
                    val padded = d_2.p(modifier, Spacing.start, 0.0f, Spacing.end, 10)
                    // The semantics callback is rebuilt only when the text differs or nothing has
                    // been remembered yet. On the first pass rememberedValue returns the empty
                    // sentinel, so a DatabaseActionFunction holding the text is stored. A later
                    // pass with the same text reuses that stored instance.
                    val textChanged = composer.changed(text)
                    var properties = composer.rememberedValue()
                    if (textChanged || properties === empty) {
                        properties = DatabaseActionFunction(text, 18)
                        composer.updateRememberedValue(properties)
                    }
                    // The semantics modifier is chained after the padding, so its properties are
                    // applied to the padded box.
                    @Suppress("UNCHECKED_CAST")
                    val withSemantics = padded.then(
                        SemanticsModifiers.semantics(modifier, false, properties as (Any?) -> Unit),
                    )
                    // The box aligns children to the top-start corner; true is passed as the
                    // second argument to the policy.
                    val boxPolicy = Boxes.boxPolicy(androidx.compose.ui.Alignment.TopStart, true)
                    val keyHash = ComposeUpdaters.currentKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierFactories.materialize(composer, withSemantics)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdaters.set(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdaters.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdaters.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    // invokeAndEnd runs the label's content and closes the node, so this branch
                    // has no separate endGroup call.
                    ContentHelpers.invokeAndEnd(0, composer, label.content as ComposableContent, true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as CompositionWriter
                val changed = (p2 as Number).toInt()
                val holder = target as TextComposableHolder
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The bar fills the full width first. It is then composed with the insets
                    // lambda and passed through d_2.b with 0 and the toolbar's max height before
                    // semantics are attached.
                    val filled = modifier.fillMaxWidth(1.0f)
                    val insets = holder.insets
                    val barModifier = SemanticsModifiers.semantics(
                        d_2.b(
                            ModifierFactories.composed(filled, InspectorInfos.none, ModifierLambda(insets, 13)),
                            0.0f,
                            ToolbarMetrics.maxHeight,
                            1,
                        ),
                        false,
                        SemanticsLambda(23),
                    )
                    val start = androidx.compose.foundation.layout.Arrangement.Start
                    val spacing = Arrangements.spacedBy(ToolbarMetrics.itemSpacing)
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val title = holder.content
                    // The row spaces its items by the toolbar item spacing and centres them
                    // vertically; 54 is passed through as the policy's flags.
                    val rowPolicy = RowPolicies.rowPolicy(spacing, centerVertically, composer, 54)
                    val keyHash = ComposeUpdaters.currentKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierFactories.materialize(composer, barModifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdaters.set(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdaters.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdaters.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    // The holder's content is invoked in the row scope captured before the switch,
                    // with changed flags of 6.
                    title.invoke(rowScope, composer, 6)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as CompositionWriter
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val center = androidx.compose.foundation.layout.Arrangement.Center
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    @Suppress("UNCHECKED_CAST")
                    val menu = (target as MenuHolder).content as TriFunction<Any?, Any?, Any?, Any?>
                    // Centred on both axes, this row places the menu content in its middle.
                    val rowPolicy = RowPolicies.rowPolicy(center, centerVertically, composer, 54)
                    val keyHash = ComposeUpdaters.currentKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierFactories.materialize(composer, modifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdaters.set(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdaters.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdaters.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    menu.invoke(rowScope, composer, 6)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as CompositionWriter
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The semantics callback is remembered once with no key, so the same
                    // SelectionLambda instance is kept across recompositions of this group.
                    var properties = composer.rememberedValue()
                    if (properties === empty) {
                        properties = SelectionLambda(24)
                        composer.updateRememberedValue(properties)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val function = properties as (Any?) -> Unit
                    // The remembered callback is wrapped as an appended semantics element with
                    // false as its second argument, and that element is the node's whole modifier.
                    val semantics = AppendedSemanticsElement(function, false)
                    val state = target as MutableValueState
                    // This box aligns top-start like kind 3 but passes false as the second
                    // argument.
                    val boxPolicy = Boxes.boxPolicy(androidx.compose.ui.Alignment.TopStart, false)
                    val keyHash = ComposeUpdaters.currentKeyHash(composer)
                    val locals = composer.currentCompositionLocalMap
                    val materialized = ModifierFactories.materialize(composer, semantics)
                    val factory = app.compose.layout.Layouts.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUpdaters.set(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    ComposeUpdaters.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        AppHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeUpdaters.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    @Suppress("UNCHECKED_CAST")
                    (state.value as (Any?, Any?) -> Any?).invoke(composer, 0)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as CompositionWriter
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A single box is emitted. Its modifier is tagged "indicatorRipple", clipped
                    // to the indicator shape resolved from the theme, and then passed through
                    // e_2.a with the target as Interactions and a ripple built from the given
                    // arguments.
                    Boxes.box(
                        e_2.a(
                            ShapeModifiers.clip(
                                a_2.c(modifier, "indicatorRipple"),
                                ShapeTokens.resolve(ShapeKeys.indicator, composer),
                            ),
                            target as Interactions,
                            Ripples.ripple(0.0f, 7, 0L, false),
                        ),
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as CompositionWriter
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The target string is the only real argument. Every styling parameter is
                    // zero, null or false, and the trailing mask is passed through unchanged.
                    Texts.text(
                        target as String, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as CompositionWriter
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    throw NullPointerException()
                }
                // Reached only when the composer allows skipping.
                composer.skipToGroupEnd()
                return Unit
            }
            else -> {
                // Both arguments may be null, and p1 is treated as the chosen option id.
                val id2 = p1 as ParcelDeliveryOptionId?
                val method = p2 as DeliveryOptionMethod?
                val sheet = target as CheckoutBottomSheet
                // The method is stored on the view model only when it is present, so a null keeps
                // whatever delivery method was set before.
                if (method != null) {
                    sheet.viewModel().deliveryMethod = method
                }
                // The view model is fetched again after the write, and the selection is forwarded
                // with both values, nulls included.
                val viewModel = sheet.viewModel()
                viewModel.onDeliveryOptionSelected(id2, method)
                return Unit
            }
        }
    }
}
