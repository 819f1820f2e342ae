/*
 * Puts platform content-transfer objects behind the BuilderCompat and Compat interfaces, with the
 * constructor fixing both kind and target. Every getter and setter casts target directly, so each
 * one works only for its matching kind and throws ClassCastException otherwise. build wraps the
 * freshly built info in a new kind-1 instance inside a ContentInfoHolder. requestScrollCapture
 * does not use target: it picks one candidate from a semantics tree and passes a
 * ScrollCaptureTarget to the consumer.
 */
package app.view

import android.content.ClipData
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.ScrollCaptureTarget
import capture.CategoryMapping
import capture.ContextScopeHolder
import capture.ItemSlot
import collection.NodeList
import graphics.ColorConverter
import layout.CoordinateUtils
import platform.HostView
import runtime.StateFactory
import scope.OwnerProvider
import search.CandidateWalker
import semantics.SemanticsTree
import app.compose.helpers.ClassUtils
import java.util.function.Consumer
import kotlin.coroutines.CoroutineContext

/**
 * Shared implementation whose behaviour depends on [kind]: 0 wraps a [ContentInfo.Builder],
 * 1 wraps a [ContentInfo], 2 holds a state object and handles scroll capture requests.
 */
public class ContentInfoCompat : BuilderCompat, Compat {
    private val kind: Int
    private val target: Any

    public constructor() {
        kind = 2
        target = StateFactory.createState(false)
    }

    public constructor(wrapped: ContentInfo) {
        kind = 1
        target = wrapped
    }

    public constructor(data: ClipData, flags: Int) {
        kind = 0
        target = ContentInfoBuilders.newBuilder(data, flags)
    }

    public override fun getClip2(): ClipData = (target as ContentInfo).clip

    public override fun setLinkUri2(uri: Uri?) {
        (target as ContentInfo.Builder).setLinkUri(uri)
    }

    public override fun build(): ContentInfoHolder =
        ContentInfoHolder(ContentInfoCompat((target as ContentInfo.Builder).build()))

    public override fun setFlags2(flags: Int) {
        (target as ContentInfo.Builder).setFlags(flags)
    }

    public override fun getFlags2(): Int = (target as ContentInfo).flags

    public override fun unwrap(): ContentInfo = target as ContentInfo

    public fun requestScrollCapture(
        view: HostView,
        semanticsTree: SemanticsTree,
        context: CoroutineContext,
        consumer: Consumer<ScrollCaptureTarget>,
    ) {
        // Candidates go into a NodeList backed by a 16-slot array; count, not the array length,
        // marks which entries are valid.
        val keyed = NodeList<ItemSlot>(arrayOfNulls(16))

        // Walks the tree starting at the root node and adds every slot the walker reports.
        CandidateWalker.visit(semanticsTree.rootNode(), 0, keyed::add)

        // Sorts only the filled range 0 to count, by the primary selector with ties broken by the
        // secondary, so empty trailing slots never reach the comparator.
        keyed.items.sortWith(
            compareBy(CategoryMapping.primarySelector, CategoryMapping.secondarySelector),
            0,
            keyed.count,
        )

        // The last candidate after sorting is the one offered for capture.
        val count = keyed.count
        // With no candidates the method returns without calling the consumer.
        val slot = (if (count == 0) null else keyed.items[count - 1]) ?: return

        val bounds = slot.bounds
        val lifecycleOwner = OwnerProvider.scopeOf(context)

        val captureCallback = ContextScopeHolder(slot.node, bounds, lifecycleOwner, this, view)

        val coordinates = slot.coordinates
        // Measures the slot's bounds from the root of its coordinate tree, which gives the rect
        // passed as the target's first bounds.
        val screen = CoordinateUtils.rootOf(coordinates).boundsOf(coordinates, true)

        val size = bounds.topLeft()
        val scrollBounds = ColorConverter.toRect(ClassUtils.roundBounds(screen))
        // topLeft packs x in the high 32 bits and y in the low 32; for example 0x0000000A00000014
        // splits into Point(10, 20).
        val positionInWindow = Point((size shr 32).toInt(), (size and 0xFFFFFFFFL).toInt())
        val scrollCaptureTarget = ScrollCaptureTarget(
            view,
            scrollBounds,
            positionInWindow,
            captureCallback,
        )
        // After construction the scroll bounds are replaced with the slot's own bounds rather than
        // the rounded root-relative rect.
        scrollCaptureTarget.setScrollBounds(ColorConverter.toRect(bounds))
        consumer.accept(scrollCaptureTarget)
    }

    public override fun getSource(): Int = (target as ContentInfo).source

    public override fun setExtras(extras: Bundle?) {
        (target as ContentInfo.Builder).setExtras(extras)
    }

    /**
     * Only a wrapped ContentInfo produces a descriptive string; builders and state holders fall
     * back to the default form.
     */
    override fun toString(): String = when (kind) {
        1 -> "ContentInfoCompat{${target as ContentInfo}}"
        else -> super.toString()
    }
}
