package storemodules

import android.content.Context
import app.dispatch5.StoreViewBase

/** The store screen's map module; the store list gives it a view type of its own. */
abstract class StoreMapView(context: Context) : StoreViewBase(context)
