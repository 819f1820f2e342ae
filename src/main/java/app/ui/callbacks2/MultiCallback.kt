/*
 * Routes a one-argument callback to one of three actions chosen by the integer kind: launch a
 * coroutine for a list value, build a DisposableResult from a state and an interaction source, or
 * load a URL into a WebView, adding a campaign tag first when one applies. The kind and both
 * captured values are fixed at construction, and invoke only reads them. Any other kind throws
 * IllegalArgumentException.
 */
package app.ui.callbacks2

import coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.coroutines.ActionSuspendLambda
import effects.DisposableResult
import androidx.compose.foundation.interaction.MutableInteractionSource
import app.checkout.ui.CheckoutBottomSheet
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import android.webkit.WebView
import com.app.tgtg.feature.tabprofile.storelogin.ui.StoreSignupFragmentWeb
import events.DiscoverOrigin
import webevents.UrlEvent

/**
 * kind picks the branch in invoke, and first, second and the invoke argument are cast to the types
 * that branch expects. A mismatch throws ClassCastException.
 */
class MultiCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kinds 6 and 5 return Unit once their side effect is done, while kind 11 returns the
     * DisposableResult it builds.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            6 -> {
                val scope = first as CoroutineScope
                val router = second as CheckoutBottomSheet
                val segments = value as List<*>
                CoroutineLauncher.launch(
                    scope, null, null, ActionSuspendLambda(router, segments, null, 17), 3
                )
                Unit
            }

            11 -> {
                val state = first as MutableState<Any?>
                val drawBlock = second as MutableInteractionSource
                val widthDp = value as DisposableEffectScope
                DisposableResult(
                    15, state, drawBlock
                )
            }

            5 -> {
                val webviewSingle = first as WebView
                val fragment = second as StoreSignupFragmentWeb
                val authResult2 = value as UrlEvent
                val url = authResult2.url
                // An event with no URL loads nothing, but the branch still returns Unit.
                if (url != null) {
                    // A missing or null ORIGIN entry becomes UNKNOWN, which matches neither named
                    // origin and so adds no campaign.
                    val discoverOrigin = fragment.viewModel.savedState.get("ORIGIN") as DiscoverOrigin? ?: DiscoverOrigin.UNKNOWN
                    var utmCampaign: String? = null
                    when (discoverOrigin) {
                        DiscoverOrigin.PROFILE -> {
                            utmCampaign = "profile_page"
                        }

                        DiscoverOrigin.MANAGE_ACCOUNT -> {
                            utmCampaign = "manage_account"
                        }

                        else -> Unit
                    }

                    // The tag goes before any fragment so the fragment stays last, for example
                    // "/a?b=1#top" with PROFILE becomes "/a?b=1&utm_campaign=profile_page#top".
                    val finalUrl = utmCampaign?.let { campaign ->
                        val hashIndex = url.indexOf('#')
                        val urlWithoutFragment = if (hashIndex >= 0) url.substring(0, hashIndex) else url
                        val fragmentPart = if (hashIndex >= 0) url.substring(hashIndex) else ""
                        // Only the part before '#' is checked, so a URL that already has
                        // utm_campaign is loaded unchanged.
                        if (urlWithoutFragment.contains("utm_campaign=")) {
                            url
                        } else {
                            // With no query yet, "/a" becomes "/a?utm_campaign=manage_account".
                            val separator = if (urlWithoutFragment.contains('?')) '&' else '?'
                            "$urlWithoutFragment${separator}utm_campaign=$campaign$fragmentPart"
                        }
                    } ?: url

                    webviewSingle.loadUrl(finalUrl)
                }
                Unit
            }

            // The other kinds are in MultiCallbackKinds.kt, which is not built.
            else -> throw IllegalArgumentException("MultiCallback has no kind $kind")
        }
    }
}
