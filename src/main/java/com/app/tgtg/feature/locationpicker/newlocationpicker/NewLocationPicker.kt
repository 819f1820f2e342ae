package com.app.tgtg.feature.locationpicker.newlocationpicker

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import app.ui.location.LocationPickerMap

/**
 * The location picker shown in place over a screen (the browse map opens it while the location
 * permission is granted): the picker's map while [showSheet] is set. [openedFrom] is the screen that
 * opened it, for tracking.
 */
class NewLocationPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    var openedFrom: String? = null

    var showSheet by mutableStateOf(false)

    /** What runs once the user applies a location picked here. */
    var onApplyChangesClicked: (() -> Unit)? = null

    @Composable
    override fun Content() {
        if (showSheet) LocationPickerMap()
    }
}

fun NewLocationPicker.setOpenedFrom(screen: String?) {
    openedFrom = screen
}

fun NewLocationPicker.setShowSheet(show: Boolean) {
    showSheet = show
}

fun NewLocationPicker.setOnApplyChangesClicked(action: () -> Unit) {
    onApplyChangesClicked = action
}
