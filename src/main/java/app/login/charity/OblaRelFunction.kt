/*
 * Acts as a two-argument Kotlin function reference whose target is chosen by functionReference:
 * index 1 reports FavoritesViewModel.fetchFavorites, and any other index reports
 * OblaRelActivity.onPartner. For index 0, invoke opens a WebViewActivity on a partner login URL
 * built from the given URL and email.
 */
package app.login.charity

import android.content.Intent
import android.net.Uri
import app.experiment.TransitionAnimations
import app.favorites.ui.FavoritesViewModel
import com.app.tgtg.feature.oblarel.ui.OblaRelActivity
import com.app.tgtg.feature.webview.ui.WebViewActivity
import kotlin.jvm.internal.FunctionReferenceImpl
import app.prefs.AppPreferences as UserSettings
import androidx.core.os.bundleOf

// Function reference whose target is selected by functionReference
class OblaRelFunction : FunctionReferenceImpl, (Any?, Any?) -> Any? {
    @JvmField
    val functionReference: Int

    constructor(
        arity: Int,
        forwardReference: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        functionReference: Int
    ) : super(arity, forwardReference, owner, name, signature, flags) {
        this.functionReference = functionReference
    }

    /**
     * Supplies the owner class, name and JVM signature that FunctionReferenceImpl reports for the
     * chosen index. Arity is always 2 and flags 0.
     */
    constructor(forwardReference: Any?, functionReference: Int) : this(
        2,
        forwardReference,
        when (functionReference) {
            1 -> FavoritesViewModel::class.java
            else -> OblaRelActivity::class.java
        },
        when (functionReference) {
            1 -> "fetchFavorites"
            else -> "onPartner"
        },
        when (functionReference) {
            1 -> "fetchFavorites(ZZ)V"
            else -> "onPartner(Ljava/lang/String;Ljava/lang/String;)V"
        },
        0,
        functionReference
    )

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (functionReference) {
            0 -> {
                // Arguments arrive untyped. p1 must be the URL, p2 the email, and receiver the
                // activity bound as forwardReference, or a cast throws ClassCastException.
                val url = p1 as String
                val email = p2 as String
                val activity = receiver as OblaRelActivity
                UserSettings.setPartnerLogin(true)
                val intent = Intent(activity, WebViewActivity::class.java)
                // Both parameters are appended after any query the URL already has, and Uri
                // encodes their values, so the redirect value travels escaped.
                val partnerUrl = Uri.parse(url).buildUpon().appendQueryParameter("email", email)
                    .appendQueryParameter("redirect", "exampleapp://partnerlogin").build().toString()
                intent.putExtras(
                    bundleOf(
                        "URL" to partnerUrl,
                        "TITLE" to 2132019307,
                        "CLEAR_COOKIES" to true
                    )
                )
                activity.startActivity(intent, TransitionAnimations.createBundle(activity, 2130772026, 2130772032))
                Unit
            }

            // The other indices are in OblaRelFunctionKinds.kt, which is not built.
            else -> throw IllegalArgumentException("OblaRelFunction has no index $functionReference")
        }
    }
}
