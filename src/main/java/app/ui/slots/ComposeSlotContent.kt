@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.slots

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.d_2
import androidx.datastore.preferences.protobuf.q0_2
import app.animation.ColorAnimation
import app.animation.VisibilityScope
import app.coroutine5.IllustrationComposable
import app.coroutines.EmptyStateComposable
import app.graphics.ColorValue
import app.graphics.TintFilter
import kotlin.Function3 as TriFunction
import app.misc.AccountLinker
import app.node.CompositeKeyHashes
import app.res.StringRes
import androidx.compose.runtime.Composer
import app.runtime.Updater
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.ui.cards.CardContents
import app.ui.image.IconIconHelper
import app.ui.lambdas2.Arrangement
import app.ui.lambdas2.BoxLayout
import app.ui.lambdas2.ButtonScope
import app.ui.lambdas2.CardContentScope
import app.ui.lambdas2.ColumnLayout
import app.ui.lambdas2.ImageDefaults
import app.ui.lambdas2.LazyItemScope
import app.ui.lambdas2.RowLayout
import app.ui.lambdas2.Spacers
import app.ui.text.TextAlignment
import app.ui.text.TextStyle2
import app.ui.wrappers.AnimatedState
import app.ui.wrappers.AnimationSpecs
import app.ui.wrappers.DividerComposable
import app.ui.wrappers.IconComposable
import app.ui.wrappers.SnackBarEntry
import app.ui.wrappers.TextComposable
import com.app.tgtg.model.local.getSnackBarInfo
import compose.layout.modifiers.AlignModifiers

/** Composable content slots, selected by [slotIndex]. */
class ComposeSlotContent(@JvmField val slotIndex: Int) : TriFunction {
    /**
     * Each branch casts the three arguments to the types its slot expects, so a wrong scope, a
     * non-Composer or a non-Int flag value throws ClassCastException before anything is emitted.
     * The call always returns Unit, whichever slot runs.
     */
    override operator fun invoke(anim: Any?, item: Any?, btn: Any?): Any? {
        when (slotIndex) {
            0 -> {
                // Slot 0 has no shouldExecute check, so it emits its text on every call. The btn
                // cast only confirms that the value is an Int.
                anim as VisibilityScope
                val composer = item as Composer
                btn as Int
                val modifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f)
                val text = app.compose.ComposeResources.stringResource(2132017445, composer)
                val style = AppTypography.headline
                TextComposable.text(
                    text, modifier, AppColors.textPrimary, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0,
                    0, null, style, composer, 432, 12582912, 130040
                )
            }
            1 -> {
                val data = anim as SnackBarEntry
                val composer = item as Composer
                var flags = btn as Int
                // The slot fills in its own change bits only when the caller set neither 2 nor 4.
                // It records 4 when the composer reports that data changed and 2 when it did not.
                // If the caller already supplied either bit, composer.changed is never consulted.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(data)) 4 else 2)
                }
                // The second argument is false only when (flags and 0x13) is 18, meaning bits 0x10
                // and 0x2 are set and bit 0x1 is clear. So flags 18 gives false, while 20 (data
                // changed) or 19 (bit 0x1 set) gives true.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    q0_2.j(null, getSnackBarInfo(data.visuals.message), composer, 0, 1)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                anim as CardContentScope
                val composer = item as Composer
                val flags = btn as Int
                // This is the same test used by every slot with a scope parameter. It is false
                // only when (flags and 0x11) is 16. Flags 16 or 48 give false; 0, 17 or 49 give
                // true. On the skip path the group keeps whatever it emitted last time.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val background = AppColors.cardBackground
                    val shape = androidx.compose.ui.graphics.RectangleShape
                    val empty = androidx.compose.ui.Modifier
                    val boxModifier = androidx.compose.foundation.a_2.b(empty, background, shape)
                    val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                    // fold the 64-bit key hash into an int
                    val boxHash = composer.compositeKeyHashCode
                    // Both halves of the hash feed the result, so keys that differ only in the
                    // upper 32 bits still differ. Example: 0x0000000500000003 becomes 3 xor 5 = 6.
                    val boxKey = (boxHash xor (boxHash ushr 32)).toInt()
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxMaterialized = composer.materialize(boxModifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    // emit the box node
                    composer.startReusableNode()
                    // A new node is created only while the composer is inserting. On later passes
                    // the existing node is reused, and the setters below update it in place.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                    // Every node-emitting slot here writes the same four things in the same order:
                    // measure policy, composition locals, key hash, then the materialized
                    // modifier.
                    Updater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                    Updater.set(composer, boxLocals, setLocalMap)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // The key hash is pushed on first insertion, or when the remembered value no
                    // longer matches the freshly folded key. An unchanged key triggers no update.
                    if (composer.inserting || composer.rememberedValue() != boxKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(boxKey, composer, boxKey, setKeyHash)
                    }
                    val setModifier = app.compose.layout.Layouts.SetModifier
                    Updater.set(composer, boxMaterialized, setModifier)
                    val headerModifier = d_2.g(empty.fillMaxWidth(1.0f), 0.0f, 150f, 1)
                    // The header image is the box's first child, emitted before the column is
                    // opened, so it is a sibling of the column and not part of it.
                    IconIconHelper.image(
                        AccountLinker.painter(2131231760, 6, composer), null, headerModifier, null,
                        ImageDefaults.crop, 0.0f, null, composer, 25008, 104
                    )
                    val center = androidx.compose.ui.Alignment.Center
                    val boxScope = b_2.a
                    val columnBase = boxScope.a(empty, center).fillMaxWidth(1.0f)
                    // The same horizontalPadding also sets the bottom-end icon's modifier, so
                    // changing it moves both the column content and the icon.
                    val horizontalPadding = Dimens.medium
                    val columnModifier = columnBase.padding(horizontal = compose.dp(horizontalPadding))
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangement.top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode
                    val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    // emit the column node
                    composer.startReusableNode()
                    // This second startReusableNode opens the column nested inside the still-open
                    // box. It stays open until the first end(true) below.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, columnPolicy, setMeasurePolicy)
                    Updater.set(composer, columnLocals, setLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKey) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnKey, composer, columnKey, setKeyHash)
                    }
                    Updater.set(composer, columnMaterialized, setModifier)
                    val titleModifier = empty.padding(bottom = compose.dp(Dimens.extraSmall))
                    val title = app.compose.ComposeResources.stringResource(2132018185, composer)
                    val titleStyle = AppTypography.titleLarge
                    TextComposable.text(
                        title, titleModifier, AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 432, 12582912, 131064
                    )
                    val bodyModifier = empty.padding(end = compose.dp(Dimens.large))
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132018184, composer), bodyModifier, 0L, 0L, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, AppTypography.body, composer, 48, 12582912, 131068
                    )
                    // This end(true) closes the column. The icon that follows is therefore a child
                    // of the box, aligned bottomEnd, and not an extra entry in the column. Moving
                    // this call below the icon would change that.
                    composer.endNode()
                    val iconModifier = boxScope.a(empty, androidx.compose.ui.Alignment.BottomEnd).padding(all = compose.dp(horizontalPadding))
                    IconComposable.icon(
                        AccountLinker.painter(2131231285, 6, composer), null, iconModifier, AppColors.onButton,
                        composer, 3120, 0
                    )
                    // This closes the box. It pairs with the first startReusableNode in this slot,
                    // so the open and end calls stay balanced on the execute path.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                // Slots 3 to 5, 9, 10 and 15 each emit a single spacer. They differ only in the
                // size passed in.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    app.compose.layout.Layouts.spacer(composer, androidx.compose.ui.Modifier.height(compose.dp(Dimens.huge)))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    app.compose.layout.Layouts.spacer(composer, androidx.compose.ui.Modifier.height(compose.dp(Dimens.extraLarge)))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    app.compose.layout.Layouts.spacer(composer, androidx.compose.ui.Modifier.height(compose.dp(Dimens.small)))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    EmptyStateComposable.emptyState(
                        null, app.compose.ComposeResources.stringResource(2132018173, composer), app.compose.ComposeResources.stringResource(2132018169, composer), composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    EmptyStateComposable.emptyState(
                        null, app.compose.ComposeResources.stringResource(2132018194, composer), app.compose.ComposeResources.stringResource(2132018193, composer), composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val text = app.compose.ComposeResources.stringResource(2132017469, composer)
                    val style = AppTypography.headline
                    val color = AppColors.textPrimary
                    TextComposable.text(
                        text, androidx.compose.ui.Modifier.padding(all = compose.dp(Dimens.medium)), color, 0L, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, style, composer, 432, 12582912, 131064
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    app.compose.layout.Layouts.spacer(composer, d_2.h(androidx.compose.ui.Modifier, Dimens.extraSmall))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            10 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // This spacer takes a fixed 120f, not a Dimens value, and is wrapped by
                    // insetPadding.
                    app.compose.layout.Layouts.spacer(composer, Spacers.insetPadding(androidx.compose.ui.Modifier.height(compose.dp(120f))))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            11 -> {
                anim as ButtonScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val text = app.compose.ComposeResources.stringResource(2132017509, composer)
                    val style = AppTypography.button
                    TextComposable.text(
                        text, null, AppColors.onButton, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Center, 0L, 0, false, 0, 0,
                        null, style, composer, 384, 12582912, 130042
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                anim as CardContentScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The row uses a literal 16f, not a Dimens value, so it does not follow
                    // changes to Dimens.
                    val rowModifier = androidx.compose.ui.Modifier.padding(all = compose.dp(16f))
                    val vertical = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(Arrangement.center, vertical, composer, 54)
                    val hash = composer.compositeKeyHashCode
                    val key = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(rowModifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    // emit the row node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    Updater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    // Same guarded key-hash update as the box and column slots: written on insert
                    // or when the remembered key differs.
                    if (composer.inserting || composer.rememberedValue() != key) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(key, composer, key, setKeyHash)
                    }
                    Updater.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    val text = app.compose.ComposeResources.stringResource(2132019337, composer)
                    val style = AppTypography.bodyBold
                    TextComposable.text(
                        text, null, AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 384, 12582912, 131066
                    )
                    // This closes the row, so the text above is its only child.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                anim as VisibilityScope
                val composer = item as Composer
                btn as Int
                val padding = 16f
                // Slot 13 has no shouldExecute check, so it emits the card on every call. The
                // single padding value is used for three of the modifier's four size arguments, so
                // they always change together.
                AnimationSpecs.card(
                    androidx.compose.ui.Modifier.padding(start = compose.dp(padding), end = compose.dp(padding), bottom = compose.dp(padding)).fillMaxWidth(1.0f),
                    AnimatedState.rounded(12f), AnimationSpecs.cardColors(AppColors.accent, composer, 6),
                    AnimationSpecs.cardElevation(4f, 0.0f, 0.0f, 0.0f, 62), null, CardContents.content, composer,
                    196614, 16
                )
            }
            14 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val spacing = Dimens.medium
                    val empty = androidx.compose.ui.Modifier
                    app.compose.layout.Layouts.spacer(composer, empty.height(compose.dp(spacing)))
                    val text = app.compose.ComposeResources.stringResource(2132019309, composer)
                    val style = AppTypography.bodyBold
                    val color = AppColors.textPrimary
                    TextComposable.text(
                        text, empty.padding(bottom = compose.dp(Dimens.large)), color, 0L, null, 0L, null,
                        androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0, 0, null, style, composer, 432, 12582912, 130040
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            15 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    app.compose.layout.Layouts.spacer(composer, androidx.compose.ui.Modifier.height(compose.dp(Dimens.medium)))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            16 -> {
                anim as ButtonScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The colour is supplied through the copied style, not the colour argument,
                    // which is left at 0L. Slot 26 uses the same structure.
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132017281, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                        0, null,
                        TextStyle2.copy(
                            AppTypography.button, AppColors.onButton, 0L, null, null, 0L, null, 3, 0L, null,
                            16744446
                        ),
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            17 -> {
                anim as ButtonScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132017287, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                        0, null,
                        TextStyle2.copy(
                            AppTypography.bodyBold,
                            (ColorAnimation.animate(AppColors.accent, null, "", composer, 390, 10).value as ColorValue).value,
                            0L, null, null, 0L, null, 0, 0L, null, 16777214
                        ),
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            18 -> {
                anim as ButtonScope
                val composer = item as Composer
                val flags = btn as Int
                // Slot 18 emits the same string and the same animated-accent style as slot 17.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132017287, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                        0, null,
                        TextStyle2.copy(
                            AppTypography.bodyBold,
                            (ColorAnimation.animate(AppColors.accent, null, "", composer, 390, 10).value as ColorValue).value,
                            0L, null, null, 0L, null, 0, 0L, null, 16777214
                        ),
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            19 -> {
                anim as CardContentScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val empty = androidx.compose.ui.Modifier
                    // In this column the title and the image are each aligned centerHorizontally,
                    // so they sit centred even though the column's own alignment is start.
                    val columnModifier = empty.fillMaxWidth(1.0f).wrapContentHeight().padding(all = compose.dp(Dimens.large))
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangement.top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val hash = composer.compositeKeyHashCode
                    val key = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    // emit the column node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    Updater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != key) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(key, composer, key, setKeyHash)
                    }
                    Updater.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    val wrapped = d_2.u(empty, null, 3)
                    val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                    val titleModifier = AlignModifiers.alignHorizontally(centerHorizontally, wrapped)
                    val title = app.compose.ComposeResources.stringResource(2132019790, composer)
                    val style = AppTypography.titleSmall
                    val color = AppColors.textSecondary
                    TextComposable.text(
                        title, titleModifier, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 384, 12582912, 131064
                    )
                    val imageModifier = AlignModifiers.alignHorizontally(
                        centerHorizontally, empty.padding(top = compose.dp(Dimens.medium))
                    )
                    // The tint uses the same textSecondary colour as the title, so the image and
                    // the text share one tone.
                    IconIconHelper.image(
                        AccountLinker.painter(2131231216, 6, composer), "No Rewards", imageModifier, null, null,
                        0.0f, TintFilter(color, 5), composer, 1572912, 56
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            20 -> {
                anim as CardContentScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val empty = androidx.compose.ui.Modifier
                    // The same spacing value pads the column and separates every row. Changing it
                    // alters all five gaps at once.
                    val base = empty.fillMaxWidth(1.0f).wrapContentHeight()
                    val spacing = Dimens.medium
                    val columnModifier = base.padding(all = compose.dp(spacing))
                    val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(Arrangement.top, androidx.compose.ui.Alignment.Start, composer, 0)
                    val hash = composer.compositeKeyHashCode
                    val key = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    // emit the column node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    Updater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != key) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(key, composer, key, setKeyHash)
                    }
                    Updater.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    val title = app.compose.ComposeResources.stringResource(2132019789, composer)
                    val style = AppTypography.headline
                    TextComposable.text(
                        title, null, AppColors.textPrimary, 0L, null, 0L, null, androidx.compose.ui.text.style.TextAlign.Start, 0L, 0, false, 0,
                        0, null, style, composer, 384, 12582912, 130042
                    )
                    // Every illustrated row is preceded by a spacer of equal height, so the gap
                    // after the title matches the gaps between rows. Adding a row means adding its
                    // spacer before it.
                    app.compose.layout.Layouts.spacer(composer, empty.height(compose.dp(spacing)))
                    IllustrationComposable.illustratedRow(2131231222, 2132019785, composer, 438)
                    app.compose.layout.Layouts.spacer(composer, empty.height(compose.dp(spacing)))
                    IllustrationComposable.illustratedRow(2131231218, 2132019786, composer, 438)
                    app.compose.layout.Layouts.spacer(composer, empty.height(compose.dp(spacing)))
                    IllustrationComposable.illustratedRow(2131231220, 2132019787, composer, 438)
                    app.compose.layout.Layouts.spacer(composer, empty.height(compose.dp(spacing)))
                    IllustrationComposable.illustratedRow(2131231223, 2132019788, composer, 438)
                    // This closes the column, so the title, the four rows and their spacers are
                    // all its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            21 -> {
                anim as VisibilityScope
                val composer = item as Composer
                btn as Int
                // Slot 21 has no shouldExecute check, so it emits its image on every call.
                IconIconHelper.image(
                    AccountLinker.painter(2131230942, 6, composer), "CharityBag",
                    androidx.compose.ui.Modifier.fillMaxWidth(1.0f).wrapContentHeight(), null, ImageDefaults.fillWidth, 0.0f, null,
                    composer, 25008, 104
                )
            }
            22 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Slots 22 and 24 emit the same header with the same argument.
                    IllustrationComposable.header(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            23 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The spacer comes before the footer, so it sits above it within the same
                    // item.
                    app.compose.layout.Layouts.spacer(composer, androidx.compose.ui.Modifier.height(compose.dp(Dimens.medium)))
                    IllustrationComposable.footer(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            24 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    IllustrationComposable.header(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            25 -> {
                anim as LazyItemScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // This box centres its only child, the divider, through the center measure
                    // policy.
                    val boxModifier = androidx.compose.ui.Modifier.fillMaxWidth(1.0f).padding(vertical = compose.dp(30f))
                    val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val hash = composer.compositeKeyHashCode
                    val key = (hash xor (hash ushr 32)).toInt()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val factory = app.compose.layout.Layouts.Constructor
                    // emit the box node
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                    Updater.set(composer, locals, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                    val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != key) {
                        app.compose.snapshot.ComposeUtils.setCompositeKeyHash(key, composer, key, setKeyHash)
                    }
                    Updater.set(composer, materialized, app.compose.layout.Layouts.SetModifier)
                    DividerComposable.divider(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                    // This closes the box, making the divider its only child.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            26 -> {
                anim as ButtonScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    TextComposable.text(
                        app.compose.ComposeResources.stringResource(2132019516, composer), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0,
                        0, null,
                        TextStyle2.copy(
                            AppTypography.button, AppColors.onButton, 0L, null, null, 0L, null, 3, 0L, null,
                            16744446
                        ),
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            27 -> {
                anim as ButtonScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val text = app.compose.ComposeResources.stringResource(2132019338, composer)
                    val style = AppTypography.button
                    TextComposable.text(
                        text, null, AppColors.accent, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                        composer, 384, 12582912, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            28 -> {
                anim as ButtonScope
                val composer = item as Composer
                val flags = btn as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val text = app.compose.ComposeResources.stringResource(2132020037, composer)
                    val style = AppTypography.button
                    val color = AppColors.textSecondary
                    TextComposable.text(
                        text, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 384,
                        12582912, 131066
                    )
                    // The icon takes the same textSecondary colour as the text before it, so the
                    // two render in one tone.
                    IconComposable.icon(AccountLinker.painter(2131231311, 6, composer), null, null, color, composer, 3120, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any slotIndex outside 0 to 28, including negative values, lands here and emits
                // the chip icon. There is no shouldExecute check on this path.
                anim as VisibilityScope
                val composer = item as Composer
                btn as Int
                val painter = AccountLinker.painter(2131231307, 6, composer)
                val tint = AppColors.accent
                IconComposable.icon(
                    painter, "chip icon",
                    androidx.compose.ui.Modifier.size(compose.dp(20f)).padding(end = compose.dp(Dimens.tiny)), tint,
                    composer, 3504, 0
                )
            }
        }
        return Unit
    }
}
