package app.dispatch5

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.StoreInformation

/** A row of the store screen's list (its location, its information and map): it shows the store it is bound to. */
abstract class StoreViewBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The store last bound; null until [bindStore] runs. */
    var store: StoreInformation? = null

    abstract fun bindStore(store: StoreInformation)
}
