@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.favorites.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import M0.n4_2
import O1.T_2
import androidx.compose.runtime.State as Y0_2
import buttons.Buttons
import callbacks.CallbackAction
import app.charity.home.OrderScreensKt
import app.order.ui2.OrderComponents
import theme.AppColors
import theme.AppTextStyles
import theme.Dimens

/**
 * One callable serving four layouts, chosen by kind. Kind 0 is the header, kind 1 the empty state
 * with an optional button, and kind 2 wraps a kind 3 instance. Any other value, 3 included, is the
 * title row. The type of state.value depends on kind: a List for 0, 2 and the title row, a Boolean
 * for 1. Any other type fails the cast with ClassCastException.
 */
class FeedbackListItemContent : kotlin.Function3<Any?, Any?, Any?, Any> {
    val kind: Int
    val state: Y0_2<*>
    val onAction: () -> Unit

    constructor(state: Y0_2<*>, onAction: () -> Unit, kind: Int) {
        this.kind = kind
        this.state = state
        this.onAction = onAction
    }

    /**
     * Holds the same fields as the other constructor, with the first two parameters swapped, so
     * both build identical instances. Kind 2 builds its child through this one.
     */
    constructor(onAction: () -> Unit, state: Y0_2<*>, kind: Int) {
        this.kind = kind
        this.onAction = onAction
        this.state = state
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                p1 as r0.c_2
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                // The second argument is false only when bits 0 and 4 of changed read exactly
                // 0x10. For example, changed = 16 gives 16 and 0x11 = 16, which is false, while
                // changed = 17 gives 17, which is true.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // An empty list gives false and a list with entries gives true.
                    val hasItems = !(state.value as List<*>).isEmpty()
                    val onAction = this.onAction
                    val callbackChanged = composer.changedInstance(onAction)
                    var action = composer.rememberedValue()
                    // A new wrapper is built only when the check on onAction reports a change or
                    // the value read is the androidx.compose.runtime.Composer.Empty marker. Otherwise the object read back is
                    // passed on unchanged.
                    if (callbackChanged || action === androidx.compose.runtime.Composer.Empty) {
                        action = IndexedAction(4, onAction)
                        composer.updateRememberedValue(action)
                    }
                    ScreenRenderer.header(hasItems, action as () -> Unit, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                p1 as r0.c_2
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val state = this.state
                    // The same Boolean picks the text resource and, below, whether the button is
                    // drawn.
                    val textRes = if (state.value as Boolean) 2132017462 else 2132017461
                    val padding = Dimens.horizontalPadding
                    val modifier = androidx.compose.ui.Modifier
                    OrderScreensKt.emptyState(2131231288, textRes, 54, composer,
                        modifier.padding(horizontal = compose.dp(padding)))
                    // Both branches open with composer.W using their own constant and end at the
                    // shared composer.endReplaceGroup() after the if. Keep any new branch in that shape.
                    if (state.value as Boolean) {
                        composer.startReplaceGroup(-837282698)
                        val fillModifier = modifier.fillMaxWidth(1.0f)
                        val measurePolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                        // Compound key hash folded to an int, used to tag the emitted node
                        val keyHash = composer.compositeKeyHashCode
                        val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
                        val localMap = composer.currentCompositionLocalMap
                        val materialized = composer.materialize(fillModifier)
                        val constructor = app.compose.layout.Layouts.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                        val setCompoundKey = app.compose.layout.Layouts.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != compoundKey) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compoundKey, composer, compoundKey, setCompoundKey)
                        }
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                        val label = OrderComponents.getString(2132017465, composer)
                        val alignment = androidx.compose.ui.Alignment.Center
                        val buttonModifier = androidx.compose.foundation.layout.b_2.a.a(modifier, alignment)
                        val onAction = this.onAction
                        val callbackChanged = composer.changedInstance(onAction)
                        var action = composer.rememberedValue()
                        if (callbackChanged || action === androidx.compose.runtime.Composer.Empty) {
                            action = CallbackAction(25, onAction)
                            composer.updateRememberedValue(action)
                        }
                        Buttons.textButton(buttonModifier, label, null, null, null, false, false, null, null,
                            action as () -> Unit, composer, 0, 508)
                        // Closes the node opened by composer.startReusableNode() above, before the outer
                        // p(false).
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-848240547)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                p1 as r0.c_2
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val state = this.state
                    // The child is built again on every pass with kind 3 and shares this state and
                    // onAction. Its list test goes through OrderComponents.hasItems, not isEmpty.
                    androidx.compose.animation.b_2.e(OrderComponents.hasItems(state.value as List<*>), null, null, null, null,
                        app.compose.snapshot.ComposeUtils.rememberComposableLambda(149068285, FeedbackListItemContent(this.onAction, state, 3), composer), composer, 196608, 30)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The title row receives a g0.w_2 as its first argument rather than r0.c_2, and
                // runs with no bit test on p3.
                p1 as g0.w_2
                val composer = p2 as androidx.compose.runtime.Composer
                p3 as Int
                val padding = Dimens.horizontalPadding
                val modifier = androidx.compose.ui.Modifier
                val boxModifier = modifier.padding(all = compose.dp(padding)).padding(top = compose.dp(Dimens.topPadding)).fillMaxWidth(1.0f)
                val topStart = androidx.compose.ui.Alignment.TopStart
                val measurePolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                val keyHash = composer.compositeKeyHashCode
                val compoundKey = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(boxModifier)
                val constructor = app.compose.layout.Layouts.Constructor
                // Opens the outer node, which is closed by the final composer.endNode() only after
                // the p(false) ending the list group. Open and close calls must mirror each other.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, measurePolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, localMap, setLocalMap)
                val setCompoundKey = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key is written when composer.inserting is set or when the value read back differs
                // from compoundKey. Otherwise the write is skipped.
                if (composer.inserting || composer.rememberedValue() != compoundKey) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compoundKey, composer, compoundKey, setCompoundKey)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, setModifier)
                val title = OrderComponents.getString(2132017471, composer)
                val titleStyle = AppTextStyles.titleStyle
                val titleColor = AppColors.textPrimary
                val centerStart = androidx.compose.ui.Alignment.CenterStart
                val boxScope = androidx.compose.foundation.layout.b_2.a
                app.ui.wrappers.TextComposable.text(title, boxScope.a(modifier, centerStart), titleColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 384,
                    12582912, 131064)
                // The link and the icon appear only when the list has entries. An empty list takes
                // the else branch and draws nothing beyond the title.
                if (!(state.value as List<*>).isEmpty()) {
                    composer.startReplaceGroup(1416712132)
                    val link = O1.h_2(OrderComponents.getString(2132017981, composer))
                    val linkBaseStyle = AppTextStyles.linkStyle
                    val accent = AppColors.accent
                    val linkStyle = T_2.a(linkBaseStyle, accent, 0L, null, null, 0L, null, 0, 0L, null, 16777214)
                    val topEnd = androidx.compose.ui.Alignment.CenterEnd
                    val linkModifier = boxScope.a(modifier, topEnd).padding(end = compose.dp(Dimens.endPadding))
                    val onAction = this.onAction
                    val callbackChanged = composer.changedInstance(onAction)
                    var action = composer.rememberedValue()
                    if (callbackChanged || action === androidx.compose.runtime.Composer.Empty) {
                        action = CallbackAction(26, onAction)
                        composer.updateRememberedValue(action)
                    }
                    n4_2.c(link, androidx.compose.foundation.d_2.b(linkModifier, false, null, null, action as () -> Unit, 15), 0L,
                        0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, linkStyle, composer, 0, 0, 262140)
                    // The icon gets its own nested node anchored at topEnd, the same corner as the
                    // link. It reuses the constructor and setters taken for the outer node.
                    val iconBoxModifier = boxScope.a(modifier, topEnd)
                    val iconMeasurePolicy = app.compose.layout.Layouts.boxMeasurePolicy(topStart, false)
                    val iconKeyHash = composer.compositeKeyHashCode
                    val iconCompoundKey = (iconKeyHash xor (iconKeyHash ushr 32)).toInt()
                    val iconLocalMap = composer.currentCompositionLocalMap
                    val iconMaterialized = composer.materialize(iconBoxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, iconMeasurePolicy, setMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, iconLocalMap, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != iconCompoundKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(iconCompoundKey, composer, iconCompoundKey, setCompoundKey)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, iconMaterialized, setModifier)
                    val iconModifier = modifier.size(compose.dp(30))
                    I.p_2.e(app.compose.ComposeResources.painterResource(2131231311, 6, composer), null, iconModifier, null, null, 0.0f, k1.q_2(accent, 5), composer, 1573296,
                        56)
                    // Closes only the icon node; the outer node stays open until the end.
                    composer.endNode()
                } else {
                    composer.startReplaceGroup(1404008735)
                }
                composer.endReplaceGroup()
                composer.endNode()
                return Unit
            }
        }
    }
}
