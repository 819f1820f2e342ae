package app.testing

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.app.tgtg.App
import com.app.tgtg.feature.login.SplashActivity
import org.robolectric.Robolectric

/** A new user's app start, logged in: the splash screen as the launcher opens it, and the cookie consent it asks first. */
fun startAtCookieConsent(name: String): Pair<SplashActivity, AlertDialog> {
    val app = ApplicationProvider.getApplicationContext<App>()
    Screens.logIn(app, "$name-${System.nanoTime()}@example.com")
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    Screens.settle()
    return splash to (splash.supportFragmentManager.findFragmentByTag("Cookies Fragment") as DialogFragment).dialog as AlertDialog
}
