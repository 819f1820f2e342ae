/*
 * Draws the basket screen, its item parts and banners, and the voucher screen by calling the
 * Compose Composer directly. Each function opens a restart group and merges change bits for each
 * argument into a dirty mask. It then either composes its body or skips to the group end, and
 * leaves the recompose scope a lambda that calls it again with the same arguments. On the basket
 * side, BasketScreen2 collects a BasketViewModel's flows, builds an ordered element list and
 * passes it to BasketContent. BasketContent hands the list, callback and item limit to
 * BasketList2, passing its own change answers down by shifting bits between argument slots.
 * VoucherScreen keeps one remembered sheet flag that its buttons, sheet and both effects are
 * given, and takes the sheet's first code from the view model's saved state; the remaining
 * composables keep their own remembered state and animations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.basket.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.ui.wrappers.AnimationSpecs
import androidx.compose.animation.core.FastOutSlowInEasing
import animation.FloatAnimations
import app.basket.BasketElement
import app.basket.BasketItemElement
import app.basket.BasketRecommendedItemElement
import app.basket.BasketState
import app.basket.BasketStateElement
import app.basket.BasketStatusElement
import app.basket.BasketViewModel
import app.basket.BasketWarning
import app.basket.compose.BasketItemAction
import app.basket.compose.BasketListContent
import app.basket.compose.BasketScreenAction
import banner.BannerRestart
import androidx.compose.foundation.clickable
import basketcount.CountCommitEffect
import basketcounter.CounterContent
import basketitem.ItemImageRestart
import basketitem.RestartCall
import basketrestart.BasketContentRestart
import basketrestart.VoucherScreenRestart
import basketviews.BasketViews
import clicks.ClickAction
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.animation.animateContentSize
import com.app.tgtg.feature.main.fragments.delivery.basket.ui.ParcelBasketActivity
import com.app.tgtg.model.local.BasketManager
import com.app.tgtg.model.local.GenericErrors
import com.app.tgtg.model.remote.item.response.BasketIntroBannerMnu
import com.app.tgtg.model.remote.manufacturer.response.BasketItem
import com.app.tgtg.model.remote.manufacturer.response.BasketResponse
import com.app.tgtg.model.remote.manufacturer.response.GetRecommendedManufacturerItemResponse
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import app.experiment.formatPrice
import composelambda.CardComposable
import dismiss.DismissRestart
import app.ui.error.ErrorViews
import featurecards.FeatureCardRestart
import featurepanel.PanelCardContent
import panel.PanelDetails as PanelContent
import featurepanel.StateFlagSetter
import app.profile2.ChevronDirection as TiltDirection
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.ColorFilter
import icons.ImageViews
import images.ImageLoaders
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.CoroutineScope
import layout.VoucherCodeHandler
import lazylist.ListStates
import androidx.compose.ui.platform.LocalDensity
import app.ui.wrappers.IconComposable as IconView
import androidx.compose.material3.LocalRippleConfiguration
import material.RuntimeHelpers
import material.SheetStates
import androidx.compose.material3.SwipeToDismissBoxState as SwipeState
import androidx.compose.material3.SwipeToDismissBoxValue as SwipeValue
import app.ui.wrappers.TextComposable as TextLabel
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier as UiModifier
import orderstatus.OrderStateIndex
import orderstatus.OrderStatusRestart
import app.compose.ComposeResources as UiResources
import resourcegroups.GroupedStrings
import androidx.compose.material3.RippleConfiguration
import app.compose.helpers2.ComposeUiHelpers
import runtime.DelayedAction
import app.compose.snapshot.ComposeUtils as Effects
import androidx.compose.runtime.MutableIntState as IntValue
import androidx.compose.runtime.MutableLongState as LongValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Composer as UiComposer
import topbar.AppTopBar
import sharedlambdas.VoucherAddedEffect
import sheet.SheetValueFilter
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.Dimens as AppSpacing
import theme.AppTypography
import app.ui.wrappers.AnimationSpecs as ExitTransitions
import androidx.compose.ui.unit.Density
import voucherlist.ItemClick
import vouchereffects.VoucherCodeEffect
import vouchers.VoucherViewModel
import voucher.AddVoucherPrompt
import voucher.VoucherCtaRow
import voucher.VoucherList
import voucher.showAddVoucherSheet
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.R
import workcore.BubbleSpec
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/** The basket and voucher screens' composables, in compiled form. */
abstract class ContentBinding {

    companion object {
        /**
         * Returns null both for a null class and for a class whose qualifiedName is null, such as
         * a local or anonymous class, so the result alone does not tell the two cases apart.
         */
        @JvmStatic
        fun qualifiedNameOf(kClass: KClass<*>?): String? {
            if (kClass != null) {
                return kClass.qualifiedName
            }
            return null
        }

        /**
         * Draws the quantity counter of one basket item. Three values are remembered across
         * recompositions: whether the counter is expanded (starts false), the chosen quantity and
         * a long value starting at 1000. CounterContent receives all three and renders them under
         * a density whose font scale is pinned to 1. The commit effect shares the same quantity,
         * flag and long value.
         */
        @JvmStatic
        fun BasketItemCounter(
            basketItem: BasketItem,
            basketManager: BasketManager,
            maxCount: Int,
            callback: BasketState,
            onCountCommitted: Function3<Any?, Any?, Any?, Any?>?,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1001299195)
            // Each argument gets three bits in dirty, starting at bit 1 and stepping by three. The
            // larger value (4, 32, 256, 2048, 16384) marks an argument that differs from the last
            // composition, and the smaller (2, 16, 128, 1024, 8192) one that is the same. All five
            // arguments are compared here, whatever changed already says.
            val dirty = changed or (if (composer.changedInstance(basketItem)) 4 else 2) or
                (if (composer.changedInstance(basketManager)) 32 else 16) or
                (if (composer.changed(maxCount)) 256 else 128) or
                (if (composer.changed(callback)) 2048 else 1024) or
                (if (composer.changedInstance(onCountCommitted)) 16384 else 8192)
            // 0x2493 keeps bit 0 and the low marker bit of each of the five slots. The result
            // equals 9362 (0x2492) only when every slot reads "same" and bit 0 is clear, the one
            // case that skips. For example, if only maxCount changed, dirty holds 256 instead of
            // 128, the masked value is 0x2412, and the body runs.
            if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                val empty = UiComposer.Empty
                // Each remembered value follows one pattern: read the next slot and, only if it
                // still holds Composer.Empty, create the value and store it. The value then
                // survives recompositions, so slots must be read in the same order on every pass.
                var expandedSlot = composer.rememberedValue()
                if (expandedSlot == empty) {
                    expandedSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(expandedSlot)
                }
                val isCountExpanded = expandedSlot as MutableValue<Any?>
                val quantitySlot = composer.rememberedValue()
                // The quantity is seeded from basketItem.quantity only when the slot is empty.
                // Once a value is stored, that value is used, and a later basketItem with another
                // quantity does not replace it.
                val quantity = (if (quantitySlot == empty) {
                    RuntimeHelpers.rememberIntState(basketItem.quantity, composer)
                } else {
                    quantitySlot
                }) as IntValue
                var lastChangeSlot = composer.rememberedValue()
                if (lastChangeSlot == empty) {
                    // Starts at 1000. Its value becomes the key of the commit effect below, so
                    // each new value written into it gives the effect a new key.
                    lastChangeSlot = mutableLongStateOf(1000L)
                    composer.updateRememberedValue(lastChangeSlot)
                }
                val lastChange = lastChangeSlot as LongValue
                // While the counter is expanded, each composition of this branch first reports the
                // item id, current quantity and expanded flag to onCountCommitted, then launches
                // the commit effect. When the counter is collapsed, an empty replace group with a
                // different key keeps the two branches' slots apart.
                if (isCountExpanded.value as Boolean) {
                    composer.startReplaceGroup(1156894237)
                    onCountCommitted?.invoke(basketItem.itemId, quantity.intValue, isCountExpanded.value)
                    val effectKey = lastChange.longValue
                    // The remembered effect block is rebuilt only when onCountCommitted's slot
                    // reads "changed" (16384 within 0xe000) or basketItem is a new instance.
                    // Changes to maxCount, callback or basketManager keep the old block.
                    val invalid = ((dirty and 0xe000) == 16384) or composer.changedInstance(basketItem)
                    var effect = composer.rememberedValue()
                    if (invalid || effect == empty) {
                        effect = CountCommitEffect(isCountExpanded, onCountCommitted, basketItem, quantity, lastChange, null, 12)
                        composer.updateRememberedValue(effect)
                    }
                    Effects.launchedEffect(composer, effectKey, effect as Function2<*, *, *>)
                } else {
                    composer.startReplaceGroup(1145135751)
                }
                composer.endReplaceGroup()
                val densityLocal = LocalDensity
                // The density is read from LocalDensity and provided again below with the same
                // density but a font scale of 1.0. Text inside the counter therefore keeps one
                // size whatever the user's font scale is. A default RippleConfiguration is
                // provided alongside it.
                val density = (app.compose.snapshot.ComposeUtils.consume(composer, densityLocal) as Density).density
                Effects.provideLocals(
                    arrayOf<ProvidedValue<*>>(
                        densityLocal.provides(Density(density, 1.0f)),
                        LocalRippleConfiguration.provides(RippleConfiguration()),
                    ),
                    Effects.rememberComposableLambda(
                        2029129787,
                        CounterContent(maxCount, isCountExpanded, quantity, lastChange, callback, basketManager, basketItem),
                        composer,
                    ),
                    composer,
                    56,
                )
            } else {
                // Skipping leaves everything from the last composition in place, including
                // remembered values and emitted nodes.
                composer.skipToGroupEnd()
            }
            // endRestartGroup returns null when nothing read inside the group can invalidate it.
            // Otherwise the scope stores the lambda below and calls it to recompose only this
            // function.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // The lambda gets the caller's changed rather than dirty, so a rerun compares its
                // arguments afresh.
                scope.updateScope(BasketItemAction(basketItem, basketManager, maxCount, callback, onCountCommitted, changed, 1) as Function2<UiComposer, Int, Unit>)
            }
        }

        /**
         * Draws the item's cover image inside a Box whose size animates over 300 ms with
         * FastOutSlowInEasing. While isCountExpanded is true the Box is left empty, so the size
         * change runs as the image is removed and again when it returns.
         */
        @JvmStatic
        fun BasketItemImage(
            basketItem: BasketItem,
            isCountExpanded: MutableValue<Any?>,
            modifier: UiModifier,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-588656521)
            // Only basketItem and modifier are compared here. isCountExpanded's bits (16 or 32)
            // come from changed alone, so its slot reads "same" in the check below only if the
            // caller set 16.
            val dirty = changed or (if (composer.changedInstance(basketItem)) 4 else 2) or
                (if (composer.changed(modifier)) 256 else 128)
            // 0x93 keeps bit 0 and the low marker bits of the three slots. 146 (0x92) means all
            // three read "same" with nothing forced.
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val sizeSpec = AnimationSpecs.tween<androidx.compose.ui.unit.IntSize>(300, 0, FastOutSlowInEasing, 2)
                val animatedModifier = Modifier.animateContentSize(sizeSpec)
                val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val keyHash = composer.compositeKeyHashCode
                // The 64-bit composite key hash is folded to 32 bits by xoring its high half into
                // its low half. For example, 0x0000000100000002 becomes 0x0000000100000003, of
                // which toInt() keeps 3.
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                // materialize resolves the modifier chain, including composed modifiers, against
                // this composer before it is set on the node.
                val materialized = composer.materialize(animatedModifier)
                val factory = app.compose.layout.Layouts.Constructor
                // This is the node sequence behind a Box, Row or Column. A reusable node is
                // created while inserting and reused otherwise, then its measure policy,
                // composition locals, key hash and modifier are set. Everything composed before
                // the matching endNode becomes its children.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written only when the node is new or the stored value differs,
                // which avoids a write on every recomposition.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                if (!(isCountExpanded.value as Boolean)) {
                    composer.startReplaceGroup(-1662570381)
                    val coverPicture = basketItem.coverPicture
                    // The URL is null when the item has no cover picture; a painter resource is
                    // passed next to it. The flags keep modifier's own bits (0x380) in place,
                    // because modifier is the third argument of both this function and asyncImage.
                    ImageLoaders.asyncImage(
                        coverPicture?.currentUrl, null, modifier,
                        UiResources.painterResource(2131231230, 6, composer), null, null, null, ContentScale.Fit, 0.0f,
                        null, composer, (dirty and 0x380) or 0x30, 6, 31728,
                    )
                } else {
                    composer.startReplaceGroup(-1679657147)
                }
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ItemImageRestart(basketItem, isCountExpanded, modifier, changed, 26))
            }
        }

        /**
         * Lays out one item's text in a Column. The name and subtitle come first, each followed by
         * a small spacer, then a start-aligned Row with the formatted item value and, after a
         * medium spacer, the formatted subtotal. A null name or subtitle is shown as an empty
         * string.
         */
        @JvmStatic
        fun BasketItemDetails(basketItem: BasketItem, modifier: UiModifier, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-2125618784)
            val dirty = changed or (if (composer.changedInstance(basketItem)) 4 else 2) or
                (if (composer.changed(modifier)) 32 else 16)
            // 0x13 covers bit 0 and the low marker bits of the two slots. 18 (0x12) means both
            // read "same" with nothing forced.
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val top = androidx.compose.foundation.layout.Arrangement.Top
                val start = androidx.compose.ui.Alignment.Start
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(top, start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode
                val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(modifier)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Effects.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Effects.setNodeValue(composer, columnLocals, setLocalMap)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Effects.setNodeValue(composer, columnModifier, setModifier)
                val itemName = basketItem.itemName
                val nameStyle = AppTypography.bodyStrong
                val primaryText = AppColors.textPrimary
                TextLabel.text(
                    itemName.orEmpty(), null, primaryText, 0L, null, 0L, null, TextAlign.Start, 0L, 2, false, 2, 0, null,
                    nameStyle, composer, 384, 12607872, 109562,
                )
                val smallSpacing = AppSpacing.small
                val root = Modifier
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(smallSpacing)))
                val itemSubtitle = basketItem.itemSubtitle
                val subtitleStyle = AppTypography.bodySmall
                val secondaryText = AppColors.textSecondary
                TextLabel.text(
                    itemSubtitle.orEmpty(), null, secondaryText, 0L, null, 0L, null, TextAlign.Start, 0L, 2, false, 2, 0, null,
                    subtitleStyle, composer, 384, 12607872, 109562,
                )
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(smallSpacing)))
                // HorizontalAlignElement(start) positions the price Row at the Column's start
                // edge.
                val alignElement = HorizontalAlignElement(start)
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                val rowKeyHash = composer.compositeKeyHashCode
                val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(alignElement)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, rowLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, rowModifier, setModifier)
                val itemValue = formatPrice(basketItem.itemValue)
                val subtitleSpan = subtitleStyle.spanStyle
                val fontSize = subtitleSpan.fontSize
                val fontFamily = subtitleSpan.fontFamily
                val fontWeight = subtitleSpan.fontWeight
                // The value style copies only font size, weight and family from bodySmall's span
                // style, so no other bodySmall setting is carried over. The colour comes from
                // secondaryText in the call below.
                val valueStyle = androidx.compose.ui.text.TextStyle(fontSize = fontSize, fontWeight = fontWeight, fontFamily = fontFamily)
                TextLabel.text(
                    itemValue, null, secondaryText, 0L, null, 0L, null, TextAlign.Start, 0L, 0, false, 0, 0, null,
                    valueStyle, composer, 384, 0, 130042,
                )
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(AppSpacing.medium)))
                val subtotal = formatPrice(basketItem.subtotalPrice)
                val subtotalStyle = AppTypography.labelStrong
                TextLabel.text(
                    subtotal, null, primaryText, 0L, null, 0L, null, TextAlign.Start, 0L, 0, false, 0, 0, null,
                    subtotalStyle, composer, 384, 12582912, 130042,
                )
                // The first endNode closes the Row and the second the Column, in reverse order of
                // opening.
                composer.endNode()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartCall(basketItem, modifier, changed, 24))
            }
        }

        /**
         * Shows the basket elements in a lazy column and runs a delayed action while a pending
         * flag is set. The pending flag (starts false) and a long value starting at 1500 are
         * remembered here. Both are passed to BasketListContent, which builds the column's items,
         * and to DelayedAction, so both hold the same two state objects.
         */
        @JvmStatic
        fun BasketList2(
            response: BasketResponse,
            list: List<*>,
            modifier: UiModifier,
            basketManager: BasketManager,
            maxCount: Int,
            callback: BasketState,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1624224822)
            // Each slot is compared here only when the caller's bits for it are zero.
            // BasketContent fills in the maxCount and callback slots itself, so for those two the
            // caller's answer is kept without a new comparison.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(response)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(list)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changedInstance(basketManager)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.changed(maxCount)) 16384 else 8192)
            }
            // For callback, bit 0x40000 of changed selects changedInstance, an identity check,
            // over changed, an equality check. A "changed" answer sets 131072 and a "same" answer
            // sets 65536.
            val fullDirty = if ((0x30000 and changed) == 0) {
                dirty or (if (if ((changed and 0x40000) == 0) composer.changed(callback) else composer.changedInstance(callback)) 131072 else 65536)
            } else {
                dirty
            }
            val always = true
            // 0x12493 against 74898 (0x12492) tests that all six slots read "same" and bit 0 is
            // clear; any other value recomposes.
            if (composer.shouldExecute((0x12493 and fullDirty) != 74898, fullDirty and 1)) {
                val empty = UiComposer.Empty
                var lastChangeSlot = composer.rememberedValue()
                if (lastChangeSlot == empty) {
                    lastChangeSlot = mutableLongStateOf(1500L)
                    composer.updateRememberedValue(lastChangeSlot)
                }
                val lastChange = lastChangeSlot as LongValue
                var pendingSlot = composer.rememberedValue()
                if (pendingSlot == empty) {
                    pendingSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(pendingSlot)
                }
                val isPending = pendingSlot as MutableValue<Any?>
                val listState = ListStates.remember(composer)
                // The list content block is rebuilt when maxCount changed (16384 within 0xe000),
                // list or basketManager is a new instance, callback changed by either test, or
                // response is a new instance. Otherwise the remembered block is reused, and a
                // change of modifier alone never rebuilds it.
                val itemsChanged = ((fullDirty and 0xe000) == 16384) or
                    (composer.changedInstance(list) or composer.changedInstance(basketManager))
                val callbackBits = fullDirty and 0x70000
                val contentInvalid = itemsChanged or
                    (callbackBits == 131072 || (fullDirty and 0x40000) != 0 && composer.changedInstance(callback)) or
                    composer.changedInstance(response)
                var content = composer.rememberedValue()
                if (contentInvalid || content == empty) {
                    val listContent = BasketListContent(list, basketManager, maxCount, callback, response, isPending, lastChange)
                    composer.updateRememberedValue(listContent)
                    content = listContent
                }
                // (fullDirty shr 6) and 0xe moves modifier's bits from slot 2 (bits 7 to 9) down
                // to slot 0 (bits 1 to 3), since modifier is lazyColumn's first argument. A
                // changed modifier, 256, arrives there as 4.
                ListStates.lazyColumn(
                    modifier, listState, null, null, null, null, false, null, content as Function1<*, *>, composer,
                    (fullDirty shr 6) and 0xe, 508,
                )
                // While isPending is true, DelayedAction is launched with lastChange.longValue as
                // its key, so each new value stored there gives it a new key. While it is false,
                // an empty group with another key is composed instead.
                if (isPending.value as Boolean) {
                    composer.startReplaceGroup(-177763246)
                    val effectKey = lastChange.longValue
                    // The action block is rebuilt when basketManager is a new instance or
                    // callback's slot reads "changed" by either test. Changes to maxCount, list or
                    // response leave it as it is.
                    val effectInvalid = composer.changedInstance(basketManager) or
                        (if (callbackBits != 131072 && ((fullDirty and 0x40000) == 0 || !composer.changedInstance(callback))) false else always)
                    var effect = composer.rememberedValue()
                    if (effectInvalid || effect == empty) {
                        val delayedAction = DelayedAction(basketManager, callback, lastChange, null, 25)
                        composer.updateRememberedValue(delayedAction)
                        effect = delayedAction
                    }
                    Effects.launchedEffect(composer, effectKey, effect as Function2<*, *, *>)
                } else {
                    composer.startReplaceGroup(-188807368)
                }
                composer.endReplaceGroup()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(composition.plainAs<Function2<UiComposer, Int, Unit>>(BasketScreenAction(response, list, modifier as LayoutWeightElement, basketManager, maxCount, callback, changed)))
            }
        }

        /**
         * Draws a dismissible intro banner: a padded full-width Box on the muted surface colour
         * holds a Column with a painted background, large padding and a 12 dp rounded clip. The
         * Column shows a Row with a highlighted badge, a weighted spacer and a round close button,
         * then the title, the text and a full-width image, with medium spacers between them.
         */
        @JvmStatic
        fun BasketIntroBanner(
            mnu: BasketIntroBannerMnu?,
            onItemClosed: Function0<*>,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1607663805)
            // mnu is compared by equality and onItemClosed by identity.
            val dirty = changed or (if (composer.changed(mnu)) 4 else 2) or (if (composer.changedInstance(onItemClosed)) 32 else 16)
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                val root = Modifier
                val fullWidth = root.fillMaxWidth(1.0f)
                val largeSpacing = AppSpacing.large
                val mediumSpacing = AppSpacing.medium
                val padded = fullWidth.padding(horizontal = compose.dp(largeSpacing), vertical = compose.dp(mediumSpacing))
                val bannerColor = AppColors.surfaceMuted
                val rectangle = RectangleShape
                val bannerModifier = padded.background(compose.color(bannerColor), rectangle)
                val outerPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val outerKeyHash = composer.compositeKeyHashCode
                val outerHash = (outerKeyHash xor (outerKeyHash ushr 32)).toInt()
                val outerLocals = composer.currentCompositionLocalMap
                val outerModifier = composer.materialize(bannerModifier)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Effects.setNodeValue(composer, outerPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Effects.setNodeValue(composer, outerLocals, setLocalMap)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(outerHash, composer, outerHash, setCompositeKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Effects.setNodeValue(composer, outerModifier, setModifier)
                val columnModifierSource = root.fillMaxWidth(1.0f)
                    .paint(UiResources.painterResource(2131231776, 6, composer), contentScale = ContentScale.FillWidth)
                    .padding(all = compose.dp(largeSpacing))
                    .clip(androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(12)))
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val columnKeyHash = composer.compositeKeyHashCode
                val columnHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                val columnLocals = composer.currentCompositionLocalMap
                val columnModifier = composer.materialize(columnModifierSource)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, columnPolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, columnLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != columnHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(columnHash, composer, columnHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, columnModifier, setModifier)
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Start, androidx.compose.ui.Alignment.Top, composer, 0)
                val rowKeyHash = composer.compositeKeyHashCode
                val rowHash = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                val rowLocals = composer.currentCompositionLocalMap
                val rowModifier = composer.materialize(root)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, rowPolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, rowLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != rowHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(rowHash, composer, rowHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, rowModifier, setModifier)
                val center = androidx.compose.ui.Alignment.Center
                // The badge clips to a 16 dp rounded shape before drawing its highlight colour, so
                // the colour fills the rounded area. The padding comes after the background, so it
                // lies inside the coloured area around the caption.
                val badgeBackground = root.clip(androidx.compose.foundation.shape.RoundedCornerShape(compose.dp(16))).background(compose.color(AppColors.highlight), rectangle)
                val smallSpacing = AppSpacing.small
                val badgeSource = badgeBackground.padding(horizontal = compose.dp(AppSpacing.mediumLarge), vertical = compose.dp(smallSpacing))
                val badgePolicy = app.compose.layout.Layouts.boxMeasurePolicy(center, false)
                val badgeKeyHash = composer.compositeKeyHashCode
                val badgeHash = (badgeKeyHash xor (badgeKeyHash ushr 32)).toInt()
                val badgeLocals = composer.currentCompositionLocalMap
                val badgeModifier = composer.materialize(badgeSource)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, badgePolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, badgeLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != badgeHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(badgeHash, composer, badgeHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, badgeModifier, setModifier)
                val badgeText = app.compose.ComposeResources.stringResource(2132018732, composer)
                val white = AppColors.white
                TextLabel.text(
                    badgeText, null, white, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.caption,
                    composer, 384, 12582912, 131066,
                )
                // This closes the badge Box. The Row stays open for the spacer and the close
                // button.
                composer.endNode()
                val spacerModifier = root.size(compose.dp(mediumSpacing))
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                }
                // With weight 1 and fill true, the spacer takes the width the Row has left after
                // the badge and close button. That pushes the close button to the Row's end.
                app.compose.layout.Layouts.spacer(composer, spacerModifier.then(LayoutWeightElement(1.0f, true)))
                // The clip comes before the white background, so the fill is round, and the small
                // padding sits inside the circle around the icon.
                val closeSource = root.clip(androidx.compose.foundation.shape.CircleShape).background(compose.color(white), rectangle).padding(all = compose.dp(smallSpacing))
                val closePolicy = app.compose.layout.Layouts.boxMeasurePolicy(center, false)
                val closeKeyHash = composer.compositeKeyHashCode
                val closeHash = (closeKeyHash xor (closeKeyHash ushr 32)).toInt()
                val closeLocals = composer.currentCompositionLocalMap
                val closeModifier = composer.materialize(closeSource)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, closePolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, closeLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != closeHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(closeHash, composer, closeHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, closeModifier, setModifier)
                val iconSize = root.size(compose.dp(24.0f))
                // Only the 24 dp icon is clickable, not the padded circle around it; a tap invokes
                // onItemClosed.
                val clickableIcon = iconSize.clickable { onItemClosed.invoke() }
                val closePainter = UiResources.painterResource(2131231315, 6, composer)
                val iconTint = AppColors.textSecondary
                // BlendMode.SrcIn keeps the icon's shape and replaces its colour with
                // textSecondary.
                val tint = ColorFilter.tint(iconTint, androidx.compose.ui.graphics.BlendMode.SrcIn)
                ImageViews.image(
                    closePainter, app.compose.ComposeResources.stringResource(2132019985, composer), clickableIcon, null, null, 0.0f, tint,
                    composer, 1572864, 56,
                )
                composer.endNode()
                // This closes the Row after the close-button Box. The title, text and image below
                // go into the Column.
                composer.endNode()
                // A null title is replaced by a string looked up through GroupedStrings. A present
                // title composes an empty replace group instead, so each branch keeps its own slot
                // layout.
                var title = mnu!!.title
                if (title == null) {
                    title = GroupedStrings.getInGroup(1079797803, 2132018733, composer, composer, false)
                } else {
                    composer.startReplaceGroup(-103715765)
                    composer.endReplaceGroup()
                }
                val textColor = AppColors.textPrimary
                TextLabel.text(
                    title, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.heading,
                    composer, 384, 12582912, 131066,
                )
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(mediumSpacing)))
                // The body text follows the same rule as the title, with its own fallback string
                // and group key.
                var text = mnu.text
                if (text == null) {
                    text = GroupedStrings.getInGroup(1080125132, 2132018731, composer, composer, false)
                } else {
                    composer.startReplaceGroup(-103705175)
                    composer.endReplaceGroup()
                }
                TextLabel.text(
                    text, null, textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.body,
                    composer, 384, 12582912, 131066,
                )
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(mediumSpacing)))
                val imageModifier = root.fillMaxWidth(1.0f)
                ImageViews.image(
                    UiResources.painterResource(2131230865, 6, composer), null, imageModifier, null, ContentScale.Fit,
                    0.0f, null, composer, 25008, 104,
                )
                composer.endNode()
                // The last two endNode calls close the Column and then the outer padded Box.
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(BannerRestart(mnu, onItemClosed, changed, 9))
            }
        }

        /**
         * Draws the area revealed behind a swiped row. A full-size padded Row is filled with
         * swipeAlert while the state's currentValue is EndToStart, and with swipeNeutral for
         * StartToEnd or Settled. It holds a 20 dp white icon described as "Archive".
         */
        @JvmStatic
        fun ArchiveSwipeBackground(dismissState: SwipeState, composer: UiComposer, changed: Int) {
            composer.startRestartGroup(-1133511862)
            // Only dismissState is compared, and only by identity.
            val dirty = (if (composer.changedInstance(dismissState)) 4 else 2) or changed
            if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
                val color = when (dismissState.currentValue) {
                    SwipeValue.StartToEnd -> AppColors.swipeNeutral
                    SwipeValue.EndToStart -> AppColors.swipeAlert
                    SwipeValue.Settled -> AppColors.swipeNeutral
                }
                val rowSource = Modifier.fillMaxSize().background(compose.color(color), RectangleShape).padding(horizontal = compose.dp(AppSpacing.mediumLarge), vertical = compose.dp(AppSpacing.medium))
                val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                val rowPolicy = app.compose.layout.Layouts.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.SpaceBetween, centerVertically, composer, 54)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowSource)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, rowPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val root = Modifier
                // The empty spacer fills the first SpaceBetween position, so the icon is placed at
                // the Row's end.
                app.compose.layout.Layouts.spacer(composer, root)
                val iconModifier = root.size(compose.dp(20.0f))
                IconView.icon(
                    UiResources.painterResource(2131231497, 6, composer), "Archive", iconModifier, AppColors.white, composer,
                    3504, 0,
                )
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(DismissRestart(dismissState, changed, 11))
            }
        }

        /**
         * Top-level basket screen. It resolves the view model and collects its flows. Inside a
         * full-size Box it then shows either an error view or, when there is no error, an optional
         * loading indicator followed by BasketContent with the element list built here.
         */
        @JvmStatic
        fun BasketScreen2(
            viewModel: BasketViewModel?,
            callback: BasketState,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-1576718957)
            // The or 2 marks viewModel's slot as "same" without comparing it, so only callback,
            // compared by equality, can add a "changed" bit.
            val dirty = changed or 2 or (if (composer.changed(callback)) 32 else 16)
            // resolvedViewModel is set in every branch and handed to the restart lambda, so a
            // rerun receives the view model this call used.
            var resolvedViewModel: BasketViewModel?
            if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                // Defaults are resolved between startDefaults and endDefaults. When bit 0 of
                // changed is set and defaults are still valid, the passed viewModel is kept. In
                // every other case the view model comes from hiltViewModel and the argument is not
                // read.
                composer.startDefaults()
                val dirtyFlags: Int
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    // Clearing 0xe drops viewModel's slot, so no child call receives its bits.
                    dirtyFlags = dirty and 0xe.inv()
                    resolvedViewModel = viewModel
                } else {
                    // The view model of the current view model store owner, as hiltViewModel() finds it.
                    resolvedViewModel = compose.composeValue(composer) { hiltViewModel<BasketViewModel>() }
                    dirtyFlags = dirty and 0xe.inv()
                }
                composer.endDefaults()
                // The screen requires a non-null view model at this point; both default branches
                // above are expected to supply one.
                val screenModel = resolvedViewModel!!
                // Each flow is collected as state, and the casts fix the value types. The basket
                // flow must hold a BasketResponse or null, and the loading and pending-order flows
                // must hold Booleans.
                val basket = Effects.collectAsState(screenModel.basketState, composer, 0).value as BasketResponse?
                val recommended = Effects.collectAsState(screenModel.recommendedState, composer, 0).value
                    as GetRecommendedManufacturerItemResponse?
                val isLoading = Effects.collectAsState(screenModel.loadingState, composer, 0).value as Boolean
                val errors = Effects.collectAsState(screenModel.errorState, composer, 0).value as GenericErrors?
                val basketManager = screenModel.basketManager
                // The item limit is read from the user settings on every composition, not
                // remembered.
                val itemsLimit = screenModel.userRepository.settings().manufacturerBasketItemsLimit
                val hasPendingOrder = Effects.collectAsState(screenModel.pendingOrderState, composer, 0).value as Boolean
                val warning = Effects.collectAsState(screenModel.warningState, composer, 0).value as BasketWarning?
                val fillMaxSize = Modifier.fillMaxSize()
                val boxPolicy = app.compose.layout.Layouts.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(fillMaxSize)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, boxPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                // errorShown is only a marker: null when no error view was composed and Unit when
                // one was. The basket content below is composed only in the first case.
                val errorShown: Unit?
                if (errors == null) {
                    composer.startReplaceGroup(631978919)
                    composer.endReplaceGroup()
                    errorShown = null
                } else {
                    composer.startReplaceGroup(631978920)
                    // dirtyFlags and 0x70 is callback's slot, and 32 means it changed. Only then
                    // are both error actions rebuilt; otherwise they are kept from the last
                    // composition.
                    val callbackBits = dirtyFlags and 0x70
                    val backInvalid = callbackBits == 32
                    var onBack = composer.rememberedValue()
                    val empty = UiComposer.Empty
                    if (backInvalid || onBack == empty) {
                        onBack = BasketScreenAction(callback, 1)
                        composer.updateRememberedValue(onBack)
                    }
                    val backAction = onBack as Function0<*>
                    val retryInvalid = callbackBits == 32
                    var onRetry = composer.rememberedValue()
                    if (retryInvalid || onRetry == empty) {
                        onRetry = BasketScreenAction(callback, 2)
                        composer.updateRememberedValue(onRetry)
                    }
                    ErrorViews.errorView(errors, backAction, onRetry as Function0<*>, composer, 0, 0)
                    composer.endReplaceGroup()
                    errorShown = Unit
                }
                if (errorShown == null) {
                    composer.startReplaceGroup(632192169)
                    // The loading indicator is composed in the same Box before the content, so the
                    // content is still composed while loading.
                    if (isLoading) {
                        RuntimeHelpers.loadingIndicatorGroup(-1936221814, 0, composer, composer, false)
                    } else {
                        composer.startReplaceGroup(-1941329002)
                        composer.endReplaceGroup()
                    }
                    // Elements are built in a fixed order. First comes one BasketItemElement per
                    // basket item, keyed by itemId, then a BasketStateElement, then the
                    // recommended item unless already listed, and last a BasketStatusElement
                    // whenever basket is non-null. A basket whose basketItems is null adds neither
                    // items nor the state element.
                    val elements = ArrayList<Any?>()
                    if (basket != null) {
                        val basketItems = basket.basketItems
                        if (basketItems != null) {
                            elements.addAll(basketItems.map { item -> BasketItemElement(item, item.itemId) })
                            elements.add(BasketStateElement())
                        }
                    }
                    if (recommended != null) {
                        // The recommended item is added only when the basket does not already list it.
                        val alreadyListed = elements.isNotEmpty() && elements.any { element ->
                            val recommendedItem = recommended.recommendedItem
                            (element as BasketElement).elementId == recommendedItem?.itemId?.value
                        }
                        // Take items A and B. If B's element id equals the recommended item's
                        // itemId.value, the list is A, B, state, status. Otherwise it is A, B,
                        // state, recommended, status.
                        if (!alreadyListed) {
                            val recommendedItem = recommended.recommendedItem
                            // A recommended item without an id gets the fixed id
                            // BASKET_RECOMMENDED_ITEM_ID.
                            val recommendedId = recommendedItem?.itemId?.value ?: "BASKET_RECOMMENDED_ITEM_ID"
                            elements.add(BasketRecommendedItemElement(recommended, recommendedId))
                        }
                    }
                    if (basket != null) {
                        elements.add(BasketStatusElement())
                    }
                    // (dirtyFlags shl 9) and 0xe000 moves callback's bits from slot 1 (bits 4 to
                    // 6) to slot 4 (bits 13 to 15) of BasketContent, so a changed callback, 32,
                    // arrives as 16384. All other slots are left at zero for BasketContent to
                    // compare itself.
                    BasketContent(
                        basket, elements.toList(), basketManager, itemsLimit, callback, hasPendingOrder, warning, composer,
                        (dirtyFlags shl 9) and 0xe000,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1405860851)
                    composer.endReplaceGroup()
                }
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
                resolvedViewModel = viewModel
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartCall(resolvedViewModel, callback, changed, 25))
            }
        }

        /**
         * Draws the basket column on white. It shows a top bar whose back action goes through
         * callback. For a basket with items it adds a medium spacer, BasketList2 weighted to take
         * the remaining height, and the footer. Last comes at most one warning chosen by warning.
         * A null basket shows only the top bar.
         */
        @JvmStatic
        fun BasketContent(
            basket: BasketResponse?,
            list: List<*>?,
            basketManager: BasketManager?,
            maxCount: Int,
            callback: BasketState,
            hasPendingOrder: Boolean,
            warning: BasketWarning?,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(1690812469)
            var dirty = if ((changed and 6) == 0) {
                (if (composer.changedInstance(basket)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changedInstance(list)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changedInstance(basketManager)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.changed(maxCount)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (if ((changed and 0x8000) == 0) composer.changed(callback) else composer.changedInstance(callback)) 16384 else 8192)
            }
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composer.changed(hasPendingOrder)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                // warning is compared by its ordinal, with -1 standing for null. Moving from null
                // to a value, or between two values, marks the slot changed.
                dirty = dirty or (if (composer.changed(if (warning == null) -1 else warning.ordinal)) 1048576 else 524288)
            }
            // 0x92493 against 599186 (0x92492) covers bit 0 and all seven slots; only all "same"
            // with nothing forced skips.
            if (composer.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
                val empty = UiComposer.Empty
                var valueFilter = composer.rememberedValue()
                // The value filter is remembered with no keys, so the same SheetValueFilter
                // instance reaches the sheet state on every composition.
                if (valueFilter == empty) {
                    valueFilter = SheetValueFilter(7)
                    composer.updateRememberedValue(valueFilter)
                }
                val sheetState = SheetStates.remember(54, 0, composer, valueFilter as Function1<*, *>)
                val background = AppColors.white
                val rectangle = RectangleShape
                val root = Modifier
                val columnSource = root.background(compose.color(background), rectangle)
                    .then(Modifier.fillMaxSize())
                val start = androidx.compose.ui.Alignment.Start
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, start, composer, 48)
                val keyHash = composer.compositeKeyHashCode
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(columnSource)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                Effects.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                val title = app.compose.ComposeResources.stringResource(2132018751, composer)
                val callbackBits = 0xe000 and dirty
                // backInvalid is true when callback's slot reads "changed" (16384 within 0xe000),
                // or when bit 0x8000 is set and callback is a new instance. The same test guards
                // both warning acknowledgements below.
                val backInvalid = !(callbackBits != 16384 && ((dirty and 0x8000) == 0 || !composer.changedInstance(callback)))
                var onBack = composer.rememberedValue()
                if (backInvalid || onBack == empty) {
                    onBack = BasketScreenAction(callback, 3)
                    composer.updateRememberedValue(onBack)
                }
                compose.callComposable(composer) { AppTopBar(title) { (onBack as Function0<*>).invoke() } }
                if (basket == null) {
                    composer.startReplaceGroup(-70785294)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-70785293)
                    // basketItems must be non-null once basket is. When it is empty, nothing is
                    // composed under the top bar except a warning, and onBasketEmptied is called
                    // on the callback, cast to ParcelBasketActivity, on each composition that
                    // reaches this branch.
                    if (basket.basketItems!!.isEmpty()) {
                        composer.startReplaceGroup(1255447655)
                        composer.endReplaceGroup()
                        (callback as ParcelBasketActivity).onBasketEmptied()
                    } else {
                        composer.startReplaceGroup(1255558325)
                        // A null basketManager hides both the list and the footer. A null list
                        // hides only the list, and the footer is still composed.
                        if (basketManager == null) {
                            composer.startReplaceGroup(1255558324)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1255558325)
                            if (list == null) {
                                composer.startReplaceGroup(140571244)
                                composer.endReplaceGroup()
                            } else {
                                composer.startReplaceGroup(140571245)
                                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(AppSpacing.medium)))
                                if (!(1.0f > 0.0)) {
                                    throw IllegalArgumentException("invalid weight; must be greater than zero")
                                }
                                // (dirty shl 3) and 0x7e000 moves maxCount's bits from slot 3 and
                                // callback's from slot 4 up one slot, to BasketList2's slots 4 and
                                // 5. For example, a changed callback, 16384, arrives as 131072.
                                // Bit 0x8000 likewise becomes 0x40000, which BasketList2 reads as
                                // its switch to identity comparison.
                                BasketList2(
                                    basket, list, LayoutWeightElement(1.0f, true), basketManager, maxCount, callback,
                                    composer, (dirty shl 3) and 0x7e000,
                                )
                                composer.endReplaceGroup()
                            }
                            // The footer gets callback's bits moved from slot 4 to slot 0 and
                            // hasPendingOrder's bits from slot 5 to slot 2. Basket's slot stays
                            // zero, leaving that comparison to the footer.
                            BasketViews.footer(
                                callback, basket, hasPendingOrder, composer,
                                ((dirty shr 12) and 0xe) or ((dirty shr 9) and 0x380),
                            )
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                    // Each warning has its own replace group key, so changing warning swaps the
                    // whole group. MISSING_PRODUCTS passes basketManager's bits in place and
                    // callback's bits moved from slot 4 to slot 3. The other two warnings get only
                    // a remembered acknowledgement action.
                    if (warning == null) {
                        composer.startReplaceGroup(1256178262)
                    } else {
                        composer.startReplaceGroup(1256178263)
                        when (warning) {
                            BasketWarning.MISSING_PRODUCTS -> {
                                composer.startReplaceGroup(292791154)
                                BubbleSpec.missingProductsWarning(
                                    basket, sheetState, basketManager, callback, composer,
                                    (dirty and 0x380) or ((dirty shr 3) and 0x1c00),
                                )
                                composer.endReplaceGroup()
                            }
                            BasketWarning.MAX_ITEM_COUNT -> {
                                composer.startReplaceGroup(292960848)
                                val acknowledgeInvalid = !(callbackBits != 16384 && ((dirty and 0x8000) == 0 || !composer.changedInstance(callback)))
                                var onAcknowledge = composer.rememberedValue()
                                if (acknowledgeInvalid || onAcknowledge == empty) {
                                    onAcknowledge = BasketScreenAction(callback, 4)
                                    composer.updateRememberedValue(onAcknowledge)
                                }
                                BasketViews.maxItemCountWarning(onAcknowledge as Function0<*>, composer, 0)
                                composer.endReplaceGroup()
                            }
                            BasketWarning.DELIVERY_INFO -> {
                                composer.startReplaceGroup(293131534)
                                val acknowledgeInvalid = !(callbackBits != 16384 && ((dirty and 0x8000) == 0 || !composer.changedInstance(callback)))
                                var onAcknowledge = composer.rememberedValue()
                                if (acknowledgeInvalid || onAcknowledge == empty) {
                                    onAcknowledge = BasketScreenAction(callback, 5)
                                    composer.updateRememberedValue(onAcknowledge)
                                }
                                BasketViews.deliveryInfoWarning(onAcknowledge as Function0<*>, composer, 0)
                                composer.endReplaceGroup()
                            }
                            else -> throw RuntimeHelpers.unexpectedBranch(147990651, composer, false)
                        }
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                }
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(BasketContentRestart(basket, list, basketManager, maxCount, callback, hasPendingOrder, warning, changed))
            }
        }

        /**
         * Draws a tilted feature card inside AnimatedVisibility, which fades it out over 1000 ms
         * once isPanelHidden becomes true. isCardOpened drives three 500 ms FastOutSlowIn
         * animations: rotation to 0 from tiltDirection's angle, offset to 0 from 24, and panel
         * alpha to 0 from 1. All flags, a counter starting at 0 and a coroutine scope are
         * remembered here and handed to PanelCardContent.
         */
        @JvmStatic
        fun FeatureCardPanel(
            featureCard: CardComposable,
            tiltDirection: TiltDirection,
            panelContent: PanelContent,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(-126675066)
            // Only panelContent is compared, by equality. featureCard's and tiltDirection's bits
            // come from changed alone.
            val dirty = changed or (if (composer.changed(panelContent)) 256 else 128)
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val empty = UiComposer.Empty
                var scopeSlot = composer.rememberedValue()
                if (scopeSlot == empty) {
                    // The scope is created once and belongs to this composition, so it is
                    // cancelled when this call leaves the composition rather than at each
                    // recomposition.
                    scopeSlot = Effects.createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                    composer.updateRememberedValue(scopeSlot)
                }
                val coroutineScope = scopeSlot as CoroutineScope
                var cardSlot = composer.rememberedValue()
                if (cardSlot == empty) {
                    cardSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(cardSlot)
                }
                val isCardOpened = cardSlot as MutableValue<Any?>
                var panelSlot = composer.rememberedValue()
                if (panelSlot == empty) {
                    panelSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(panelSlot)
                }
                val isPanelHidden = panelSlot as MutableValue<Any?>
                val counterSlot = composer.rememberedValue()
                // The counter is seeded with 0 only when its slot is empty; after that the stored
                // value is used.
                val counter = (if (counterSlot == empty) RuntimeHelpers.rememberIntState(0, composer) else counterSlot) as IntValue
                val tiltAngle = tiltDirection.angle
                // For a closed card with angle a, the targets are rotation a, offset 24 and alpha
                // 1. Opening the card moves all three targets to 0.
                val targetRotation = if (isCardOpened.value as Boolean) 0.0f else tiltAngle
                val easing = FastOutSlowInEasing
                val rotation = FloatAnimations.animateAsState(
                    targetRotation, AnimationSpecs.tween(500, 0, easing, 2), "", null, composer, 3072, 20,
                )
                val offset = FloatAnimations.animateAsState(
                    if (isCardOpened.value as Boolean) 0.0f else 24.0f, AnimationSpecs.tween(500, 0, easing, 2), "",
                    null, composer, 3072, 20,
                )
                val panelAlpha = FloatAnimations.animateAsState(
                    if (isCardOpened.value as Boolean) 0.0f else 1.0f, AnimationSpecs.tween(500, 0, easing, 2), "",
                    null, composer, 3072, 20,
                )
                val panelCard = Effects.rememberComposableLambda(
                    739967918,
                    PanelCardContent(panelContent, panelAlpha, isCardOpened, counter, coroutineScope, isPanelHidden, offset, rotation, featureCard),
                    composer,
                )
                // Visibility is the inverse of isPanelHidden. Only the exit is set, a 1000 ms fade
                // that is twice as long as the card animations.
                compose.callComposable(composer) {
                    androidx.compose.animation.AnimatedVisibility(
                        !(isPanelHidden.value as Boolean),
                        exit = ExitTransitions.fadeOut(AnimationSpecs.tween(1000, 0, easing, 2), 12),
                    ) { panelCard(this, androidx.compose.runtime.currentComposer, 0) }
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(FeatureCardRestart(featureCard, tiltDirection, panelContent, changed, 20))
            }
        }

        /**
         * Emits an optional status icon and an optional white label straight into the caller's
         * layout, with no container of its own. OrderStateIndex.values maps state.ordinal to a
         * case number. Cases 1 to 7 get an icon (2 and 7 share one, 5 and 6 share one) and cases 1
         * to 8 get a label; any other case emits nothing.
         */
        @JvmStatic
        fun OrderStatusLabel(
            state: OrderState,
            showAlternative: Boolean,
            overrideLabel: Boolean,
            composer: UiComposer,
            changed: Int,
        ) {
            composer.startRestartGroup(30536897)
            // state is always compared, through its ordinal. The two flags are compared only when
            // the caller left their bits at zero.
            var dirty = (if (composer.changed(state.ordinal)) 4 else 2) or changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.changed(showAlternative)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.changed(overrideLabel)) 256 else 128)
            }
            if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                val stateIndex = OrderStateIndex.values
                val iconRes: Int? = when (stateIndex[state.ordinal]) {
                    1 -> 2131231863
                    2, 7 -> 2131231841
                    3 -> 2131231949
                    4 -> 2131231948
                    5, 6 -> 2131231934
                    else -> null
                }
                if (iconRes == null) {
                    composer.startReplaceGroup(-808255384)
                } else {
                    composer.startReplaceGroup(-808255383)
                    // The icon has no content description.
                    ImageViews.image(
                        UiResources.painterResource(iconRes, 0, composer), null, null, null, null, 0.0f, null, composer, 48, 124,
                    )
                }
                composer.endReplaceGroup()
                val labelRes: Int? = when (stateIndex[state.ordinal]) {
                    // For case 1, overrideLabel wins. Override true gives the override string
                    // whatever showAlternative is; override false with showAlternative true gives
                    // the alternative string; both false give the default string.
                    1 -> if (!overrideLabel && showAlternative) 2132019260 else if (overrideLabel) 2132019214 else 2132019259
                    2, 7 -> 2132019212
                    3 -> 2132019218
                    4 -> 2132019217
                    5, 6 -> 2132019216
                    8 -> 2132019254
                    else -> null
                }
                if (labelRes == null) {
                    composer.startReplaceGroup(-808105685)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-808105684)
                    val label = app.compose.ComposeResources.stringResource(labelRes, composer)
                    val labelStyle = AppTypography.labelStrong
                    val labelColor = AppColors.white
                    // The label is padded 4 dp at its start to keep it apart from the icon.
                    TextLabel.text(
                        label, Modifier.padding(start = compose.dp(4.0f)),
                        labelColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 432,
                        12582912, 131064,
                    )
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(OrderStatusRestart(state, showAlternative, overrideLabel, changed))
            }
        }

        /**
         * Shows the voucher list or an empty-state prompt, a row leading to used and expired
         * vouchers, and an add-voucher sheet while isSheetShown is true. Both add buttons and the
         * sheet's dismiss action set isSheetShown through StateFlagSetter, and VoucherCodeEffect
         * receives the same flag. When the add result's state is OK, VoucherAddedEffect is
         * launched with the sheet state, the flag, the view model, the result and both navigation
         * callbacks.
         */
        @JvmStatic
        fun VoucherScreen(
            viewModel: VoucherViewModel,
            onBackPressed: Function0<*>,
            navigateToDetails: Function1<*, *>,
            navigateToUsedAndExpired: Function0<*>,
            referralVoucherClaimed: Function1<*, *>,
            composer: UiComposer,
            changed: Int,
        ) {
            // savedState is read before the restart group opens and is used below for the sheet's
            // initial code.
            val savedState = viewModel.savedState
            composer.startRestartGroup(1519775979)
            // All five parameters are compared by identity here, whatever changed says.
            val dirty = changed or (if (composer.changedInstance(viewModel)) 4 else 2) or
                (if (composer.changedInstance(onBackPressed)) 32 else 16) or
                (if (composer.changedInstance(navigateToDetails)) 256 else 128) or
                (if (composer.changedInstance(navigateToUsedAndExpired)) 2048 else 1024) or
                (if (composer.changedInstance(referralVoucherClaimed)) 16384 else 8192)
            // As in BasketItemCounter, 0x2493 against 9362 skips only when all five slots read
            // "same" and nothing is forced.
            if (composer.shouldExecute((dirty and 0x2493) != 9362, dirty and 1)) {
                val vouchers = Effects.collectAsState(viewModel.vouchers, composer, 0)
                val empty = UiComposer.Empty
                var sheetSlot = composer.rememberedValue()
                if (sheetSlot == empty) {
                    sheetSlot = Effects.mutableStateOf(false)
                    composer.updateRememberedValue(sheetSlot)
                }
                val isSheetShown = sheetSlot as MutableValue<Any?>
                val addResult = Effects.collectAsState(viewModel.addVoucherResult, composer, 0)
                val sheetState = SheetStates.remember(6, 2, composer, null)
                val viewModelChanged = composer.changedInstance(viewModel)
                var codeEffect = composer.rememberedValue()
                // The code effect block is rebuilt when viewModel is a new instance. It is
                // launched with Unit as its key.
                if (viewModelChanged || codeEffect == empty) {
                    codeEffect = VoucherCodeEffect(viewModel, isSheetShown, null, 15)
                    composer.updateRememberedValue(codeEffect)
                }
                Effects.launchedEffect(composer, Unit, codeEffect as Function2<*, *, *>)
                val background = AppColors.white
                val rectangle = RectangleShape
                val root = Modifier
                val backgroundModifier = root.background(compose.color(background), rectangle)
                val fillMaxSize = Modifier.fillMaxSize()
                val outerSource = backgroundModifier.then(fillMaxSize)
                val top = androidx.compose.foundation.layout.Arrangement.Top
                val outerPolicy = app.compose.layout.Layouts.columnMeasurePolicy(top, androidx.compose.ui.Alignment.Start, composer, 0)
                val outerKeyHash = composer.compositeKeyHashCode
                val outerHash = (outerKeyHash xor (outerKeyHash ushr 32)).toInt()
                val outerLocals = composer.currentCompositionLocalMap
                val outerModifier = composer.materialize(outerSource)
                val factory = app.compose.layout.Layouts.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setMeasurePolicy = app.compose.layout.Layouts.SetMeasurePolicy
                Effects.setNodeValue(composer, outerPolicy, setMeasurePolicy)
                val setLocalMap = app.compose.layout.Layouts.SetResolvedCompositionLocals
                Effects.setNodeValue(composer, outerLocals, setLocalMap)
                val setCompositeKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != outerHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(outerHash, composer, outerHash, setCompositeKeyHash)
                }
                val setModifier = app.compose.layout.Layouts.SetModifier
                Effects.setNodeValue(composer, outerModifier, setModifier)
                val title = app.compose.ComposeResources.stringResource(2132019339, composer)
                // onBackPressed's slot is 0x70, and 32 means a new instance, which rebuilds the
                // remembered back action.
                val backInvalid = (dirty and 0x70) == 32
                var onBack = composer.rememberedValue()
                if (backInvalid || onBack == empty) {
                    onBack = ClickAction(23, onBackPressed)
                    composer.updateRememberedValue(onBack)
                }
                compose.callComposable(composer) { AppTopBar(title) { (onBack as Function0<*>).invoke() } }
                val largeSpacing = AppSpacing.large
                // The inner column gets large padding at both horizontal edges, fills the
                // remaining size and centres its children horizontally.
                val innerSource = root.padding(start = compose.dp(largeSpacing), end = compose.dp(largeSpacing))
                    .then(fillMaxSize)
                val innerPolicy = app.compose.layout.Layouts.columnMeasurePolicy(top, androidx.compose.ui.Alignment.CenterHorizontally, composer, 48)
                val innerKeyHash = composer.compositeKeyHashCode
                val innerHash = (innerKeyHash xor (innerKeyHash ushr 32)).toInt()
                val innerLocals = composer.currentCompositionLocalMap
                val innerModifier = composer.materialize(innerSource)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Effects.setNodeValue(composer, innerPolicy, setMeasurePolicy)
                Effects.setNodeValue(composer, innerLocals, setLocalMap)
                if (composer.inserting || composer.rememberedValue() != innerHash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(innerHash, composer, innerHash, setCompositeKeyHash)
                }
                Effects.setNodeValue(composer, innerModifier, setModifier)
                // The vouchers state must hold a List. An empty list shows only the add prompt; a
                // non-empty one shows an add button padded vertically by extraLarge, then the
                // list.
                if ((vouchers.value as List<*>).isEmpty()) {
                    composer.startReplaceGroup(-1935184679)
                    var onAdd = composer.rememberedValue()
                    // isSheetShown is itself remembered, so each branch's setter is remembered
                    // with no keys. A new setter is made when that branch is entered for the first
                    // time.
                    if (onAdd == empty) {
                        onAdd = StateFlagSetter(isSheetShown, 7)
                        composer.updateRememberedValue(onAdd)
                    }
                    compose.callComposable(composer) { AddVoucherPrompt { (onAdd as Function0<*>).invoke() } }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1935049116)
                    val rowModifier = root.fillMaxWidth(1.0f).padding(vertical = compose.dp(AppSpacing.extraLarge))
                    val addLabel = app.compose.ComposeResources.stringResource(2132019338, composer)
                    val addIcon: Int? = 2131231500
                    var onAdd = composer.rememberedValue()
                    if (onAdd == empty) {
                        onAdd = StateFlagSetter(isSheetShown, 8)
                        composer.updateRememberedValue(onAdd)
                    }
                    compose.callComposable(composer) {
                        ComposeUiHelpers.actionButton(rowModifier, addLabel, addIcon) { (onAdd as Function0<*>).invoke() }
                    }
                    val voucherList = vouchers.value as List<*>
                    // 0x380 is navigateToDetails's slot, and 256 means it changed, which rebuilds
                    // the click handler.
                    val detailsInvalid = (dirty and 0x380) == 256
                    var onVoucherClick = composer.rememberedValue()
                    if (detailsInvalid || onVoucherClick == empty) {
                        onVoucherClick = ItemClick(9, navigateToDetails)
                        composer.updateRememberedValue(onVoucherClick)
                    }
                    compose.callComposable(composer) { VoucherList(voucherList as List<BasicVoucher>) { (onVoucherClick as Function1<Any?, Any?>).invoke(it) } }
                    composer.endReplaceGroup()
                }
                app.compose.layout.Layouts.spacer(composer, root.size(compose.dp(largeSpacing)))
                // 0x1c00 is navigateToUsedAndExpired's slot, and 2048 means it changed, which
                // rebuilds the remembered action.
                val usedInvalid = (dirty and 0x1c00) == 2048
                var onUsedAndExpired = composer.rememberedValue()
                if (usedInvalid || onUsedAndExpired == empty) {
                    onUsedAndExpired = ClickAction(24, navigateToUsedAndExpired)
                    composer.updateRememberedValue(onUsedAndExpired)
                }
                compose.callComposable(composer) {
                    VoucherCtaRow(R.drawable.ic_vouchers_used, R.string.vouchers_used_and_expired) { (onUsedAndExpired as Function0<*>).invoke() }
                }
                // This closes the inner column. The sheet and the add effect below are composed in
                // the outer column.
                composer.endNode()
                if (isSheetShown.value as Boolean) {
                    composer.startReplaceGroup(-2108118300)
                    // The code handler is rebuilt when viewModel is a new instance. The dismiss
                    // setter is remembered once, and the sheet gets the latest add result and any
                    // code stored under CODE.
                    val handlerInvalid = composer.changedInstance(viewModel)
                    var onCodeEntered = composer.rememberedValue()
                    if (handlerInvalid || onCodeEntered == empty) {
                        onCodeEntered = VoucherCodeHandler(viewModel, 17)
                        composer.updateRememberedValue(onCodeEntered)
                    }
                    val codeHandler = onCodeEntered as Function1<*, *>
                    var onSheetDismiss = composer.rememberedValue()
                    if (onSheetDismiss == empty) {
                        onSheetDismiss = StateFlagSetter(isSheetShown, 9)
                        composer.updateRememberedValue(onSheetDismiss)
                    }
                    compose.callComposable(composer) {
                        showAddVoucherSheet(
                            sheetState, { (codeHandler as Function1<String, Any?>).invoke(it) }, { (onSheetDismiss as Function0<*>).invoke() },
                            addResult.value as AddNewVoucherResponse?, savedState.get<String>("CODE"),
                        )
                    }
                    // Removes the consumed code from the saved state. This runs each time the sheet is
                    // composed, so a code is shown only once.
                    savedState.remove<String>("CODE")
                } else {
                    composer.startReplaceGroup(-2112233023)
                }
                composer.endReplaceGroup()
                // A null result, or any state other than OK, leaves the effect out of composition.
                // While the state stays OK, the effect stays in.
                val addResponse = addResult.value as AddNewVoucherResponse?
                if ((addResponse?.state) == AddVoucherState.OK) {
                    composer.startReplaceGroup(-2107608753)
                    // The effect block is rebuilt when sheetState or the addResult state object
                    // differs by equality, or when referralVoucherClaimed (16384 within 0xe000) or
                    // navigateToDetails (256 within 0x380) changed. A new viewModel instance also
                    // rebuilds it.
                    val effectInvalid = composer.changed(sheetState) or composer.changed(addResult) or
                        ((0xe000 and dirty) == 16384) or ((dirty and 0x380) == 256) or composer.changedInstance(viewModel)
                    var addedEffect = composer.rememberedValue()
                    if (effectInvalid || addedEffect == empty) {
                        val effect = VoucherAddedEffect(
                            sheetState, isSheetShown, viewModel, addResult, referralVoucherClaimed, navigateToDetails, null, 10,
                        )
                        composer.updateRememberedValue(effect)
                        addedEffect = effect
                    }
                    Effects.launchedEffect(composer, Unit, addedEffect as Function2<*, *, *>)
                } else {
                    composer.startReplaceGroup(-2112233023)
                }
                composer.endReplaceGroup()
                composer.endNode()
            } else {
                composer.skipToGroupEnd()
            }
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateScope(VoucherScreenRestart(
                    viewModel, onBackPressed, navigateToDetails, navigateToUsedAndExpired, referralVoucherClaimed, changed,
                ))
            }
        }

    }
}
