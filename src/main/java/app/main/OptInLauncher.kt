/*
 * Opens OptInActivity from MainActivity as a re-opt-in. Index 0 requests the "newsletter" opt-in
 * type and any other index requests "push". The new screen slides up while the host stays in
 * place.
 */
package app.main

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.feature.login.optin.OptInActivity
import com.app.tgtg.feature.main.MainActivity
import app.experiment.TransitionAnimations
import app.optin.OptInContext

class OptInLauncher(
  val host: MainActivity,
  val index: Int
) : Runnable {
  override fun run() {
    // The two branches differ only in the OPT_IN_TYPE extra. Both use the REOPTIN context and the
    // same transition.
    when (index) {
      0 -> {
        val intent = Intent(host, OptInActivity::class.java)
        intent.putExtra("OPT_IN_TYPE", "newsletter")
        intent.putExtra("OPT_IN_CONTEXT", OptInContext.REOPTIN)
        // The start options come from the slide_in_up and stays_put animations.
        host.startActivity(intent, TransitionAnimations.makeOptions(host, R.anim.slide_in_up, R.anim.stays_put))
      }
      else -> {
        val intent = Intent(host, OptInActivity::class.java)
        intent.putExtra("OPT_IN_TYPE", "push")
        intent.putExtra("OPT_IN_CONTEXT", OptInContext.REOPTIN)
        host.startActivity(intent, TransitionAnimations.makeOptions(host, R.anim.slide_in_up, R.anim.stays_put))
      }
    }
  }
}
