/*
 * Shows a white, elevated, focusable popup that lists the display names of the given countries,
 * reports the tapped country to the callback and then closes. Names are copied into a separate
 * list in the same order as countries, so a list position maps straight back to its country.
 */
package app.ui.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.model.remote.Country

class CountryPickerPopup(context: Context?, val countries: java.util.ArrayList<Country>, val callback: CountryCallback?) : PopupWindow(context) {

    init {
        //Inflate the view
        contentView = LayoutInflater.from(context).inflate(2131558524, null)
        //Set parameters for the popup
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20f
        isFocusable = true
        //Create adapter
        val names: java.util.ArrayList<String> = java.util.ArrayList()
        for (id in countries) {
            names.add(id.displayName)
        }
        // The context parameter is nullable but must be non-null here: the double-bang throws
        // otherwise.
        val adapter = ArrayAdapter(context!!, 2131558523, names)
        //Find the list view in the parent
        val listView: ListView = contentView.findViewById<ListView>(2131362321)!!
        //Set adapter on the list view
        listView.adapter = adapter

        //handle selection of item
        listView.setOnItemClickListener { parent, view, position, id ->
            callback?.onCountryCodeSelected(countries[position])
            // The popup closes even when callback is null, so a tap always dismisses it.
            dismiss()
        }
    }
}
