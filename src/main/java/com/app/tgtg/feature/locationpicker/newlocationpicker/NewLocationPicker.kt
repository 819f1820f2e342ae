package com.app.tgtg.feature.locationpicker.newlocationpicker

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import app.ui.location.LocationPickerMap
import buttons.PrimaryButton
import com.app.tgtg.R
import theme.Dimens

/**
 * The location picker shown in place over a screen (the browse map opens it while the location
 * permission is granted): the picker's map while [showSheet] is set, with its Apply
 * ([onApplyChangesClicked]). [openedFrom] is the screen that opened it, for tracking.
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
        if (showSheet) Box {
            LocationPickerMap()
            // Apply closes the picker and runs the opener's action.
            PrimaryButton(Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(Dimens.spacingMedium),
                stringResource(R.string.location_picker_apply)) { showSheet = false; onApplyChangesClicked?.invoke() }
        }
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
