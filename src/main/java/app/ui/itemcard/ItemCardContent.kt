@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.itemcard

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.VerticalAlignElement
import checks.ListChecks
import com.app.tgtg.model.remote.item.AverageItemRating
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.f2_2
import formatting.ItemTextFormatter
import formatting.PickupTimeFormatter
import items.ItemStateExtensions
import E1.S0_2
import M0.n4_2
import M0.x2_2
import Q0.V_2
import Q0.Y0_2
import Q0.Z_2
import Q0.d0_2
import k1.T_2
import kotlin.jvm.internal.Ref
import p0.U_2
import p0.n0_2
import theme.AppColors
import theme.AppDimens
import units.DensityConversions

/**
 * One invoke serves two unrelated composables, picked by kind. Each constructor fills the untyped
 * fields in its own layout, so a field means different things per kind.
 */
class ItemCardContent : kotlin.Function3<Any?, Any?, Any?, Any?> {
    // 0 draws the item card, 1 draws the row of code cells.
    @JvmField val kind: Int
    // Card elevation for kind 0, cell size in pixels for kind 1.
    @JvmField val dimension: Float
    @JvmField val highlight: Boolean
    /**
     * Holds onSelect for kind 0 and widths for kind 1. payload, secondary, resource and state are
     * shared the same way, so invoke must cast each one back by kind.
     */
    @JvmField val primary: Any?
    @JvmField val payload: Any?
    @JvmField val secondary: Any?
    @JvmField val resource: Any?
    @JvmField val state: Any?
    @JvmField val alternate: Boolean

    constructor(
        dimension: Float,
        highlight: Boolean,
        onSelect: Function1<*, *>,
        item: BasicItem,
        onAction: Function1<*, *>,
        context: Context,
        ref: Ref.BooleanRef,
        alternate: Boolean
    ) {
        kind = 0
        this.dimension = dimension
        this.highlight = highlight
        primary = onSelect
        payload = item
        secondary = onAction
        resource = context
        state = ref
        this.alternate = alternate
    }

    /**
     * The slots differ from kind 0: alpha goes in payload and animate in secondary. The casts in
     * the else branch of invoke must keep this same assignment.
     */
    constructor(
        widths: b1.u_2,
        dimension: Float,
        animate: Z_2,
        alpha: Y0_2,
        highlight: Boolean,
        alternate: Boolean,
        code: String?,
        input: Z_2
    ) {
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

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val onSelect = primary as Function1<*, *>
                val item = payload as BasicItem
                val onAction = secondary as Function1<*, *>
                val context = resource as Context
                val ref = state as Ref.BooleanRef
                val composer = composerArg as Q0.r_2
                val changed = changedArg as Int
                // The mask 0x11 keeps bits 0 and 4. The second argument is false only when those
                // bits equal exactly 16, meaning bit 4 is set and bit 0 is clear. When N returns
                // false, only Q runs and nothing is drawn.
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val companion = d1.q_2.b
                    val cardModifier = zd.j_2.I(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.d_2.d(companion, 1.0f),
                            AppColors.cardBackground,
                            T_2.a
                        ),
                        dimension
                    )
                    // The click handler gets both callbacks and the item, so the card's tap
                    // behaviour depends on highlight as well as onSelect and onAction.
                    val clickHandler = ClickableComposedModifier(highlight, onSelect, item, onAction)
                    val clickableModifier = d1.a_2.a(cardModifier, S0_2.a, clickHandler)
                    val topStart = d1.d_2.a
                    val outerBoxPolicy = p0.l_2.d(topStart, false)
                    val outerHash = composer.T
                    // For a Long hash, this folds the upper 32 bits into the lower before toInt,
                    // so the narrowing does not just drop them. For example, 0x1_0000_0002 becomes
                    // 3. The row, column, tag box, price box and cells repeat this step.
                    val outerKey = (outerHash xor (outerHash ushr 32)).toInt()
                    val outerLocals = composer.l()
                    val outerModifier = d1.a_2.c(composer, clickableModifier)
                    val constructor = D1.k.b
                    // Each layout node runs the same order: a0, then the S branch, then measure
                    // policy, locals, hash and modifier. Row, column, tag box and price box repeat
                    // this order below.
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    val setMeasurePolicy = D1.k.f
                    Q0.b_2.A(composer, outerBoxPolicy, setMeasurePolicy)
                    val setLocals = D1.k.e
                    Q0.b_2.A(composer, outerLocals, setLocals)
                    val setHash = D1.k.g
                    // The hash setter runs only when S is true or K differs from outerKey, so an
                    // unchanged key causes no write.
                    if (composer.S || composer.K() != outerKey) {
                        B0.c_2.F(outerKey, composer, outerKey, setHash)
                    }
                    val setModifier = D1.k.d
                    Q0.b_2.A(composer, outerModifier, setModifier)

                    val rowModifier = androidx.compose.foundation.layout.a_2.g(companion, U_2.Min)
                    val start = p0.h_2.a
                    val centerVertically = d1.d_2.j
                    val rowPolicy = n0_2.a(start, centerVertically, composer, 0)
                    val rowHash = composer.T
                    val rowKey = (rowHash xor (rowHash ushr 32)).toInt()
                    val rowLocals = composer.l()
                    val rowMaterialized = d1.a_2.c(composer, rowModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, rowPolicy, setMeasurePolicy)
                    Q0.b_2.A(composer, rowLocals, setLocals)
                    if (composer.S || composer.K() != rowKey) {
                        B0.c_2.F(rowKey, composer, rowKey, setHash)
                    }
                    Q0.b_2.A(composer, rowMaterialized, setModifier)

                    val painter = I.p_2.E(item.information.coverPicture.currentUrl, composer, 0)
                    val imagePadding = AppDimens.spacingSmall
                    val imageModifier = androidx.compose.foundation.layout.d_2.m(
                        androidx.compose.foundation.layout.d_2.c(
                            Cj.g_2.Q(
                                androidx.compose.foundation.layout.a_2.q(companion, imagePadding, imagePadding, 0.0f, imagePadding, 4),
                                x0.g_2.b(8f)
                            ),
                            1.0f
                        ),
                        76f
                    )
                    val centerStart = d1.d_2.k
                    I.p_2.e(painter, null, k6.e_2.q(centerStart, imageModifier), null, B1.k.a, 0.0f, null, composer, 24624, 104)
                    val verticalAlign = VerticalAlignElement(centerStart)
                    val contentPadding = AppDimens.spacingMedium
                    val paddedColumn = androidx.compose.foundation.layout.a_2.q(verticalAlign, contentPadding, contentPadding, 0.0f, contentPadding, 4)
                    val weight = 0.9f
                    // The weight must be positive. Because it is the constant 0.9, this check
                    // never fires and the clamp below leaves it at 0.9.
                    if (!(0.9f > 0.0)) {
                        q0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val columnModifier = paddedColumn.h(LayoutWeightElement(if (0.9f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true))
                    val columnPolicy = p0.p_2.a(p0.f_2(5f, false, j7.b_2(20)), d1.d_2.m, composer, 6)
                    val columnHash = composer.T
                    val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = composer.l()
                    val columnMaterialized = d1.a_2.c(composer, columnModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, columnPolicy, setMeasurePolicy)
                    Q0.b_2.A(composer, columnLocals, setLocals)
                    if (composer.S || composer.K() != columnKey) {
                        B0.c_2.F(columnKey, composer, columnKey, setHash)
                    }
                    Q0.b_2.A(composer, columnMaterialized, setModifier)
                    ItemCardTexts.title(ItemTextFormatter.storeName(context, item), composer, 0)
                    // A highlighted card shows only the pickup end time. Every other card builds
                    // the full pickup text below.
                    if (highlight) {
                        composer.W(-2046081293)
                        ItemCardEndTime.endTimeText(ItemStateExtensions.pickupInterval(item).intervalEnd, composer, 0)
                        composer.p(false)
                    } else {
                        composer.W(-2045890984)
                        val interval: PickupInterval? = ItemStateExtensions.pickupInterval(item)
                        val itemState: ItemState = ItemStateExtensions.itemState(item)
                        val highlightColor = v2.g_2.c(context, 2131100676)
                        val builder: SpannableStringBuilder
                        // If the item is INACTIVE_TODAY, or the interval or either of its ends is
                        // null, the fixed string at 233 is used instead of a time.
                        if (itemState != ItemState.INACTIVE_TODAY
                            && interval?.intervalStart != null
                            && interval.intervalEnd != null
                        ) {
                            // The condition above already rejected a null intervalStart, so this
                            // !! cannot throw.
                            val intervalStart = interval.intervalStart!!
                            if (PickupTimeFormatter.isToday(intervalStart)) {
                                builder = SpannableStringBuilder().append(context.getString(2132018203))
                                    .append("  ").append(PickupTimeFormatter.formatTime(context, interval))
                            } else {
                                val intervalStartAgain = interval.intervalStart!!
                                if (PickupTimeFormatter.isTomorrow(intervalStartAgain)) {
                                    builder = SpannableStringBuilder().append(context.getString(2132018204))
                                        .append("  ")
                                    // Only the time part is colored.
                                    val span = ForegroundColorSpan(highlightColor)
                                    // The length is taken before the time is appended, so the span
                                    // covers only the time. For example, if the label plus its two
                                    // spaces take 10 characters, the span runs from 10 to the end.
                                    val length = builder.length
                                    builder.append(PickupTimeFormatter.formatTime(context, interval))
                                    builder.setSpan(span, length, builder.length, 17)
                                } else {
                                    // The pickup is neither today nor tomorrow, so the whole
                                    // interval is formatted, with both flags false.
                                    builder = PickupTimeFormatter.formatInterval(context, interval, false, false)
                                }
                            }
                        } else {
                            builder = SpannableStringBuilder(context.getString(2132019811))
                        }
                        val text = builder.toString()
                        ItemCardTexts.pickupText(text, composer, 0)
                        composer.p(false)
                    }
                    val averageItemRating: AverageItemRating? = item.information.averageItemRating
                    // W is called in both branches, with different keys, so the shared p(false)
                    // after the if always has a matching call. A null rating draws nothing.
                    if (averageItemRating == null) {
                        composer.W(-2045476081)
                    } else {
                        composer.W(-2045476080)
                        ItemCardTexts.rating(0, 0, composer, averageItemRating.displayValue)
                    }
                    composer.p(false)
                    composer.p(true)

                    val tagBoxModifier = androidx.compose.foundation.layout.d_2.c(VerticalAlignElement(centerVertically), 1.0f)
                    val tagBoxPolicy = p0.l_2.d(topStart, false)
                    val tagBoxHash = composer.T
                    val tagBoxKey = (tagBoxHash xor (tagBoxHash ushr 32)).toInt()
                    val tagBoxLocals = composer.l()
                    val tagBoxMaterialized = d1.a_2.c(composer, tagBoxModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, tagBoxPolicy, setMeasurePolicy)
                    Q0.b_2.A(composer, tagBoxLocals, setLocals)
                    if (composer.S || composer.K() != tagBoxKey) {
                        B0.c_2.F(tagBoxKey, composer, tagBoxKey, setHash)
                    }
                    Q0.b_2.A(composer, tagBoxMaterialized, setModifier)
                    // ListChecks guards the tag list. Only when it is non-empty is the first tag
                    // read below.
                    val hasTags = ListChecks.isNotNullOrEmpty(item.itemTags)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    if (hasTags) {
                        composer.W(-400669513)
                        val itemTags: List<ItemTagInfo>? = item.itemTags
                        // Only the first tag is shown. The !! relies on hasTags, because a null or
                        // empty list never reaches this branch.
                        val info: ItemTagInfo? = itemTags?.get(0)
                        f2_2.i(
                            info!!,
                            androidx.compose.foundation.layout.a_2.q(boxScope.a(companion, d1.d_2.c), 0.0f, contentPadding, contentPadding, 0.0f, 9),
                            null, composer, 0, 4
                        )
                    } else {
                        composer.W(-410338537)
                    }
                    composer.p(false)
                    composer.p(true)
                    composer.p(true)

                    val topEnd = d1.d_2.i
                    val priceBoxModifier = boxScope.a(companion, topEnd)
                    val priceBoxPolicy = p0.l_2.d(topStart, false)
                    val priceBoxHash = composer.T
                    val priceBoxKey = (priceBoxHash xor (priceBoxHash ushr 32)).toInt()
                    val priceBoxLocals = composer.l()
                    val priceBoxMaterialized = d1.a_2.c(composer, priceBoxModifier)
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, priceBoxPolicy, setMeasurePolicy)
                    Q0.b_2.A(composer, priceBoxLocals, setLocals)
                    if (composer.S || composer.K() != priceBoxKey) {
                        B0.c_2.F(priceBoxKey, composer, priceBoxKey, setHash)
                    }
                    Q0.b_2.A(composer, priceBoxMaterialized, setModifier)
                    // The icon is chosen in priority order: ref plus alternate first, then a
                    // dynamic price, then highlight. If none applies, the label gets null and
                    // shows no icon.
                    val icon: Int? = if (ref.element && alternate) 2131231105
                    else if (item.information.dynamicPriceInfo != null) 2131231092
                    else if (highlight) 2131231372 else null
                    val price = D1_2.y(item.information.displayPrice)
                    ItemCardTexts.priceLabel(
                        androidx.compose.foundation.layout.a_2.q(boxScope.a(companion, topEnd), 0.0f, 0.0f, contentPadding, contentPadding, 3),
                        price, icon, composer, 0
                    )
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                // The casts mirror the kind 1 constructor: animate comes from secondary, alpha
                // from payload, the code from resource and the typed input from state.
                val widths = primary as b1.u_2
                val animate: Y0_2 = secondary as Z_2
                val alpha = payload as Y0_2
                val code = resource as String?
                val input: Y0_2 = state as Z_2
                val composer = composerArg as Q0.r_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // The value is built only when K yields the sentinel empty. Otherwise the
                    // earlier object is reused, so the measured row width survives repeated
                    // passes. It starts at 0 until the row is measured.
                    var rememberedWidth = composer.K()
                    val empty: V_2 = Q0.m_2.a
                    if (rememberedWidth === empty) {
                        rememberedWidth = d0_2(0.0f)
                        composer.h0(rememberedWidth)
                    }
                    val rowWidth = rememberedWidth as d0_2
                    val companion = d1.q_2.b
                    val rowBase = androidx.compose.foundation.layout.d_2.d(companion, 1.0f)
                    var rememberedPositioned = composer.K()
                    if (rememberedPositioned === empty) {
                        // This is built once around the same rowWidth object that the cell offsets
                        // read, so the row and the cells see the same width.
                        rememberedPositioned = A9.w_2(rowWidth, 2)
                        composer.h0(rememberedPositioned)
                    }
                    val rowModifier = androidx.compose.ui.layout.a_2.d(rowBase, rememberedPositioned as Function1<Any?, Unit>)
                    val rowPolicy = n0_2.a(p0.h_2.f, d1.d_2.j, composer, 6)
                    val rowHash = composer.T
                    val rowKey = (rowHash xor (rowHash ushr 32)).toInt()
                    val rowLocals = composer.l()
                    val rowMaterialized = d1.a_2.c(composer, rowModifier)
                    val constructor = D1.k.b
                    composer.a0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.k0()
                    }
                    Q0.b_2.A(composer, rowPolicy, D1.k.f)
                    Q0.b_2.A(composer, rowLocals, D1.k.e)
                    val setHash = D1.k.g
                    if (composer.S || composer.K() != rowKey) {
                        B0.c_2.F(rowKey, composer, rowKey, setHash)
                    }
                    Q0.b_2.A(composer, rowMaterialized, D1.k.d)
                    // The loop draws exactly eight cells, whatever the text length. Characters
                    // past the eighth are never drawn, and widths is read at indices 0 to 7.
                    composer.W(277200573)
                    // One cell per code character.
                    for (index in 0 until 8) {
                        val offset: Float
                        // While animating, a cell is offset by the row width minus its own width
                        // minus 25, in dp. For example, a 360 dp row with a 40 dp cell gives 295.
                        // When not animating, the target is 0.
                        if (animate.value as Boolean) {
                            composer.W(3351156)
                            offset = DensityConversions.pxToDp(rowWidth.h(), composer) -
                                DensityConversions.pxToDp((widths.get(index) as Number).toFloat(), composer) - 25
                            composer.p(false)
                        } else {
                            composer.W(3488703)
                            composer.p(false)
                            offset = 0f
                        }
                        // The offset is animated toward the target, so switching animate back to
                        // false moves each cell back to 0 rather than jumping.
                        val animatedOffset: Y0_2 = h0.e_2.a(offset, h0.d_2.l(500, 0, null, 6), null, composer, 48, 12)
                        val cellModifier = G.c_2.Q(
                            androidx.compose.foundation.layout.a_2.j(
                                androidx.compose.foundation.layout.d_2.m(companion, DensityConversions.pxToDp(dimension, composer)),
                                (animatedOffset.value as a2.f_2).a, 0f
                            ),
                            (alpha.value as Number).toFloat()
                        )
                        // This is created once with widths and 0 and then reused, so the cell
                        // modifier's callback is not rebuilt on every pass.
                        var rememberedMeasure = composer.K()
                        if (rememberedMeasure === empty) {
                            rememberedMeasure = d7.a_2(widths, 0)
                            composer.h0(rememberedMeasure)
                        }
                        val measuredCell = androidx.compose.ui.layout.a_2.d(cellModifier, rememberedMeasure as Function1<Any?, Unit>)
                        val cellPolicy = p0.l_2.d(d1.d_2.e, false)
                        val cellHash = composer.T
                        val cellKey = (cellHash xor (cellHash ushr 32)).toInt()
                        val cellLocals = composer.l()
                        val cellMaterialized = d1.a_2.c(composer, measuredCell)
                        val cellConstructor = D1.k.b
                        composer.a0()
                        if (composer.S) {
                            composer.k(cellConstructor)
                        } else {
                            composer.k0()
                        }
                        Q0.b_2.A(composer, cellPolicy, D1.k.f)
                        Q0.b_2.A(composer, cellLocals, D1.k.e)
                        val cellSetHash = D1.k.g
                        if (composer.S || composer.K() != cellKey) {
                            B0.c_2.F(cellKey, composer, cellKey, cellSetHash)
                        }
                        Q0.b_2.A(composer, cellMaterialized, D1.k.d)
                        // The cell background is drawn at alpha 0.3 only when highlight is set and
                        // nothing has been typed yet. Otherwise it is fully opaque.
                        I.p_2.e(
                            a.a_2.M(2131230950, 6, composer), null, androidx.compose.foundation.layout.d_2.c, null,
                            null, if (highlight && (input.value as String).length == 0) 0.3f else 1.0f, null, composer, 432,
                            88
                        )
                        // In alternate mode the fixed code is shown, and a null code becomes
                        // empty, so every cell gets the placeholder. Otherwise the typed input is
                        // shown.
                        val text: String = if (alternate) {
                            code ?: ""
                        } else {
                            input.value as String
                        }
                        // While animate is true, cells show neither a character nor the
                        // placeholder, only the animated background.
                        if (!(animate.value as Boolean)) {
                            composer.W(-1484984897)
                            // Positions past the end of the text get a short placeholder line
                            // instead of a character.
                            if (text.getOrNull(index) == null) {
                                composer.W(-1484911706)
                                val color = AppColors.textPrimary
                                x2_2.g(androidx.compose.foundation.layout.d_2.q(companion, 16f), 2f, color, composer, 438, 0)
                                composer.p(false)
                            } else {
                                composer.W(-1484632055)
                                val character = text[index].toString()
                                val fontSize = yd.f_2.z(18)
                                val fontWeight = S1.t_2.g
                                val color = AppColors.textPrimary
                                n4_2.b(
                                    character, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    O1.T_2(color, fontSize, fontWeight, null, 0L, 3, 0L, 16744440), composer, 0, 0, 131070
                                )
                                composer.p(false)
                            }
                        } else {
                            composer.W(-1493041549)
                        }
                        composer.p(false)
                        composer.p(true)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
