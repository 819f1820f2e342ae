package app.dispatch5

import android.content.Context

/** A store screen module with an information popup; the store list gives it a view type of its own. */
abstract class PopupState(context: Context) : StoreViewBase(context)
