package app.views

import android.view.View
import app.compose.widgets.AppUiHelpers

/** Shows the view, or hides it so that it gives up its space. */
fun View.setVisible(visible: Boolean) = AppUiHelpers.setVisible(this, visible)
