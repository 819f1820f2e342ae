package statusbar

import android.app.Activity
import androidx.compose.ui.graphics.Color
import app.window.SystemUiCompat

/** Sets the status bar's colour, as the store recommendation's thank-you page calls it. */
fun Activity.setStatusBarColor2(color: Color) = SystemUiCompat.setStatusBarColor(this, color)
