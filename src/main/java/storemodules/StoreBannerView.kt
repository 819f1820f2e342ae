package storemodules

import android.content.Context
import app.dispatch5.StoreViewBase

/** The store screen's banner module; the store list gives it a view type of its own. */
abstract class StoreBannerView(context: Context) : StoreViewBase(context)
