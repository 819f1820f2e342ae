package app.account

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R

/**
 * Back press handling of several screens, selected by [kind]; enabled from the start. Kind 17 (the help
 * center) steps back through its navigation graph first; every other kind closes its screen.
 */
class BackPressCallback(private val activity: Activity, private val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            17 -> {
                val navHost = (activity as AppCompatActivity).supportFragmentManager
                    .findFragmentById(R.id.fragNavHost) as NavHostFragment?
                if (navHost == null || !navHost.navController.popBackStack()) activity.finish()
            }
            // 1 OblaRel, 2 order list, 11 badges, 14 bucket list, 20 catering item, 24 auto refund,
            // 26 hidden stores.
            else -> activity.finish()
        }
    }
}
