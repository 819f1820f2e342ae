package app.account

import android.widget.TextView

/** Binding adapters of the data-bound header layouts. */
object AccountLinker {

    /** Shows [text] in the header's text view, keeping the drawable and padding the layout gives it. */
    @JvmStatic
    fun setDrawableTextDrawableStartAndPadding(view: TextView, text: String?) {
        view.text = text
    }
}
