package screenstate

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable

/** The money saved screen's state: the scroll position of its list of months. */
@Composable
fun rememberMoneySavedScreenState(): LazyListState = rememberLazyListState()
