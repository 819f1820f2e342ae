/*
 * Renders one entry of a lazy list of collection-day groups by driving the Composer directly,
 * using the internal Compose API opted in here. invoke receives the item scope, the index, the
 * Composer and the caller's change flags, and decides from the flags whether to recompose. It then
 * takes the group at that index from items and remembers a CollectionDaysAction as the group's
 * delete callback. It draws the group through ContentBinding.daysItem and adds a padded divider
 * after every group but the last. Constructor fields are typed Any and cast where they are used.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.ui3

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.wrappers.AnimationSpecs
import androidx.compose.material3.SnackbarHostState as RememberedFlag
import com.app.tgtg.model.remote.user.response.charity.LocalDivergenceDay
import kotlinx.coroutines.CoroutineScope
import kotlin.Function4 as QuadFunction
import theme.AppColors
import theme.Dimens

/**
 * Four-argument item lambda. Variants 0 and 1 render one group of collection days with its delete
 * action; any other variant (CollectionDaysContentKinds.kt) renders a rating button, reusing the fields for different types.
 */
class CollectionDaysContent(
    val items: Any,
    val model: Any,
    val scope: Any,
    val key: Any,
    val allItems: Any,
    val flag: Any,
    val variant: Int
) : QuadFunction<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        any1: Any?,
        any2: Any?,
        any3: Any?,
        any4: Any?
    ): Any? {
        when (variant) {
            0 -> {
                val intValue = (any2 as Number).toInt()
                val composer = any3 as Composer
                val changedFlags = (any4 as Number).toInt()
                // Change flags for the item scope and the index
                var flags: Int
                // When the caller left the bits of mask 6 clear, the composer compares any1 itself
                // and sets 4 if it changed or 2 if not. The index is handled the same way with 32
                // or 16. Example: changedFlags 0 with both unchanged gives 2 or 16 = 18.
                if ((changedFlags and 6) == 0) {
                    flags = (if (composer.changed(any1)) 4 else 2) or changedFlags
                } else {
                    flags = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or (if (composer.changed(intValue)) 32 else 16)
                }
                // The body is skipped only when flags masked with 0x93 equal 146, meaning bits
                // 128, 16 and 2 are set and bit 1 is clear. With the example, 18 and 0x93 is 18,
                // not 146, so the body runs.
                if (composer.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    // An index outside items throws IndexOutOfBoundsException, and an element that
                    // is not a List throws ClassCastException here.
                    val collectionDays = (items as List<*>)[intValue] as List<LocalDivergenceDay>
                    // The second endReplaceGroup below closes this group. The first closes the
                    // inner group opened in either divider branch.
                    composer.startReplaceGroup(-1978836228)
                    // Uses or rather than ||, so every comparison runs on each pass and is
                    // recorded by the composer, even after an earlier one has found a change.
                    val invalid = composer.changedInstance(model as CharityViewModel) or composer.changedInstance(collectionDays) or
                        composer.changedInstance(scope as CoroutineScope) or composer.changed(key as String)
                    var onDelete = composer.rememberedValue()
                    // The stored action is reused across recompositions, so daysItem receives a
                    // stable callback. It is replaced only when one of the four inputs changed or
                    // nothing has been stored yet.
                    if (invalid || onDelete == Composer.Empty) {
                        val action = CollectionDaysAction(
                            model as CharityViewModel,
                            collectionDays,
                            scope as CoroutineScope,
                            flag as RememberedFlag,
                            key as String,
                            0
                        )
                        composer.updateRememberedValue(action)
                        onDelete = action
                    }
                    ContentBinding.daysItem(0, composer, collectionDays, onDelete as () -> Unit)
                    // Example: with three groups from ContentBinding.groupItems(allItems), indexes
                    // 0 and 1 draw a divider and index 2 does not.
                    if (intValue < ContentBinding.groupItems(allItems as ArrayList<*>).size - 1) {
                        composer.startReplaceGroup(-1978083766)
                        val dim = Dimens.horizontalPadding
                        AnimationSpecs.divider(Modifier.padding(horizontal = dim), 1, AppColors.divider, composer, 438, 0)
                    } else {
                        // Opens an empty group, so both branches leave one group for the following
                        // endReplaceGroup to close.
                        composer.startReplaceGroup(-1988064495)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    // Keeps what the previous composition drew for this item.
                    composer.skipToGroupEnd()
                }
            }
            // Same as variant 0 except for its group keys and building the CollectionDaysAction
            // with variant 1.
            1 -> {
                val intValue = (any2 as Number).toInt()
                val composer = any3 as Composer
                val changedFlags = (any4 as Number).toInt()
                // Change flags for the item scope and the index
                var flags: Int
                if ((changedFlags and 6) == 0) {
                    flags = (if (composer.changed(any1)) 4 else 2) or changedFlags
                } else {
                    flags = changedFlags
                }
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or (if (composer.changed(intValue)) 32 else 16)
                }
                if (composer.shouldExecute((flags and 0x93) != 146, flags and 1)) {
                    val collectionDays = (items as List<*>)[intValue] as List<LocalDivergenceDay>
                    composer.startReplaceGroup(-130067481)
                    val invalid = composer.changedInstance(model as CharityViewModel) or composer.changedInstance(collectionDays) or
                        composer.changedInstance(scope as CoroutineScope) or composer.changed(key as String)
                    var onDelete = composer.rememberedValue()
                    if (invalid || onDelete == Composer.Empty) {
                        val action = CollectionDaysAction(
                            model as CharityViewModel,
                            collectionDays,
                            scope as CoroutineScope,
                            flag as RememberedFlag,
                            key as String,
                            1
                        )
                        composer.updateRememberedValue(action)
                        onDelete = action
                    }
                    ContentBinding.daysItem(0, composer, collectionDays, onDelete as () -> Unit)
                    if (intValue < ContentBinding.groupItems(allItems as ArrayList<*>).size - 1) {
                        composer.startReplaceGroup(-129316941)
                        val dim = Dimens.horizontalPadding
                        AnimationSpecs.divider(Modifier.padding(horizontal = dim), 1, AppColors.divider, composer, 438, 0)
                    } else {
                        composer.startReplaceGroup(-141013830)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Any other variant (rating buttons over a view model of the rating screen) stands in CollectionDaysContentKinds.kt, which is not built.
            else -> throw IllegalArgumentException("CollectionDaysContent has no variant $variant")
        }
        return Unit
    }
}
