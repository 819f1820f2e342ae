/*
 * Supplies three composable bodies chosen by kind, each taking a scope, a Composer and changed
 * flags; only the last two arguments are read. Kind 0 emits one rounded, padded box node per tag
 * in details, each holding the tag's label as text. Kind 1 draws the info section for details. Any
 * other kind draws two icon rows from the primary, secondary and detail text. Kind 0 throws
 * through !! when details is null, while the last kind substitutes empty strings for missing text.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.coroutines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import app.compose.snapshot.ComposeUtils as NodeUpdater
import compat.KeyHashSetter
import extensions.ModifierExtensions
import kotlin.Function3 as TriFunction
import layouts.BoxPolicies
import model.InfoDetails
import model.Tag
import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.ModifierResolver
import resources.Painters
import shapes.RoundedShapes
import theme.AppColors
import theme.Dimens
import theme.TextStyles
import widgets.TextViews

class FlowRowContent(val kind: Int, val details: InfoDetails?) : TriFunction<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                // Runs unless changed masked with bits 0 and 4 equals 16. For example, changed =
                // 16 may skip, while 17 or 0 composes; kinds 1 and other use the same test.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Every tag opens and closes its own node, so the boxes are emitted as
                    // siblings in list order; an empty tag list emits nothing.
                    for (tag in details!!.tags as List<Tag>) {
                        val shape = RoundedShapes.percent(46)
                        // Clipping comes before the background, so the colour is painted inside
                        // the rounded shape. Padding comes last, so it insets the label within the
                        // coloured area.
                        val modifier = ModifierExtensions.clipTo(EmptyModifier.INSTANCE, shape).background(compose.color(AppColors.tagBackground), androidx.compose.ui.graphics.RectangleShape).padding(horizontal = compose.dp(Dimens.tagPaddingHorizontal), vertical = compose.dp(Dimens.tagPaddingVertical))
                        // Emits a box node that holds the tag label
                        val policy = app.compose.layout.Layouts.boxMeasurePolicy(Alignments.TOP_START, false)
                        val keyHash = composer.compositeKeyHashCode
                        // Same fold as elsewhere: the high 32 bits are XOR-ed into the low 32
                        // before narrowing to Int.
                        val hash = (keyHash xor (keyHash ushr 32)).toInt()
                        val locals = composer.currentCompositionLocalMap
                        val materialized = ModifierResolver.materialize(composer, modifier)
                        val factory = app.compose.layout.Layouts.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.set(composer, policy, app.compose.layout.Layouts.SetMeasurePolicy)
                        NodeUpdater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                        val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                        // Writes the key hash only for a new node or when the remembered value no
                        // longer matches.
                        if (composer.inserting || composer.rememberedValue() != Integer.valueOf(hash)) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                        }
                        NodeUpdater.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                        val label = tag.label
                        val style = TextStyles.tagTextStyle
                        TextViews.text(
                            label, null, AppColors.tagText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                            composer, 384, 12582912, 131066
                        )
                        // Closes this tag's box, with the label text composed as its child.
                        composer.endNode()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    ProfileComponents.infoSection(details, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = o1 as Composer
                val changed = o2 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val firstIcon = Painters.load(2131231764, 6, composer)
                    val info = details
                    var detail: String? = null
                    // A null details or a null primaryText both give an empty string.
                    val primary = info?.primaryText ?: ""
                    val secondary = info?.secondaryText
                    ProfileComponents.iconInfoRow(firstIcon, primary, secondary ?: "", composer, 0)
                    val secondIcon = Painters.load(2131231765, 6, composer)
                    // detail stays null when details is null, and is then replaced by an empty
                    // string below.
                    if (info != null) {
                        detail = info.detailText
                    }
                    // The second row passes an empty string as its first text and the detail text
                    // as its second.
                    ProfileComponents.iconTextRow(secondIcon, "", detail ?: "", false, composer, 48, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
