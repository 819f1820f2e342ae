/*
 * RewardComposable is a three-argument function object that, for variant 1, emits one column
 * layout node holding a selectable list and, unless the hide flag is set, a padded heading-style
 * hint text. The constructor packs the list items, the two callbacks, the view model, the flag and
 * a mutable state into untyped fields, and invoke casts them back according to the variant. Inside
 * invoke, the callbacks and the list action are cached in composer slots and rebuilt only when
 * their inputs change. Any variant other than 1 throws IllegalArgumentException.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.ui.content2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.materialize

import androidx.compose.runtime.State as ComposeState
import app.compose.snapshot.ComposeUtils
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.forwarding.ForwardingCallback
import app.ui.image.ImageComposables
import kotlin.Function3 as TriFunction
import app.ui.list.ListComposables
import app.favorites.ui2.StateAction
import app.favorites.ui.FavoritesViewModel as ListViewModel
import specialrewards.RewardStatus as SpecialRewardStatus
import androidx.compose.ui.text.TextStyle
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import app.experiment.DateFormatter as DateFormats

import com.app.tgtg.model.remote.profile.response.ProfileFeature
import com.app.tgtg.model.remote.profile.response.ProfileFeatureState
import com.app.tgtg.model.remote.specialrewards.SpecialReward

import kotlin.reflect.KFunction

/**
 * Shared composable lambda; [variant] selects which of the five layouts is rendered.
 */
class RewardComposable : TriFunction<Any?, Any?, Any?, Any?> {
    /**
     * The only constructor sets this to 1, and invoke accepts no other value.
     */
    @JvmField
    val variant: Int
    /**
     * These fields are untyped, so invoke has to cast them back to the types the variant expects;
     * a mismatched cast throws ClassCastException.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val flag: Boolean
    /**
     * For variant 1, this holds the list view model and fifth holds the mutable state.
     */
    @JvmField
    val fourth: Any?
    @JvmField
    val fifth: Any?

    constructor(
        items: List<*>?,
        onSelect: Function1<*, *>?,
        onRemove: Function1<*, *>?,
        listModel: ListViewModel?,
        hideHint: Boolean,
        state: MutableState<*>?
    ) {
        variant = 1
        first = items
        second = onSelect
        third = onRemove
        fourth = listModel
        flag = hideHint
        fifth = state
    }


    /**
     * The scope and changed arguments are never read, and composerArg must be a Composer or the
     * cast fails.
     */
    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val variant = this.variant
        // This is the sentinel rememberedValue returns when a slot has not been filled yet.
        val empty = androidx.compose.runtime.Composer.Empty
        val flag = this.flag
        val second = this.second
        val fifth = this.fifth
        val fourth = this.fourth
        val first = this.first
        val third = this.third
        when (variant) {
            1 -> {
                val items = first as List<*>?
                val onSelect = second as Function1<*, *>?
                val onRemove = third as Function1<*, *>?
                val listModel = fourth as ListViewModel?
                val state = fifth as MutableState<*>?
                val composer = composerArg as Composer
                // The measure policy stacks children top to bottom and aligns them at the start
                // edge.
                val columnPolicy = app.compose.layout.Layouts.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.Top, androidx.compose.ui.Alignment.Start, composer, 0)
                val keyHash = composer.compositeKeyHashCode
                // The 64-bit key hash is folded into an Int by XOR-ing its high half into its low
                // half; for example, 0x1_0000_0002 becomes 0x1_0000_0003, which truncates to 3.
                val hash = (keyHash xor (keyHash ushr 32)).toInt()
                val localMap = composer.currentCompositionLocalMap
                val modifierCompanion = androidx.compose.ui.Modifier
                val materialized = composer.materialize(modifierCompanion)
                val nodeFactory = app.compose.layout.Layouts.Constructor
                // A new node is created only while inserting; on recomposition the existing node
                // is reused, and endNode at the end of this branch closes it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeUtils.setNodeValue(composer, columnPolicy, app.compose.layout.Layouts.SetMeasurePolicy)
                ComposeUtils.setNodeValue(composer, localMap, app.compose.layout.Layouts.SetResolvedCompositionLocals)
                val setKeyHash = app.compose.layout.Layouts.SetCompositeKeyHash
                // The key hash is written only on first insertion or when it differs from the
                // remembered one, which skips redundant updates.
                if (composer.inserting || composer.rememberedValue() != hash) {
                    app.compose.snapshot.ComposeUtils.setCompositeKeyHash(hash, composer, hash, setKeyHash)
                }
                ComposeUtils.setNodeValue(composer, materialized, app.compose.layout.Layouts.SetModifier)
                // Slots are read in the order the calls happen, so the select, remove and
                // list-action lookups must stay in this sequence.
                val selectChanged = composer.changed(onSelect)
                var selectCallback = composer.rememberedValue()
                if (selectChanged || selectCallback === empty) {
                    // A new wrapper is built only when onSelect changes or the slot is empty, so
                    // recompositions keep the same handler instance.
                    selectCallback = ForwardingCallback(3, onSelect)
                    composer.updateRememberedValue(selectCallback)
                }
                val selectHandler = selectCallback as Function1<*, *>
                val removeChanged = composer.changed(onRemove)
                var removeCallback = composer.rememberedValue()
                if (removeChanged || removeCallback === empty) {
                    removeCallback = ForwardingCallback(4, onRemove)
                    composer.updateRememberedValue(removeCallback)
                }
                val removeHandler = removeCallback as Function1<*, *>
                // This action is keyed on the listModel and state instances, both compared by
                // changedInstance, so a new state with the same listModel rebuilds the
                // StateAction.
                val modelChanged = composer.changedInstance(listModel) or composer.changedInstance(state)
                var listAction = composer.rememberedValue()
                if (modelChanged || listAction === empty) {
                    listAction = StateAction(listModel, state, 1)
                    composer.updateRememberedValue(listAction)
                }
                // The list receives the cached handlers and the list action, with a changed mask
                // of 0.
                ListComposables.selectableList(items, selectHandler, removeHandler, listAction as Function0<*>, composer, 0)
                if (!flag) {
                    // Each branch opens its own replace group with a distinct key, so the composer
                    // can tell whether the hint was emitted; both branches are closed by the
                    // single endReplaceGroup below.
                    composer.startReplaceGroup(510223049)
                    val topPadding = Dimens.topPadding
                    val horizontalPadding = Dimens.horizontalPadding
                    // Start and end use the same horizontal padding, while top and bottom use
                    // their own dimensions.
                    val hintModifier = modifierCompanion.padding(start = compose.dp(horizontalPadding), top = compose.dp(topPadding), end = compose.dp(horizontalPadding), bottom = compose.dp(Dimens.bottomPadding))
                    val hint = app.compose.ComposeResources.stringResource(2132018108, composer)
                    val hintStyle = AppTypography.headingSmall
                    app.ui.wrappers.TextComposable.text(
                        hint, hintModifier, AppColors.textPrimary, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        hintStyle, composer, 384, 12582912, 131064
                    )
                } else {
                    composer.startReplaceGroup(497818957)
                }
                // This must run after either branch to balance the group it opened, and it must
                // come before endNode.
                composer.endReplaceGroup()
                composer.endNode()
                // The composable is called only for its side effects on the composer, so invoke
                // returns Unit.
                return Unit
            }
            // The other variants are in RewardComposableKinds.kt, which is not built.
            else -> throw IllegalArgumentException("RewardComposable has no variant $variant")
        }
    }

}
