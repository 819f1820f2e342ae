package ui

import android.view.Window

/** The status bar icons' form, as the post-purchase phone prompt asks for it (app.compose.helpers.setLightStatusBarIcons). */
fun Window.setLightStatusBarIcons(isLight: Boolean) = app.compose.helpers.setLightStatusBarIcons(this, isLight)
