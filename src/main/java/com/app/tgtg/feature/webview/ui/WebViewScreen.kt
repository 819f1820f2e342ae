/*
 * Draws the web view screen from the activity's view model state. The state picks which page
 * update names the top bar, and whether a spinner or the error text covers the activity's web
 * view. The same web view object is handed to Compose, so it is first detached from any earlier
 * parent. The back arrow goes through the activity's back dispatcher, so it takes the same path as
 * a system back press.
 */
package com.app.tgtg.feature.webview.ui

import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.app.tgtg.R
import theme.AppTypography
import webview.ErrorState
import webview.LoadingState
import webview.PageUpdate

/**
 * The web view screen: a bar with the page's title and a way back, over the activity's web view;
 * a spinner shows while the page loads and the error text when it could not load.
 */
@Composable
internal fun WebViewScreen(activity: WebViewActivity) {
    val state by activity.viewModel.state.collectAsState()
    // A loading state still carries the last page update, so the title stays in place while the
    // next page loads. An error state or any other state leaves no page, and the bar's title is
    // then empty.
    val page = when (val current = state) {
        is PageUpdate -> current
        is LoadingState -> current.lastUpdate
        else -> null
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { activity.onBackPressedDispatcher.onBackPressed() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.money_saved_back))
            }
            // The page's own text title wins over the resource id. A titleRes of 0 means no
            // resource, so when both are missing the bar shows an empty string.
            val title = when {
                page == null -> ""
                page.title.isNotEmpty() -> page.title
                page.titleRes != 0 -> stringResource(page.titleRes)
                else -> ""
            }
            Text(title, style = AppTypography.Subtitle)
        }
        Box(Modifier.fillMaxSize()) {
            // Android throws if a view that already has a parent is added again. So the factory
            // removes the web view from its old parent, for example after the screen is recomposed
            // into a new tree.
            AndroidView(
                factory = {
                    (activity.webView.parent as? ViewGroup)?.removeView(activity.webView)
                    activity.webView
                },
                modifier = Modifier.fillMaxSize(),
            )
            // The overlays come after the web view inside the Box, so they are drawn above it,
            // centred. A page update draws nothing extra.
            when (state) {
                is LoadingState -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                is ErrorState -> Text(stringResource(R.string.general_error), Modifier.align(Alignment.Center).padding(24.dp), style = AppTypography.body)
                else -> Unit
            }
        }
    }
}
