package app.dispatch5

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.StoreInformation

/**
 * Base of the store screen's modules (the store's information and location views): a view that shows one store,
 * kept in [store] once bound.
 */
abstract class StoreViewBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var store: StoreInformation? = null

    abstract fun bindStore(store: StoreInformation)
}
