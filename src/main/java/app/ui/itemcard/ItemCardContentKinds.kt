/*
 * Lays out a full-width row of eight equal cells, each for one character of a code, by driving the
 * Compose composer directly instead of through composable calls. The constructor packs its
 * arguments into untyped fields with kind 1, and invoke casts them back, so the argument types
 * must match those casts. invoke reads remembered slots in a fixed order (the row width state, the
 * row callback, the row key check, then per cell a callback and a key check), so adding or moving
 * a remember call shifts every later slot. While animate is true each cell gets a computed offset
 * and shows no character; once it is false the offset is 0 and the cell shows its character, or
 * calls x2_2.g past the text's end.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.itemcard

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize
import M0.x2_2
import Q0.V_2
import androidx.compose.runtime.State as Y0_2
import androidx.compose.runtime.MutableState as Z_2
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState as d0_2
import theme.AppColors
import units.DensityConversions

/*
 * ItemCardContent's kind 1, the row of eight code cells (a code typed or shown, its cells sliding while [animate]),
 * with its constructor: nothing in the tree starts it, and it calls library members under obfuscated names that are
 * not identified (b1.u_2, A9.w_2, d7.a_2, h0.e_2/d_2, G.c_2.Q, yd.f_2.z, S1.t_2.g, O1.T_2) and units.DensityConversions,
 * which no file declares. Left out of the build (build/excluded.txt): ItemCardContent holds kind 0, the item card.
 */
class ItemCardContentKinds {
    /**
     * Set to 1 by the only constructor, so invoke's when always takes its else branch.
     */
    private val kind: Int
    /**
     * Holds widths; invoke casts it back to b1.u_2 and reads one entry per cell index.
     */
    private val primary: Any?
    private val dimension: Float
    /**
     * Holds animate, read back as a MutableState whose value must be a Boolean.
     */
    private val secondary: Any?
    private val payload: Any?
    private val highlight: Boolean
    /**
     * When true, the cells show code (null counts as ""); when false they show input's current
     * value.
     */
    private val alternate: Boolean
    /**
     * Holds code as a nullable String.
     */
    private val resource: Any?
    private val state: Any?

    constructor(
        widths: b1.u_2,
        dimension: Float,
        animate: Z_2<Any?>,
        alpha: Y0_2<Any?>,
        highlight: Boolean,
        alternate: Boolean,
        code: String?,
        input: Z_2<Any?>
    ) {
        // Every argument is stored untyped, so a wrong type fails only later, when invoke casts
        // it.
        kind = 1
        primary = widths
        this.dimension = dimension
        secondary = animate
        payload = alpha
        this.highlight = highlight
        this.alternate = alternate
        resource = code
        state = input
    }


    /**
     * composerArg must be a Composer and changedArg an Int, or the casts throw ClassCastException;
     * the result is always Unit.
     */
    fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            else -> {
                val widths = primary as b1.u_2
                val animate: Y0_2<Any?> = secondary as Z_2<Any?>
                val alpha = payload as Y0_2<Any?>
                val code = resource as String?
                val input: Y0_2<Any?> = state as Z_2<Any?>
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                // The body runs unless the changed bits report no change and the composer allows
                // skipping; a skip keeps the output from the last composition.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Created once as a float state starting at 0.0f; later compositions get the
                    // same object back from the slot.
                    var rememberedWidth = composer.rememberedValue()
                    val empty: V_2 = androidx.compose.runtime.Composer.Empty
                    if (rememberedWidth === empty) {
                        rememberedWidth = d0_2(0.0f)
                        composer.updateRememberedValue(rememberedWidth)
                    }
                    val rowWidth = rememberedWidth as d0_2
                    val companion = androidx.compose.ui.Modifier
                    val rowBase = companion.fillMaxWidth(1.0f)
                    var rememberedPositioned = composer.rememberedValue()
                    if (rememberedPositioned === empty) {
                        // Built once around rowWidth and then reused, so the modifier keeps
                        // pointing at the same state object.
                        rememberedPositioned = A9.w_2(rowWidth, 2)
                        composer.updateRememberedValue(rememberedPositioned)
                    }
                    val rowModifier = androidx.compose.ui.layout.a_2.d(rowBase, rememberedPositioned as Function1<Any?, Unit>)
                    // The eight cells are spaced evenly across the full width and aligned to the
                    // top.
                    val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceEvenly, androidx.compose.ui.Alignment.Top, composer, 6)
                    val rowHash = composer.compositeKeyHashCode
                    // Folds the 64-bit key hash into an Int by xoring its high half into its low
                    // half; for example, a hash of 0x0000000100000002 gives 3.
                    val rowKey = (rowHash xor (rowHash ushr 32)).toInt()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val constructor = app.compose.layout.Layouts.Constructor
                    // Reuses the existing node on recomposition and creates one only while
                    // inserting; it must be paired with endNode at the end.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The hash is set again only on insertion or when the remembered key differs,
                    // which saves a node update on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != rowKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowKey, composer, rowKey, setHash)
                    }
                    app.compose.snapshot.ComposeUtils.setNodeValue(composer, rowMaterialized, app.compose.layout.Layouts.SetModifier)
                    composer.startReplaceGroup(277200573)
                    // One cell per code character.
                    for (index in 0 until 8) {
                        val offset: Float
                        if (animate.value as Boolean) {
                            composer.startReplaceGroup(3351156)
                            // Offset in dp is the row width minus this cell's width minus 25; for
                            // example, a 300 dp row and a 40 dp cell give 235.
                            offset = DensityConversions.pxToDp(rowWidth.h(), composer) -
                                DensityConversions.pxToDp((widths.get(index) as Number).toFloat(), composer) - 25
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(3488703)
                            composer.endReplaceGroup()
                            // Not animating puts the offset target at 0; the empty group keeps the
                            // two branches' slot structure apart.
                            offset = 0f
                        }
                        val animatedOffset: Y0_2<Any?> = h0.e_2.a(offset, h0.d_2.l(500, 0, null, 6), null, composer, 48, 12)
                        // Each cell is sized to dimension converted from px to dp, takes its x
                        // offset from the animated value, and takes alpha's current value.
                        val cellModifier = G.c_2.Q(
                            androidx.compose.foundation.layout.a_2.j(
                                companion.size(compose.dp(DensityConversions.pxToDp(dimension, composer))),
                                (animatedOffset.value as a2.f_2).a, 0f
                            ),
                            (alpha.value as Number).toFloat()
                        )
                        // Each of the eight iterations reads its own slot, so on first composition
                        // eight separate callbacks are remembered.
                        var rememberedMeasure = composer.rememberedValue()
                        if (rememberedMeasure === empty) {
                            rememberedMeasure = d7.a_2(widths, 0)
                            composer.updateRememberedValue(rememberedMeasure)
                        }
                        val measuredCell = androidx.compose.ui.layout.a_2.d(cellModifier, rememberedMeasure as Function1<Any?, Unit>)
                        val cellPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                        val cellHash = composer.compositeKeyHashCode
                        val cellKey = (cellHash xor (cellHash ushr 32)).toInt()
                        val cellLocals = composer.currentCompositionLocalMap
                        val cellMaterialized = composer.materialize(measuredCell)
                        val cellConstructor = app.compose.layout.Layouts.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(cellConstructor)
                        } else {
                            composer.useNode()
                        }
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, cellPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, cellLocals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                        val cellSetHash = app.compose.layout.Layouts.SetCompositeKeyHash
                        if (composer.inserting || composer.rememberedValue() != cellKey) {
                            app.compose.snapshot.ComposeUtils.setCompositeKeyHash(cellKey, composer, cellKey, cellSetHash)
                        }
                        app.compose.snapshot.ComposeUtils.setNodeValue(composer, cellMaterialized, app.compose.layout.Layouts.SetModifier)
                        I.p_2.e(
                            app.compose.ComposeResources.painterResource(2131230950, 6, composer), null, androidx.compose.foundation.layout.d_2.c, null,
                            null, if (highlight && (input.value as String).length == 0) 0.3f else 1.0f, null, composer, 432,
                            88
                        )
                        // With alternate false and input "AB12", cells 0 to 3 show A, B, 1 and 2,
                        // and cells 4 to 7 take the other branch.
                        val text: String = if (alternate) {
                            code ?: ""
                        } else {
                            input.value as String
                        }
                        // While animating, no character is drawn, only the image.
                        if (!(animate.value as Boolean)) {
                            composer.startReplaceGroup(-1484984897)
                            if (text.getOrNull(index) == null) {
                                composer.startReplaceGroup(-1484911706)
                                val color = AppColors.textPrimary
                                x2_2.g(companion.width(compose.dp(16f)), 2f, color, composer, 438, 0)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(-1484632055)
                                val character = text[index].toString()
                                val fontSize = yd.f_2.z(18)
                                val fontWeight = S1.t_2.g
                                val color = AppColors.textPrimary
                                app.ui.wrappers.TextComposable.text(
                                    character, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    O1.T_2(color, fontSize, fontWeight, null, 0L, 3, 0L, 16744440), composer, 0, 0, 131070
                                )
                                composer.endReplaceGroup()
                            }
                        } else {
                            composer.startReplaceGroup(-1493041549)
                        }
                        // Closes the group opened by either branch above, so each branch must open
                        // exactly one group here.
                        composer.endReplaceGroup()
                        // Closes the cell node opened by this iteration's startReusableNode.
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    // Closes the row node and must follow the loop's endReplaceGroup so that
                    // groups and nodes stay nested.
                    composer.endNode()
                } else {
                    // Keeps the previous row unchanged without reading any of the state values.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
