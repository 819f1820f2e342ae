package com.app.tgtg.feature.itemview.legacy.modules

import android.content.Intent
import android.net.Uri
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.itemview.listeners.TranslationState
import app.itemview.listeners.TranslationToggleAction
import com.app.tgtg.model.remote.item.response.BasicItem
import itemview.BaseModuleView

/** The description's translate toggle: it reads the state's words and, tapped, flips the state and hands the new one on. */
@Composable
fun TranslationButton(status: TranslationState, onClick: (TranslationState) -> Unit) {
    val state = remember { mutableStateOf(status) }
    TextButton(onClick = { TranslationToggleAction(onClick, state).invoke() }) { Text(state.value.value) }
}

/** Shows the description in [newStatus] and hands the choice to the page, which keeps and tracks it. */
fun TranslationState.dispatch(newStatus: TranslationState, view: DescriptionModuleView, item: BasicItem) {
    view.setTranslationStatus(newStatus)
    view.applyTranslationStatus(item, newStatus)
    view.onTranslationClicked(newStatus)
}

/** Opens the store's food-safety (smiley) report in the browser. */
fun BaseModuleView.smileyReportClick(link: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
}
