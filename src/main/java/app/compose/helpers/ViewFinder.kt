package app.compose.helpers

import android.view.View
import androidx.viewbinding.ViewBindings

/** View binding's child lookup, with the id first as the bindings call it. */
object ViewFinder {
    @JvmStatic fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
    @JvmStatic fun <T : View> findView(id: Int, rootView: View): T? = findChildViewById(id, rootView)
    @JvmStatic fun <T : View> findChildView(id: Int, rootView: View): T? = findChildViewById(id, rootView)
    @JvmStatic fun <T : View> find(id: Int, rootView: View): T? = findChildViewById(id, rootView)
}
