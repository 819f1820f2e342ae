/*
 * Runs one of five actions when invoked, chosen by kind, and casts target and payload to the types
 * that kind expects. A type mismatch therefore fails with ClassCastException on invoke, not on
 * construction. Kinds 0, 1 and 2 act on a view model, a state flag or a click handler and return
 * Unit. Kind 3 returns a nullable String and the remaining kinds return an Array of descriptors.
 * The secondary constructors only rearrange arguments into the primary one.
 */
package app.actions

import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State as StateHolder
import app.descriptors.SerialClassDesc
import app.helpdesk.HelpDeskObject
import app.helpdesk.QuestionType
import app.ingredients.ClickHandler
import app.kinds.SerializerDefaults
import app.lazylist.ComposeStateKey
import app.lazylist.ItemSlot
import app.support.HelpViewModel
import app.support.NavEvent
import app.support.ShowFormEvent
import app.ui3.UiHelpers
import com.app.tgtg.model.remote.item.Ingredient
import kotlin.math.abs

class ActionRunner(
    val index: Int,
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Always builds kind 1, with the callback as target and the flag as payload; note the argument
     * order differs from the primary constructor.
     */
    constructor(payload: StateHolder<Boolean>, target: (Int) -> Unit, index: Int) : this(
        index, target, payload, 1
    )

    constructor(target: Any?, payload: Parcelable, index: Int, kind: Int) : this(
        index, target, payload, kind
    )

    override fun invoke(): Any? {
        return when (kind) {
            2 -> {
                (target as ClickHandler).onItemClicked(payload as Ingredient, index)
                Unit
            }

            3 -> {
                val allowed = payload as Set<Any?>
                // Zero or negative index returns null without reading the layout.
                if (index <= 0) null else {
                    val layout = (target as ComposeStateKey).currentLayout()
                    val slots: Iterable<ItemSlot> = layout.items
                    // Example: startOffset 10 and index 5 give offset 15, and a slot starting at
                    // 12 with length 4 covers 12..15, so it matches.
                    val offset = layout.startOffset + index
                    // Prefer the allowed slot that covers the offset, else the one starting closest to it
                    val match = slots.filter { it.value in allowed }.firstOrNull { slot ->
                        val start = slot.start
                        offset in start..(start + slot.length - 1)
                    }?.value as? String
                    // Fallback picks the allowed slot whose start is nearest the offset; on equal
                    // distance the first such slot wins. It yields null when no slot is allowed or
                    // its value is not a String.
                    match ?: slots.filter { it.value in allowed }
                        .minByOrNull { abs(it.start - offset) }?.value as? String
                }
            }

            1 -> {
                val callback = target as (Int) -> Unit
                val flag = payload as MutableState<Boolean>
                // The flag is set before the callback runs, so the callback already sees true; the
                // callback receives index plus one.
                flag.value = true
                callback(index + 1)
                Unit
            }

            0 -> {
                val activity = target as HelpViewModel
                val objeRoot = payload as HelpDeskObject
                // Throws if index is outside the question list.
                val question = objeRoot.listOfQuestions[index]
                when (question.btnAction) {
                    QuestionType.WEBVIEW_JOIN_AS_A_STORE ->
                        activity.navigate(NavEvent.OpenWebView)

                    QuestionType.CONTACT_US_SUGGEST_STORE ->
                        activity.navigate(NavEvent.OpenContactUs)

                    else -> {
                        activity.selectedQuestion = question
                        activity.navigate(ShowFormEvent())
                    }
                }
                Unit
            }

            else -> {
                val prefix = target as String
                val serialname = payload as SerialClassDesc
                // Here index is an element count, so elementNames needs at least index entries.
                // Example: prefix "a", names [x, y] and index 2 give descriptors "a.x" and "a.y".
                Array(index) { i ->
                    UiHelpers.createKindDescriptor(
                        "$prefix.${serialname.elementNames[i]}",
                        SerializerDefaults.kindDefault,
                        emptyArray()
                    )
                }
            }
        }
    }
}
