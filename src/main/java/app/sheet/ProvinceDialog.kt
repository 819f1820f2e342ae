package app.sheet

import android.app.Dialog
import android.content.Context

/** The address form's province picker: a dialog whose content the form sets; [themeFlag] is the theme's full-screen flag. */
class ProvinceDialog(context: Context, theme: Int) : Dialog(context, theme) {
    var themeFlag = false
}
