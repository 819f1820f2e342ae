@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui5

import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.ui.materialize

import theme.AppColors
import theme.AppTypography
import theme.Dimens

import Gd.v_2

import M0.U0_2
import M0.y2_2

import androidx.compose.runtime.Composer as r_2

import kotlinx.coroutines.CoroutineScope as x_2

import app.basket.compose.BasketListContent

import com.app.tgtg.model.remote.item.response.CategoryNavigationCard


import n0.l_2

import p0.p_2

/**
 * Card content lambda that the composer invokes with itself and a changed bit mask.
 */
public class CategoryCardContent(
    val darkTheme: Boolean,
    val interactionSource: l_2,
    val card: CategoryNavigationCard,
    val onCardClick: Function2<CategoryNavigationCard, Int, Unit>,
    val styles: Map<Int, Int>,
    val index: Int,
    val items: List<CategoryNavigationCard>,
    val rows: List<List<CategoryNavigationCard>>,
    val state: x_2,
    val onItemMeasured: Function2<Int, Int, Unit>
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as r_2
        val changed = changedArg as Int
        // The second argument is false only when the low two bits of changed equal 2. When N
        // returns false, Q() runs instead of the body.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val darkTheme = this.darkTheme
            val background = if (darkTheme) AppColors.darkSurface else AppColors.lightSurface
            val cornerRadius = 8f
            val shape = androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(cornerRadius))
            val modifier = androidx.compose.ui.Modifier
            val clipped = androidx.compose.foundation.a_2.b(modifier, background, shape).clip(androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(cornerRadius)))
            val indication = y2_2.a(0.0f, 6, 0L, false)
            val card = this.card
            val onCardClick = this.onCardClick
            // The non-short-circuit or runs every check on each pass, so the composer is called
            // the same number of times whatever the result.
            val clickInputsChanged = composer.changed(card) or composer.changedInstance(onCardClick)
            var clickAction = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The cached click action is rebuilt only when card or onCardClick changed or the slot
            // is still empty. Otherwise the same instance is reused.
            if (clickInputsChanged || clickAction == empty) {
                clickAction = SwitchFunction0(2, card, onCardClick)
                composer.updateRememberedValue(clickAction)
            }
            val clickable = androidx.compose.foundation.d_2.a(
                clipped, interactionSource, indication, false, null, null, clickAction as () -> Unit, 28
            )
            val styles = this.styles
            val index = this.index
            val items = this.items
            val rows = this.rows
            val state = this.state
            val onItemMeasured = this.onItemMeasured
            // All seven inputs are compared, and any change rebuilds the measure action.
            val layoutInputsChanged = composer.changed(styles) or composer.changed(index) or composer.changed(items) or
                composer.changed(rows) or composer.changed(state) or composer.changedInstance(onItemMeasured) or composer.changed(card)
            var measureAction = composer.rememberedValue()
            if (layoutInputsChanged || measureAction == empty) {
                measureAction = BasketListContent(styles, index, items, rows, state, onItemMeasured, card)
                composer.updateRememberedValue(measureAction)
            }
            val positioned = androidx.compose.ui.layout.a_2.d(clickable, measureAction as (Any?) -> Unit)

            // Outer column holding the card content.
            val arrangement = androidx.compose.foundation.layout.Arrangement.Top
            val alignment = androidx.compose.ui.Alignment.Start
            val columnPolicy = p_2.a(arrangement, alignment, composer, 0)
            val hashKey = composer.compositeKeyHashCode
            // The 64-bit T is folded to 32 bits as high xor low. 0x0000000100000002 gives 3.
            val compositeKey = (hashKey xor (hashKey ushr 32)).toInt()
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(positioned)
            val constructor = app.compose.layout.Layouts.Constructor
            composer.startReusableNode()
            // While S is true a new node is created from constructor; otherwise the existing node
            // is reused through k0.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, columnPolicy, setMeasurePolicy)
            val setLocals = app.compose.layout.Layouts.SetResolvedCompositionLocals
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, locals, setLocals)
            val setCompositeKey = app.compose.layout.Layouts.SetCompositeKeyHash
            // The key is written only while inserting or when the stored value differs.
            if (composer.inserting || composer.rememberedValue() != compositeKey) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
            }
            val setModifier = app.compose.layout.Layouts.SetModifier
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, materialized, setModifier)

            // Inner centered column with the image.
            val contentSpacing = Dimens.contentSpacing
            val padded = modifier.padding(top = compose.dp(contentSpacing))
            val centered = d1.p_2.o(androidx.compose.ui.Alignment.CenterHorizontally, padded)
            val innerPolicy = p_2.a(arrangement, alignment, composer, 0)
            val innerHashKey = composer.compositeKeyHashCode
            val innerCompositeKey = (innerHashKey xor (innerHashKey ushr 32)).toInt()
            val innerLocals = composer.currentCompositionLocalMap
            val innerMaterialized = composer.materialize(centered)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, innerPolicy, setMeasurePolicy)
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, innerLocals, setLocals)
            if (composer.inserting || composer.rememberedValue() != innerCompositeKey) {
                app.compose.snapshot.ComposeUtils.setCompositeKeyHash(innerCompositeKey, composer, innerCompositeKey, setCompositeKey)
            }
            app.compose.snapshot.ComposeUtils.setNodeValue(composer, innerMaterialized, setModifier)

            val picture = card.picture
            var unit: Unit? = null
            val currentUrl: String? = if (picture != null) picture.currentUrl else null
            if (currentUrl == null) {
                // Each branch opens a group with its own key, so the composer keeps the two
                // branches apart. unit stays null only when no picture was shown.
                composer.startReplaceGroup(348214835)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(348214836)
                val imageSize = 38f
                v_2.b(
                    currentUrl, null,
                    modifier.height(compose.dp(imageSize)).width(compose.dp(imageSize)),
                    app.compose.ComposeResources.painterResource(2131231230, 6, composer), null, null, null, B1.k.a, 0.0f, null, composer, 805306800, 6, 31216
                )
                composer.endReplaceGroup()
                unit = Unit
            }
            // Without a picture URL a placeholder icon is shown.
            if (unit == null) {
                composer.startReplaceGroup(348731699)
                val imageSize = 38f
                val iconModifier = modifier.height(compose.dp(imageSize)).width(compose.dp(imageSize))
                U0_2.a(app.compose.ComposeResources.painterResource(2131231230, 6, composer), null, iconModifier, AppColors.onDarkSurface, composer, 3504, 0)
                composer.endReplaceGroup()
            } else {
                // An empty group keeps group calls balanced when the picture branch already ran.
                composer.startReplaceGroup(1535252424)
                composer.endReplaceGroup()
            }
            // Closes the inner column node, and the p(true) after the title closes the outer one.
            composer.endNode()
            app.compose.layout.Layouts.spacer(composer, modifier.height(compose.dp(contentSpacing)))
            val titleModifier = modifier.width(compose.dp(76f))
            val title = card.title.toString()
            val textStyle = if (darkTheme) AppTypography.labelOnDark else AppTypography.labelOnLight
            app.ui.wrappers.TextComposable.text(
                title, titleModifier, if (darkTheme) AppColors.onDarkSurface else AppColors.onLightSurface, 0L, null, 0L, null,
                androidx.compose.ui.text.style.TextAlign.Center, 0L, 2, false, 1, 0, null, textStyle, composer, 48, 24960, 109560
            )
            app.compose.layout.Layouts.spacer(composer, modifier.height(compose.dp(Dimens.bottomSpacing)))
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
