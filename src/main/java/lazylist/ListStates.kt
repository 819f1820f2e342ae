package lazylist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import compose.composeValue

/** A lazy list's state, remembered, in compiled form (see compose/ComposeBridge.kt). */
object ListStates {
    @JvmStatic
    fun remember(composer: Composer): LazyListState = composeValue(composer) { rememberLazyListState() }
}
