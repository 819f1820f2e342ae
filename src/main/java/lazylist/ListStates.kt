package lazylist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import compose.callComposable
import compose.composeValue

/** A lazy list and its state, in compiled form (see compose/ComposeBridge.kt). */
object ListStates {
    @JvmStatic
    fun remember(composer: Composer): LazyListState = composeValue(composer) { rememberLazyListState() }

    /** A lazy column of [content] over [state]; the arguments that the callers leave out keep LazyColumn's defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun lazyColumn(
        modifier: Modifier, state: LazyListState, contentPadding: Any?, reverseLayout: Any?, verticalArrangement: Any?,
        horizontalAlignment: Any?, userScrollEnabled: Boolean, flingBehavior: Any?, content: Function1<*, *>,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) { LazyColumn(modifier, state, content = content as LazyListScope.() -> Unit) }
}
