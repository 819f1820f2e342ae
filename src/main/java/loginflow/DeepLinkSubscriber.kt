package loginflow

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import deeplink.PageLoader

/** Takes the link that AppsFlyer resolved for this start: a found link becomes the splash screen's deep link. */
class DeepLinkSubscriber(private val viewModel: SplashViewModel) : DeepLinkListener {

    override fun onDeepLinking(result: DeepLinkResult) {
        if (result.status != DeepLinkResult.Status.FOUND) return
        val page = result.deepLink?.deepLinkValue ?: return
        viewModel.deepLink = PageLoader(page)
    }
}
