@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import compose.callComposable
import compose.composeValue

/** Column, Row, Box and Spacer in compiled form (see compose/ComposeBridge.kt): the measure policies their inlined bodies use. */
object Layouts {
    // ComposeUiNode is the library's published-internal interface: its node factory and setters, typed so that
    // callers can hand them to the composer without naming it.
    @Suppress("UNCHECKED_CAST")
    @JvmField val Constructor: () -> Any = ComposeUiNode.Constructor
    @Suppress("UNCHECKED_CAST")
    @JvmField val SetMeasurePolicy = ComposeUiNode.SetMeasurePolicy as Function2<Any?, MeasurePolicy, Unit>
    @Suppress("UNCHECKED_CAST")
    @JvmField val SetModifier = ComposeUiNode.SetModifier as Function2<Any?, Modifier, Unit>
    @Suppress("UNCHECKED_CAST")
    @JvmField val SetResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals as Function2<Any?, CompositionLocalMap, Unit>
    @Suppress("UNCHECKED_CAST")
    @JvmField val SetCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash as Function2<Any?, Int, Unit>

    @JvmStatic fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        composeValue(composer) { columnMeasurePolicy(arrangement, alignment) }

    @JvmStatic fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        composeValue(composer) { rowMeasurePolicy(arrangement, alignment) }

    @JvmStatic fun boxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = callComposable(composer) { Spacer(modifier) }

    /** The scope of a Box's content, whose align() places a child. */
    @JvmField val BoxScope: androidx.compose.foundation.layout.BoxScope = androidx.compose.foundation.layout.BoxScopeInstance

    /** Keeps the content clear of the system bars, cut-outs and keyboard. */
    @JvmStatic fun insetsPadding(modifier: Modifier): Modifier = modifier.safeDrawingPadding()
}
