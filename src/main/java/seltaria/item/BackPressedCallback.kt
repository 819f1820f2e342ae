package seltaria.item

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/** The flash-sale page's back press: it closes the page. */
class BackPressedCallback(private val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = activity.finish()
}
