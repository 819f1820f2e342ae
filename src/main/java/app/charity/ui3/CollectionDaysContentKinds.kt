/*
 * Emits one of two buttons for this variant and always returns Unit. The variant's stored fields
 * are cast back to their types, and any2 picks the branch. Each branch runs in its own replace
 * group and keeps its click handler in the composer's remembered slot, so the handler is rebuilt
 * only on first composition or when its inputs change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.charity.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.filters.SubmitAction
import app.filters.ViewModelAction
import app.item.viewmodel.RatingViewModel
import buttons.Buttons
import ratings.RatingChoice
import resources.Strings
import androidx.compose.ui.Modifier

/**
 * CollectionDaysContent's variant that no file of the tree starts: the rating screen's submit buttons, over classes that
 * no file declares (SubmitAction, ViewModelAction, Buttons, Strings, RatingChoice). Left out of the build
 * (build/excluded.txt): CollectionDaysContent holds variants 0 and 1, the charity's collection days.
 */
internal fun CollectionDaysContent.collectionDaysContentVariant(any1: Any?, any2: Any?, any3: Any?, any4: Any?): Any? {
        when (variant) {
            else -> {
                // Only any2 and any3 are read; any1 and any4 are ignored. True leads to the plain
                // button driven by ViewModelAction kind 0, false to the extended button driven by
                // SubmitAction.
                val booleanValue = any2 as Boolean
                val composer = any3 as Composer
                val viewModel = items as RatingViewModel
                val empty = Composer.Empty
                val modifier = Modifier
                if (booleanValue) {
                    // The two branches use different group keys, so the remembered handler of one
                    // branch is never read as the other's.
                    composer.startReplaceGroup(1854457987)
                    val label = Strings.resolve(2132019628, composer)
                    val invalid = composer.changedInstance(viewModel)
                    var onClick = composer.rememberedValue()
                    // An empty slot means first composition. A different viewModel instance means
                    // the old lambda captured a stale object. Otherwise the same handler object is
                    // passed again.
                    if (invalid || onClick == empty) {
                        onClick = ViewModelAction(viewModel, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    Buttons.button(modifier, label, null, null, null, false, onClick as () -> Unit, composer, 6, 0, 1020)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1854735809)
                    val label = Strings.resolve(2132019627, composer)
                    val resourcesChanged = composer.changed(model as State<*>)
                    // Non-short-circuit or lets every changed call run on each composition, so
                    // each input's stored comparison stays in step.
                    val invalid = composer.changedInstance(viewModel) or resourcesChanged or
                        // The rating choice is compared by its ordinal, an Int.
                        composer.changedInstance(scope as List<*>) or composer.changed((key as RatingChoice).ordinal)
                    val state = allItems as MutableState<*>
                    val ratingViewModel = items as RatingViewModel
                    val effect = key as RatingChoice
                    val resources = model as State<*>
                    val mutableState = flag as MutableState<*>
                    val list = scope as List<*>
                    var onClick = composer.rememberedValue()
                    // The SubmitAction captures all six values cast just above and is stored as
                    // the remembered handler for later compositions.
                    if (invalid || onClick == empty) {
                        val action = SubmitAction(
                            state,
                            ratingViewModel,
                            effect,
                            resources,
                            mutableState,
                            list
                        )
                        composer.updateRememberedValue(action)
                        onClick = action
                    }
                    Buttons.extendedButton(
                        modifier,
                        label,
                        null,
                        null,
                        null,
                        false,
                        false,
                        null,
                        null,
                        onClick as () -> Unit,
                        composer,
                        6,
                        508
                    )
                    composer.endReplaceGroup()
                }
            }
        }
        return Unit
}
