/*
 * Produces a value for MainActivity chosen by index. Index 0 passes a MainViewModelTask for the
 * main view model to B_2.D and returns Unit. Index 1 builds an AfResultHolder on the coordinator
 * layout. Any other index returns d_2 of g_2 of a context.
 */
package app.main

import Kg.d_2
import Kg.g_2
import Wi.B_2
import android.content.Context
import com.app.tgtg.feature.main.MainActivity
import feedback.AfResultHolder

class MainFactory(
  val activity: MainActivity,
  val index: Int
) : Function0<Any> {
  override fun invoke(): Any {
    val context: Context = activity
    return when (index) {
      0 -> {
        val viewModel = activity.mainViewModel()
        B_2.D(MainViewModelTask(viewModel, null, 5))
        Unit
      }
      1 -> {
        // The !! throws if the view binding is null, so index 1 needs the binding set.
        val coordinatorLayout = activity.binding!!.coordinatorLayout
        AfResultHolder(context, coordinatorLayout)
      }
      else -> {
        // Uses the activity itself when applicationContext is null.
        val appContext = context.applicationContext ?: context
        d_2(g_2(appContext))
      }
    }
  }
}
