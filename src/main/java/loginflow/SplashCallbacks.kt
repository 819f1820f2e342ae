package loginflow

import android.content.Intent
import android.net.Uri
import com.app.tgtg.feature.deeplink.DeepLinkActivity
import com.app.tgtg.feature.deeplink.DeepLinkViewModel
import com.app.tgtg.feature.login.SplashActivity
import com.app.tgtg.feature.main.MainActivity
import com.app.tgtg.R
import com.google.android.play.core.review.ReviewInfo
import deeplink.PageLoader
import events.DiscoverOrigin
import app.experiment.TransitionAnimations

/**
 * The splash screen's callbacks; kind 0 takes the review-flow answer, kind 1 opens the main screen, or the page of the
 * attribution SDK's link, once the logged-in user's start data is in (or the wait has run out).
 */
class SplashCallbacks(private val activity: SplashActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.updateManager.launchReviewFlow(activity, value as ReviewInfo)
            1 -> {
                // The value is posted again when a late start-up job ends: the first one navigates.
                if (value != true || activity.isFinishing) return
                // A link that the attribution SDK resolved for this start is followed as the app's own link to that page.
                val page = (activity.viewModel.deepLink as? PageLoader)?.page
                val intent = if (page != null) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkViewModel.SCHEME + "://" + page), activity, DeepLinkActivity::class.java)
                } else {
                    Intent(activity, MainActivity::class.java)
                }
                intent.putExtra("ORIGIN", if (activity.viewModel.deepLink != null) DiscoverOrigin.DEEP_LINK else DiscoverOrigin.SPLASH)
                activity.startActivity(
                    intent,
                    TransitionAnimations.animationOptions(activity, R.anim.anim_fade_in, R.anim.anim_foreground_fade)
                )
                activity.finish()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
