package app.ui4

import android.view.View

/** Sets the view's click callback through UiHelpers.setOnClickCallback. */
fun View.setOnClickCallback(onClick: (View) -> Unit): Unit = UiHelpers.setOnClickCallback(this, onClick)
