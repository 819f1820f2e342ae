/*
 * Nineteen two-argument functions share one class: invoke dispatches on the id fixed at
 * construction, so each companion instance acts as its own function. Each case casts its arguments
 * to the type it expects, and a value of another type throws ClassCastException. Ids 5, 6 and 8
 * always throw IllegalStateException instead of merging.
 */
package semantics

import hints.ContentHint
import hints.DataHint
import kotlin.jvm.internal.Lambda
import text.SelectionRange

/**
 * Merge functions for semantics property values, chosen by [id]. Most keep the parent value, the
 * list merges append the child's items to the parent's, and the last one compares two nodes.
 */
class PropertyMerger(arity: Int, val id: Int) : Lambda<Any?>(arity), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            // The second argument is ignored, so a null parent yields null rather than the child's
            // value, unlike id 17.
            0 -> first as ContentHint?
            1 -> {
                // A null parent list returns the child list as is, even when that is null.
                // Otherwise the parent is copied and the child appended, so [a, b] and [c] give
                // [a, b, c] and the parent list is left unchanged. A non-null parent with a null
                // child throws at childList!!.
                val parentList = first as List<Any?>?
                var childList = second as List<Any?>?
                if (parentList != null) {
                    val merged = parentList.toMutableList()
                    merged.addAll(childList!!)
                    childList = merged
                }
                childList
            }
            2 -> first as DataHint?
            3 -> first as Unit?
            4 -> first as Unit?
            5 -> throw IllegalStateException(
                "merge function called on unmergeable property IsDialog. A dialog should " +
                        "not be a child of a clickable/focusable node."
            )
            6 -> throw IllegalStateException(
                "merge function called on unmergeable property IsPopup. A popup should not " +
                        "be a child of a clickable/focusable node."
            )
            7 -> first as Unit?
            8 -> throw IllegalStateException("merge function called on unmergeable property PaneTitle.")
            9 -> first as NodeRole?
            10 -> first as SelectionRange?
            11 -> first as String?
            12 -> {
                // Same concatenation as id 1.
                val parentList = first as List<Any?>?
                var childList = second as List<Any?>?
                if (parentList != null) {
                    val merged = parentList.toMutableList()
                    merged.addAll(childList!!)
                    childList = merged
                }
                childList
            }
            13 -> first as Float?
            14 -> first as String?
            15 -> first as Boolean?
            16 -> {
                val parentAction = first as LabeledAction?
                val childAction = second as LabeledAction?
                // Each part comes from the parent when it has one, else from the child.
                val label = parentAction?.label ?: childAction!!.label
                // If the parent has no label but has action P, and the child has label L, the
                // result pairs L with P. A null parent with a null child throws at the !!.
                val action = parentAction?.action ?: childAction!!.action
                LabeledAction(label, action)
            }
            // Keeps the first value unless it is null, then falls back to the second.
            17 -> first ?: second
            else -> {
                // Orders two nodes by their index property, a missing one counting as 0.
                val firstIndex = (first as NodeInfo).config.props.get(PropertyKeys.indexKey) ?: 0.0f
                // compareTo gives a negative, zero or positive Int, so an index of 2.0 against a
                // missing index gives a positive result.
                val secondIndex = (second as NodeInfo).config.props.get(PropertyKeys.indexKey) ?: 0.0f

                (firstIndex as Number).toFloat().compareTo((secondIndex as Number).toFloat())
            }
        }
    }

    /**
     * The instances hold no state besides id and arity, so one of each can serve every caller.
     */
    companion object {
        @JvmField
        val contentHintMerger = PropertyMerger(2, 0)
        @JvmField
        val concatListMerger = PropertyMerger(2, 1)
        @JvmField
        val dataHintMerger = PropertyMerger(2, 2)
        @JvmField
        val unitMerger = PropertyMerger(2, 3)
        @JvmField
        val unitMerger2 = PropertyMerger(2, 4)
        @JvmField
        val dialogMerger = PropertyMerger(2, 5)
        @JvmField
        val popupMerger = PropertyMerger(2, 6)
        @JvmField
        val unitMerger3 = PropertyMerger(2, 7)
        @JvmField
        val paneTitleMerger = PropertyMerger(2, 8)
        @JvmField
        val roleMerger = PropertyMerger(2, 9)
        @JvmField
        val selectionMerger = PropertyMerger(2, 10)
        @JvmField
        val stringMerger = PropertyMerger(2, 11)
        @JvmField
        val concatListMerger2 = PropertyMerger(2, 12)
        @JvmField
        val floatMerger = PropertyMerger(2, 13)
        @JvmField
        val stringMerger2 = PropertyMerger(2, 14)
        @JvmField
        val booleanMerger = PropertyMerger(2, 15)
        @JvmField
        val actionMerger = PropertyMerger(2, 16)
        @JvmField
        val fallbackMerger = PropertyMerger(2, 17)
        @JvmField
        val indexComparator = PropertyMerger(2, 18)
    }
}
