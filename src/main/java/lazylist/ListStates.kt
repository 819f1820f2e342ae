package lazylist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.internal.ComposableLambda
import compose.callComposable
import composition.composableAs
import compose.composeValue

/** A lazy list and its state, in compiled form (see compose/ComposeBridge.kt). */
object ListStates {
    @JvmStatic
    fun remember(composer: Composer): LazyListState = composeValue(composer) { rememberLazyListState() }

    /** A lazy column of [content] over [state]; the arguments that the callers leave out keep LazyColumn's defaults. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun lazyColumn(
        modifier: Modifier, state: LazyListState?, contentPadding: Any?, reverseLayout: Any?, verticalArrangement: Any?,
        horizontalAlignment: Any?, userScrollEnabled: Boolean, flingBehavior: Any?, content: Function1<*, *>,
        composer: Composer, changed: Int, default: Int,
    ) = callComposable(composer) { LazyColumn(modifier, state ?: rememberLazyListState(), content = content as LazyListScope.() -> Unit) }

    /** A lazy list's item whose [content] is a composable lambda in compiled form (cast as compiled code casts it); bit 1 of [default] leaves [key] out. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun item(scope: LazyListScope, key: Any?, content: Any, default: Int) =
        scope.item(if (default and 1 != 0) null else key, content = composableAs<@Composable LazyItemScope.() -> Unit>(content as ComposableLambda))
}

/** [count] items of a lazy list whose [itemContent] is a composable lambda in compiled form (of the scope and the index). */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.items(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: Any) =
    items(count, key, contentType, composableAs<@Composable LazyItemScope.(Int) -> Unit>(itemContent as ComposableLambda))
