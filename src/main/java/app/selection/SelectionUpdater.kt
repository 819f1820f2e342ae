/*
 * Recomputes the shared selection through the session's range adjuster and publishes it as the
 * only highlight. The Ref holders are read live, so update uses whatever text, selection and
 * offset were last stored. The adjusted range is kept only if it changed and the entry still holds
 * the same text; then the owner is notified and the pending selection cleared.
 */
package app.selection

import collection.HighlightMap
import concurrency.runInContext
import kotlin.jvm.internal.Ref
import layout.TextLayoutUtil
import text.LayoutLink

class SelectionUpdater(
    private val owner: SearchSession,
    private val text: Ref.ObjectRef<CharSequence>,
    private val selection: Ref.ObjectRef<LayoutLink>,
    private val offset: Ref.LongRef,
) {

    suspend fun update() {
        val store = owner.store
        val couplerHost = owner.rangeAdjuster

        // Stays null when there is no adjuster, the text is empty or the current range is
        // collapsed, which ends update without touching the store.
        val coupledLink: LayoutLink? = couplerHost?.let {
            val currentParams = text.element
            val currentLink = selection.element.packedValue
            val adjuster = it as ContextRangeAdjuster

            if (
                currentParams.isEmpty() ||
                LayoutLink.isCollapsed(currentLink)
            ) {
                null
            } else {
                val controller = BidiController(
                    item = currentLink,
                    parent = null,
                    host = adjuster,
                    anchorParams = currentParams,
                )

                runInContext(adjuster.context, BidiControllerBlock(adjuster, controller, null))
            }
        }

        if (coupledLink == null) {
            return
        }

        val obtainedLink = coupledLink.packedValue
        if (coupledLink == selection.element) {
            return
        }

        val binding = store.entries.get(offset.element)
            ?: return

        val currentParams = binding.currentText()
        // Reference check: if the entry's text was replaced while the adjuster ran, the range
        // belongs to stale text and is dropped.
        if (currentParams !== text.element) {
            return
        }

        val chunk = binding.layoutProvider() ?: return
        // The link packs start in the high 32 bits and end in the low 32, so 0x0000000500000009
        // gives start 5 and end 9.
        val rawStart = (obtainedLink ushr 32).toInt()
        val rawEnd = obtainedLink.toInt()

        val node = HighlightNode(
            start = HighlightBound(
                offset = TextLayoutUtil.boundaryAt(chunk, rawStart),
                itemIndex = rawStart,
                charOffset = offset.element,
            ),
            end = HighlightBound(
                offset = TextLayoutUtil.boundaryAt(chunk, rawEnd),
                itemIndex = rawEnd,
                charOffset = offset.element,
            ),
            reversed = false,
        )

        // A fresh map makes this node the only highlight, replacing any earlier ones.
        val highlights = HighlightMap()
        highlights.put(offset.element, node)
        store.highlights.setValue(highlights)
        owner.onSelectionChange(node)
        owner.pendingSelection = null
    }
}
